/*
 * Handles the picker result for the evaluation screen, acting only on request code 60234 with
 * result code 50000. It stores the returned selection on the view. With more than one entry it
 * shows a grid of the pictures, moves the text input below the picture area and starts an upload
 * task for each entry not yet complete. Otherwise it shows the pick-picture button again and hides
 * the grid.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicSelectResultHandler implements ActivityResultListener
{

    public PicSelectResultHandler(final WeShopEvaluationView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        if (requestCode == 60234 && resultCode == 50000)
        {
            // If the picker returned no list, the earlier selection on the view is kept and still
            // decides the layout below.
            final ArrayList selectedPics = data.getParcelableArrayListExtra("SelectedPics");
            if (selectedPics != null)
            {
                WeShopEvaluationView.setSelectedPics(this.view, selectedPics);
            }
            if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1)
            {
                WeShopEvaluationView.getPickPicView(this.view).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.VISIBLE);
                // The adapter is stored on the view before the loop, which reads it back for its
                // count and entries.
                WeShopEvaluationView.setPicAdapter(this.view, new EvaluationAdapter(this.view, WeShopEvaluationView.getSelectedPics(this.view)));
                WeShopEvaluationView.getPicGrid(this.view).setAdapter(WeShopEvaluationView.getPicAdapter(this.view));
                final RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getInputLayout(this.view).getLayoutParams();
                // Anchors the input layout below R.id.pic_layout by editing its current params,
                // which must be RelativeLayout.LayoutParams for the cast to succeed.
                relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.pic_layout);
                WeShopEvaluationView.getInputLayout(this.view).setLayoutParams(relativeLayoutParams);
                // Each new selection starts uploads for entries not yet at 100%. The last
                // adapter entry is never uploaded.
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(this.view).getCount() - 1; ++i)
                {
                    // With an adapter count of 4, indices 0 to 2 are checked and any already at
                    // progress 100 are skipped.
                    if (WeShopEvaluationView.getPicAdapter(this.view).getEntry(i).progress != 100)
                    {
                        // Each task receives the view and the index of the entry it uploads.
                        final PhotoUploadTask photoUploadTask = new PhotoUploadTask(this.view, i);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        {
                            photoUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        else
                        {
                            photoUploadTask.execute();
                        }
                    }
                }
                // Returns so the single-picture layout below is not applied.
                return;
            }
            WeShopEvaluationView.getPickPicView(this.view).setVisibility(View.VISIBLE);
            WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.GONE);
        }
    }

    private WeShopEvaluationView view;
}
