package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2316424.view.WeShopDetailPageView;

import java.util.List;

/**
 * Adapter that shows one full-width image for each URL in items.
 */
public final class ImageAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private List items;
  private WeShopDetailPageView view;

  public ImageAdapter(WeShopDetailPageView paramWeShopDetailPageView, List paramList)
  {
    this.view = paramWeShopDetailPageView;
    this.items = paramList;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(paramWeShopDetailPageView));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageView localImageView;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.gallery_item, null);
      localImageView = (ImageView)paramView.findViewById(R.id.gallery_image);
      // The size is set only when the row is inflated, and recycled rows keep it.
      localImageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.view).screenWidth;
      // The height is 0.739 of the screen width. For example, 1080 px gives 739*1080/1000 = 798.
      // Multiplying first avoids 1080/1000 truncating to 1.
      localImageView.getLayoutParams().height = (739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000);
      localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      paramView.setTag(localImageView);
    }
    else
    {
      localImageView = (ImageView)paramView.getTag();
    }
    // The same width and height are passed for the URL and for the loader, so the image fits the
    // slot.
    WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), (String)this.items.get(paramInt), WeShopDetailPageView.getActivity(this.view).screenWidth, 739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000), localImageView, WeShopDetailPageView.getActivity(this.view).defaultImage, WeShopDetailPageView.getActivity(this.view).screenWidth, 739 * WeShopDetailPageView.getActivity(this.view).screenWidth / 1000, null, 0);
    return paramView;
  }
}
