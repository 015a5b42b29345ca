// Stand-in for the secure-pay (wallet) plug-in's pay call, which is a billing service and is not
// rebuilt: there is no payment service here, so every payment it starts comes back unpaid.
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class PayStarter {

    /**
     * Starts paying for the order; the result reaches the handler as a message with the given
     * what and the plug-in's result text. Here it is always "cancelled by the user".
     */
    public boolean startPay(String orderInfo, Handler handler, int what, Activity activity) {
        handler.obtainMessage(what, "resultStatus={6001};memo={Payment cancelled};result={}").sendToTarget();
        return true;
    }
}
