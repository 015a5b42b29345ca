package unnamed;

import android.widget.Toast;

/**
 * Tells that a password login could not reach the server.
 */
final class LoginErrorHandler implements Runnable {
    private final LoginRequest request;

    LoginErrorHandler(LoginRequest request, Exception error) {
        this.request = request;
    }

    public void run() {
        Toast.makeText(request.listener.form.activity, request.listener.form.activity.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
    }
}
