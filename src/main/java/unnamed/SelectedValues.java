package unnamed;

import cn.zhui.client2316424.view.ActionView;

/**
 * The checked values of one check box field, as "a,b,".
 */
public class SelectedValues {
    public String key;
    public String value;

    public SelectedValues(ActionView view, String key, String value) {
        this.key = key;
        this.value = value;
    }
}
