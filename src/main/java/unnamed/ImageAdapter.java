/*
 * Supplies full-width gallery images for the detail page from a list of image path strings. Each
 * row's ImageView is sized once, when it is inflated, to the screen width and 73.9% of that width
 * in height, and is kept as the row's tag. Every bind asks the activity's image loader for that
 * position's URL at the same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2316424.view.WeShopDetailPageView;

import java.util.List;

public final class ImageAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private List items;
  private WeShopDetailPageView view;

  public ImageAdapter(WeShopDetailPageView view, List items)
  {
    this.view = view;
    this.items = items;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView image;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.gallery_item, null);
      image = (ImageView)convertView.findViewById(R.id.gallery_image);
      image.getLayoutParams().width = WeShopDetailPageView.getActivity(this.view).screenWidth;
      // Height is 739 × width / 1000 in integer math, multiplying first to keep precision: a 1080
      // px width gives 798120 / 1000 = 798 px.
      image.getLayoutParams().height = (739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000);
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      convertView.setTag(image);
    }
    else
    {
      image = (ImageView)convertView.getTag();
    }
    // Items are cast to String, so the list must hold image paths; the URL is requested at the
    // same size as the view.
    WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), (String)this.items.get(position), WeShopDetailPageView.getActivity(this.view).screenWidth, 739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000), image, WeShopDetailPageView.getActivity(this.view).defaultImage, WeShopDetailPageView.getActivity(this.view).screenWidth, 739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000, null, 0);
    return convertView;
  }
}
