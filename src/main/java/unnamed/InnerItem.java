package unnamed;

import java.io.Serializable;

/**
 * The group an opened action belongs to, handed to its screen so it can show the group's tabs.
 */
public class InnerItem implements Serializable {
    public boolean showTabs;
    public ActionGroup group;

    public InnerItem(boolean showTabs, ActionGroup group, ActionItem parent) {
        this.showTabs = showTabs;
        this.group = group;
    }
}
