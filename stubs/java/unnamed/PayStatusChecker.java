// Stand-in for the bank-card (UnionPay) plug-in's start call, a billing service that is not
// rebuilt: the plug-in is not installed here.
package unnamed;

import android.app.Activity;

public class PayStatusChecker {

    /** Starts the plug-in with the trade number; 0 when it started, -1 when it is not installed. */
    public static int check(Activity activity, String spId, String sysProvider, String tradeNumber, String mode) {
        return -1;
    }
}
