package unnamed;

import cn.zhui.client2316424.view.ContentShowView;

/**
 * On the UI thread after a page came: adds its HTML to the content, takes the title, web address
 * and share text, and shows the content.
 */
final class ContentLoadedRunnable implements Runnable {
    private ContentLoadTask task;

    ContentLoadedRunnable(ContentLoadTask task) {
        this.task = task;
    }

    public final void run() {
        ContentShowView view = task.view;
        view.webcontent.append(view.contentshowInfo.html);
        view.OrgURL = view.contentshowInfo.webUrl;
        view.context.setTitle(view.contentshowInfo.title);
        view.share.setOnClickListener(new ContentShareClickListener(view, view.actionItem, view.contentshowInfo.shareInfo));
        new ContentLoadRunnable(view).run();
    }
}
