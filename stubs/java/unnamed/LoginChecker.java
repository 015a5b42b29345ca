// Stand-in for the secure-pay plug-in's presence check, a billing service that is not rebuilt:
// the stand-in PayStarter is always there.
package unnamed;

import android.app.Activity;

public class LoginChecker {

    public LoginChecker(Activity activity) {
    }

    /** Whether the secure-pay plug-in can take a payment. */
    public boolean check() {
        return true;
    }
}
