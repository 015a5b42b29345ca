/*
 * Shows the login response's status message as a short toast in the activity reached through the
 * request's listener and its form.
 */
package unnamed;

import android.widget.Toast;

/**
 * Tells why a password login was refused.
 */
final class LoginResultHandler implements Runnable {
    private final LoginRequest request;
    private final LoginResponse response;

    LoginResultHandler(LoginRequest request, LoginResponse response) {
        this.request = request;
        this.response = response;
    }

    public void run() {
        Toast.makeText(request.listener.form.activity, response.status.message, Toast.LENGTH_SHORT).show();
    }
}
