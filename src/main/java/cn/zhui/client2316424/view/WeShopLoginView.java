/*
 * Builds the phone login form in code, stacking the widgets vertically in the order they are
 * added. Each button and link gets a listener that holds this view. The static accessors expose
 * the inputs, the send button, the keyboard service and the handler to those listeners.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.PhoneLoginDismissListener;
import unnamed.PhoneLoginClickListener;
import unnamed.OpenFirstUrlClickListener;
import unnamed.OpenSecondUrlClickListener;
import unnamed.SendCodeClickListener;

/**
 * Login by phone: the phone number, a button that sends a code to it, the code, the login button
 * and two links.
 */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Handler() binds to the looper of the thread that constructs the view, so anything posted to
     * it runs on that thread.
     */
    private final Handler uiHandler = new Handler();
    private final EditText phoneInput;
    private final EditText codeInput;
    private final Button sendCodeButton;

    public WeShopLoginView(Context context) {
        super(context);
        // The context must be a BaseActivity, and any other context throws ClassCastException
        // here.
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        phoneInput = new EditText(context);
        phoneInput.setHint(R.string.phone_hint);
        // Asks for a phone keypad for the number, while the code field keeps the default text
        // input.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneInput);
        // Kept in a field, unlike the login button, so code outside the class can reach it through
        // getSendCodeButton.
        sendCodeButton = new Button(context);
        sendCodeButton.setText(R.string.send_code);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        addView(sendCodeButton);
        codeInput = new EditText(context);
        codeInput.setHint(R.string.code_hint);
        addView(codeInput);
        Button login = new Button(context);
        login.setText(R.string.login_title);
        login.setOnClickListener(new PhoneLoginClickListener(this));
        addView(login);
        TextView first = new TextView(context);
        first.setText(R.string.first_link);
        first.setOnClickListener(new OpenFirstUrlClickListener(this));
        addView(first);
        TextView second = new TextView(context);
        second.setText(R.string.second_link);
        second.setOnClickListener(new OpenSecondUrlClickListener(this));
        addView(second);
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    public static Button getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        // Fetched from the activity on every call rather than cached.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static Handler getUiHandler(WeShopLoginView view) {
        return view.uiHandler;
    }

    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        // Built on the activity passed in, and the Okay button's listener holds this view.
        new AlertDialog.Builder(activity).setTitle(R.string.Prompt).setMessage(message)
                .setPositiveButton(R.string.Okay, new PhoneLoginDismissListener(view)).show();
    }
}
