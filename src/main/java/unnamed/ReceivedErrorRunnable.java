/*
 * Shows a page-load error description in a long toast, reaching the context through the owning
 * client's web view.
 */
package unnamed;

import android.widget.Toast;

/**
 * Tells the user why a page could not load.
 */
final class ReceivedErrorRunnable implements Runnable {
    private InnerWebViewClient owner;
    private String description;

    ReceivedErrorRunnable(InnerWebViewClient owner, String description) {
        this.owner = owner;
        this.description = description;
    }

    public final void run() {
        Toast.makeText(owner.webView.context, description, Toast.LENGTH_LONG).show();
    }
}
