package unnamed;

/**
 * Shows the loaded page's title on its screen.
 */
final class PageFinishedRunnable implements Runnable {
    private InnerWebViewClient owner;

    PageFinishedRunnable(InnerWebViewClient owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.webView.context.setTitle(owner.webView.OrgTitle);
    }
}
