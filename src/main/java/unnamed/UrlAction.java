package unnamed;

/**
 * A resolved link: an action item index, an action group id, or a page for the WebView itself.
 */
public class UrlAction {
    public UrlActionType type = UrlActionType.NONE;
    public String value = "";
    public boolean loadInWebView;
}
