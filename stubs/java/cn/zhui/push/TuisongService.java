// Stand-in for the socket push service the app starts when its push engine is "socket"; the
// push server it would connect to cannot be had, so it only runs as a started service.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
