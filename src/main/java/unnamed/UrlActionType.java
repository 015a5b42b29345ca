package unnamed;

/**
 * What a link in a page stands for.
 */
public enum UrlActionType {
    NONE, ACTION, ACTIONGROUP
}
