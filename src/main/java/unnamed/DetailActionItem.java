package unnamed;


import java.io.Serializable;

/**
 * One of the server's extra buttons on the item page; its action runs on a tap.
 */
public class DetailActionItem implements Serializable {
    public ActionItem action;

    public DetailActionItem(JsonNode node) {
        action = new ActionItem(node.getObject("action"));
    }
}
