package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A built form field: its description, the options its spinner shows now, and its input view.
 */
public class FormItem {
    public FieldItem field;
    public ArrayList<SpinnerOption> options;
    public View view;

    public FormItem(FieldItem field, ArrayList<SpinnerOption> options, View view) {
        this.field = field;
        this.options = options;
        this.view = view;
    }
}
