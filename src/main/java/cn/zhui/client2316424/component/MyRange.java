/*
 * Builds a horizontal row: a minus button, a number field that starts at 1 and takes the spare
 * width, and a plus button. The buttons and the text watcher are separate classes given this view,
 * and they reach the field, the maximum and the listeners through the static getters. getValue
 * reads the field back and falls back to 1 when it holds no number.
 */
package cn.zhui.client2316424.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.CountChangeListener;
import unnamed.NumberDecrementListener;
import unnamed.NumberIncrementListener;
import unnamed.RangeTextWatcher;

/**
 * Quantity stepper: minus, the typed count, plus. The count stays within 1 and the maximum, and
 * the change listener is told of each new value.
 */
public class MyRange extends LinearLayout {
    private EditText input;
    /**
     * The upper bound that the listeners read through getMax. It is 99999 until setMax changes it,
     * and setMax does not check it against the current count.
     */
    private int max = 99999;
    private CountChangeListener onChangeListener;
    private CountChangeListener onIncreaseListener;
    private CountChangeListener onDecreaseListener;

    public MyRange(Context context) {
        super(context);
        init(context);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(new NumberDecrementListener(this));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        // The starting text, so getValue returns 1 before the user types.
        input.setText("1");
        // Added after the first setText, so the watcher does not see the starting 1.
        input.addTextChangedListener(new RangeTextWatcher(this));
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new NumberIncrementListener(this));
        addView(minus);
        // Width 0 with weight 1: the field takes all the width the two buttons leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(plus);
    }

    public void setCount(int count) {
        // Setting the text fires RangeTextWatcher, just as typing does.
        input.setText(String.valueOf(count));
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnChange(CountChangeListener listener) {
        onChangeListener = listener;
    }

    /** The count shown; 1 while the field is empty. */
    public int getValue() {
        // Empty text, or a number too large for an int, falls back to 1. For example, an empty
        // field gives 1, "12" gives 12 and "99999999999" gives 1.
        try {
            return Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public static EditText getInput(MyRange range) {
        return range.input;
    }

    public static int getMax(MyRange range) {
        return range.max;
    }

    public static CountChangeListener getOnChangeListener(MyRange range) {
        return range.onChangeListener;
    }

    public static CountChangeListener getOnIncreaseListener(MyRange range) {
        return range.onIncreaseListener;
    }

    public static CountChangeListener getOnDecreaseListener(MyRange range) {
        return range.onDecreaseListener;
    }
}
