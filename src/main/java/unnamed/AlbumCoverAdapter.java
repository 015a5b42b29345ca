/*
 * Lists albums for the cover screen. Each row shows the album's cover picture and its name with a
 * picture count, and a click on the row opens that album through AlbumCoverClickListener. Rows are
 * recycled through an AlbumCoverHolder kept in the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumCoverAdapter extends BaseAdapter
{
  public AlbumCoverAdapter(WeShopAlbumCoverView coverView, List albums, BaseActivity activity)
  {
    this.coverView = coverView;
    this.albums = albums;
    this.activity = activity;
  }
    /**
     * Public so AlbumCoverClickListener can read the albums, activity and cover view when a row is
     * clicked.
     */
    public List albums;
    public BaseActivity activity;
    final WeShopAlbumCoverView coverView;

  public int getCount()
  {
    return albums.size();
  }

  public Object getItem(int position)
  {
    return albums.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
	 AlbumInfo albumInfo = (AlbumInfo)albums.get(position);
	 AlbumCoverHolder holder;
	 // A recycled view without a tag is inflated again, just like a new row.
	 if (convertView == null||convertView.getTag()==null) {
		holder=new AlbumCoverHolder(coverView);
		convertView=LayoutInflater.from(activity).inflate(R.layout.album, null);
		holder.image=(ImageView)convertView.findViewById(R.id.iv_album_preview);
		holder.title=(TextView)convertView.findViewById(R.id.tv_album_title);
		convertView.setTag(holder);
	} else {
		holder=(AlbumCoverHolder)convertView.getTag();
	}
	 // The cover comes from picIds index 1, so an album with at most one entry, or with a null at
	 // index 1, shows the default picture.
	 if (albumInfo.picIds.size()>1&&albumInfo.picIds.get(1)!=null) {
		activity.imageLoader.loadImage(activity, albumInfo.picIds.get(1)+"", holder.image, null, 0, 0, null, 5);
	} else {
		holder.image.setImageResource(R.drawable.defaultpic);
	}
	 // The count leaves out index 0, so an album named Trip with 5 ids shows "Trip(4)".
	 holder.title.setText(albumInfo.name+"("+(albumInfo.picIds.size()-1)+")");
    convertView.setOnClickListener(new AlbumCoverClickListener(this, position));
    return convertView;
  }
  
  
}
