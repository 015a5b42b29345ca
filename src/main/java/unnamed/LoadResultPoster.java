/*
 * Posted to the view's handler by CListGridViewLoader when the server reports a failed load. It
 * shows the result dialog from the handler's thread rather than from the loading thread.
 */
package unnamed;

import cn.zhui.client2316424.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadResultPoster implements Runnable {
    LoadResultPoster(CListGridViewLoader loader, LoadResult result, String text) {
        this.loader = loader;
        this.result = result;
        this.text = text;
    }

    @Override
    public final void run() {
        this.loader.view.showResultDialog(CListGridView.getActivity(this.loader.view), this.result);
        ArrayList list = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", this.text);
        list.add(map);
    }

    private LoadResult result;
    private String text;
    private CListGridViewLoader loader;
}
