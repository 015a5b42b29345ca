package cn.zhui.client2316424.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client2316424.R;
import unnamed.SendMessageClickListener;

/**
 * Send box: a text field and a send button that tells the send listener, then hides the keyboard.
 */
public class MySendMessage extends LinearLayout {
    /** Told when the user presses send; reads the text from getEditText. */
    public interface OnSendListener {
        void onSend();
    }

    private EditText editText;
    private OnSendListener onSendListener;
    private InputMethodManager inputMethodManager;

    public MySendMessage(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = new EditText(context);
        Button send = new Button(context);
        send.setText(R.string.send);
        send.setOnClickListener(new SendMessageClickListener(this));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
    }

    /** The text typed so far. */
    public String getText() {
        return editText.getText().toString();
    }

    /** Puts the text in the field; "" clears it after a send. */
    public void setMessage(String text) {
        editText.setText(text);
    }

    public void setOnSendListener(OnSendListener listener) {
        onSendListener = listener;
    }

    public static OnSendListener getOnSendListener(MySendMessage view) {
        return view.onSendListener;
    }

    public static InputMethodManager getInputMethodManager(MySendMessage view) {
        return view.inputMethodManager;
    }

    public static EditText getEditText(MySendMessage view) {
        return view.editText;
    }
}
