/*
 * Opens the album screen when an item in the detail page's list is tapped. It puts the goods'
 * whole picture list in the intent and starts the album from the page's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2316424.AlbumActivity;
import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{

    public AlbumItemClickListener(final WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        final Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // Copies the goods' picture list into a String array for the album. The tapped position
        // and id are not put in the intent.
        intent.putExtra("piclist", WeShopDetailPageView.getItemDetail(this.pageView).goods.pictures.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
    }

    private WeShopDetailPageView pageView;
}
