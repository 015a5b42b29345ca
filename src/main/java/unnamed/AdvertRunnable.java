/*
 * Decides on a background thread whether to show the startup advert, waits for it, and then loads
 * the main view and the start URL. Two latches from PhoneGap set the order of steps: the image
 * latch opens once the image path is settled, and the advert latch opens once the advert is
 * dismissed or was never shown. All UI work is posted to the PhoneGap handler, and run blocks on
 * both latches, so it has to run off the UI thread.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client2316424.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvertRunnable implements Runnable {
    final PhoneGap phoneGap;

    public AdvertRunnable(PhoneGap phoneGap) {
        this.phoneGap = phoneGap;
    }

    @Override
    public final void run() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();
        PhoneGap.setPreferences(phoneGap, new PreferenceStore(phoneGap.getSharedPreferences("login",Context.MODE_PRIVATE)));
        boolean showAdvert = false;

        try
        {
            if (phoneGap.advert != null)
            {
                String lastPopup = PhoneGap.getPreferences(phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00");
                Date lastDate = sdf.parse(lastPopup);
                long time = lastDate.getTime();
                // The popup interval is in minutes. An interval of 30 moves a stored 10:00:00 to
                // 10:30:00, and the advert shows only if that time is before now. With no stored
                // date, the 1900 default makes the advert due.
                time += phoneGap.advert.popupInterval * 60 * 1000;
                lastDate.setTime(time);
                showAdvert = lastDate.before(currentDate);
            }

            if (showAdvert)
                phoneGap.handler.post(new AdvertLayoutRunnable(this));
            else
                PhoneGap.getImageLatch().countDown();

            PhoneGap.getImageLatch().await();

            if (PhoneGap.isAdvertShown(phoneGap))
            {
                phoneGap.handler.post(new AdvertDelayRunnable(this));
                // The popup date is stored only when the advert was actually shown.
                PhoneGap.getPreferences(phoneGap).putString("LastAdvPopupDate", sdf.format(currentDate));
            }
            else
                PhoneGap.getAdvertLatch().countDown();

            phoneGap.handler.post(new AdvertFinishRunnable(this));
            // Waits until the advert is closed by a touch, a click or the hide runnable before the
            // start URL is posted.
            PhoneGap.getAdvertLatch().await();
            phoneGap.handler.post(new LaunchUrlRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
