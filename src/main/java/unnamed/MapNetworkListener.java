/*
 * Reports Baidu map SDK state errors. Each error is logged. A network-state error always shows the
 * map key toast, while a permission error shows it only for code 300.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class MapNetworkListener implements MKGeneralListener
{
  public final void onGetNetworkState(int error)
  {
    ApiClient.error("MyGeneralListener", "onGetNetworkState error is " + error);
    Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
  }

  public final void onGetPermissionState(int error)
  {
    ApiClient.error("MyGeneralListener", "onGetPermissionState error is " + error);
    if (error == 300)
    {
      Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
      // Only code 300 clears the application's map-key flag; other permission codes are only
      // logged.
      MyApplication.instance.mapKeyValid= false;
    }
  }
}
