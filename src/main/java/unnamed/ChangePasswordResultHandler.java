package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message on a password change, whether it worked or not.
 */
final class ChangePasswordResultHandler implements Runnable {
    private final ChangePasswordRequest request;
    private final String message;

    ChangePasswordResultHandler(ChangePasswordRequest request, String message) {
        this.request = request;
        this.message = message;
    }

    public void run() {
        Toast.makeText(request.listener.form.activity, message, Toast.LENGTH_SHORT).show();
    }
}
