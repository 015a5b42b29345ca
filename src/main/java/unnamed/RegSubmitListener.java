package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2316424.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
    final RegFormView owner;
    private EditText fourthInput;
    private EditText thirdInput;
    private EditText firstInput;
    private EditText secondInput;

    RegSubmitListener(RegFormView owner, RegActivity regActivity, EditText firstInput, EditText secondInput,
                      EditText thirdInput, EditText fourthInput) {
        this.owner = owner;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
    }

    @Override
    public final void onClick(final View v) {
        String txtUserName = firstInput.getText().toString().trim();
        String txtUserPass = secondInput.getText().toString().trim();
        String txtUserMobile = thirdInput.getText().toString().trim();
        String txtUserEmail = fourthInput.getText().toString().trim();

        if (txtUserName != null && txtUserPass != null && !txtUserName.equals("") && !txtUserPass.equals(""))
            (new Thread(new RegRequestRunnable(this, txtUserName, txtUserPass, txtUserMobile, txtUserEmail))).start();
    }
}
