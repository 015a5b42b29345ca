package unnamed;

import android.widget.Toast;

/**
 * Tells that a password change could not reach the server.
 */
final class ChangePasswordErrorHandler implements Runnable {
    private final ChangePasswordRequest request;

    ChangePasswordErrorHandler(ChangePasswordRequest request, Exception error) {
        this.request = request;
    }

    public void run() {
        Toast.makeText(request.listener.form.activity, request.listener.form.activity.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
    }
}
