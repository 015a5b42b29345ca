/*
 * Submit handler for the registration form. It reads and trims the four fields and, when the name
 * and password are both non-empty, starts RegRequestRunnable on a new thread with all four values.
 * Mobile and email may be empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2316424.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
    final RegFormView owner;
    private EditText emailInput;
    private EditText mobileInput;
    private EditText nameInput;
    private EditText passwordInput;

    RegSubmitListener(RegFormView owner, RegActivity regActivity, EditText nameInput, EditText passwordInput,
                      EditText mobileInput, EditText emailInput) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.mobileInput = mobileInput;
        this.emailInput = emailInput;
    }

    @Override
    public final void onClick(final View v) {
        String txtUserName = nameInput.getText().toString().trim();
        String txtUserPass = passwordInput.getText().toString().trim();
        String txtUserMobile = mobileInput.getText().toString().trim();
        String txtUserEmail = emailInput.getText().toString().trim();

        // Because the fields are trimmed first, a name made only of spaces counts as empty and
        // nothing is sent. In that case the click gives no feedback.
        if (txtUserName != null && txtUserPass != null && !txtUserName.equals("") && !txtUserPass.equals(""))
            (new Thread(new RegRequestRunnable(this, txtUserName, txtUserPass, txtUserMobile, txtUserEmail))).start();
    }
}
