package unnamed;


import cn.zhui.client2316424.view.CListView;

/**
 * Loads the entry list's current page on a worker thread, then adds it to the list on the UI
 * thread; a failure is told in a toast.
 */
public final class CListLoader implements Runnable {
    private final CListView view;

    public CListLoader(CListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            final EntryPage page = ApiClient.loadEntryList(CListView.getActivity(view), CListView.getItem(view), CListView.getPage(view), CListView.PAGE_SIZE);
            CListView.getHandler(view).post(new Runnable() {
                public void run() {
                    if (page.loadResult.success) {
                        CListView.addPage(view, page);
                    } else {
                        CListView.showFailure(view, page.loadResult.message);
                    }
                }
            });
        } catch (final Exception e) {
            CListView.getHandler(view).post(new Runnable() {
                public void run() {
                    CListView.showFailure(view, e.getMessage());
                }
            });
        }
    }
}
