/*
 * Runs off the UI thread and fills the grid view with one page of data. It marks the view as
 * loading, then fetches a page using the view's request params, mode and page number, and stores
 * the result in the view. A failed result posts LoadResultPoster through the view's handler and a
 * good one goes to updateList. An exception dismisses the loading dialog, clears the loading flag
 * and posts LoadErrorDialog.
 */
package unnamed;

import cn.zhui.client2316424.view.CListGridView;

/**
 * 用于网格视图加载数据的任务
 */
public final class CListGridViewLoader implements Runnable {

    public CListGridViewLoader(CListGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CListGridView.setLoading(this.view, true);

        try {
            CListGridView.setData(this.view,
                    ApiClient.loadGridData(CListGridView.getActivity(this.view),
                            CListGridView.getRequestParams(this.view),
                            "",
                            CListGridView.getMode(this.view),
                            0,
                            CListGridView.getPage(this.view)
                    )
            );
            CListGridView.setLoadingMore(this.view, false);
            if(!CListGridView.getData(this.view).loadResult.success) {
                LoadResult result = CListGridView.getData(this.view).loadResult;
                String message = CListGridView.getData(this.view).loadResult.message;
                CListGridView.getHandler(this.view).post(new LoadResultPoster(this, result, message));
            } else {
                CListGridView.updateList(this.view);
            }
        } catch(Exception ex) {
            CListGridView.getLoadingDialog(this.view).dismiss();
            CListGridView.setLoading(this.view, false);
            CListGridView.getHandler(this.view).post(new LoadErrorDialog(this, ex));
        }
    }

    /**
     * Package-visible so LoadResultPoster, LoadErrorDialog and its button listeners reach the view
     * through the loader.
     */
    final CListGridView view;

}
