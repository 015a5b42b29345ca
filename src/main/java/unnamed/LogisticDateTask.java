/*
 * Processes a logistics query response. On success it walks the entries in order, gives an entry a
 * day label only when its calendar day differs from the previous entry's, and turns that label
 * into the today or yesterday string where it applies. It then hands the list to the adapter and
 * shows the whole days and remaining hours since the last entry. The view's year, month and day
 * fields hold the previous entry's day during the loop and are reset to the current date
 * afterwards. A failed status posts LogisticPostTask to show the server's message.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticDateTask implements Runnable {
  final LogisticQueryRunnable holder;
  final LogisticResponse response;

  LogisticDateTask(LogisticQueryRunnable holder, LogisticResponse response) {
    this.holder = holder;
    this.response = response;
  }

  public final void run() {
    if (this.response.status.success) {
      for (int i = 0; i < this.response.data.items.size(); i++) {
        try {
          LogisticItem item = (LogisticItem) this.response.data.items.get(i);
          // An entry whose time fails to parse is skipped, its dayLabel left unchanged, and the
          // loop moves on.
          Date date = WeShopLogisticView.getDateFormat(holder.parent.view).parse(item.time);
          // The first entry always starts a new day and seeds the stored year, month and day.
          if (i == 0) {
            WeShopLogisticView.setYear(holder.parent.view, date.getYear());
            WeShopLogisticView.setMonth(holder.parent.view, date.getMonth());
            WeShopLogisticView.setDay(holder.parent.view, date.getDate());

            // The label is the text between the first hyphen and the first space, so a
            // year-month-day value followed by a time yields its month-day part.
            item.dayLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
          } else {
            // Only the first entry of each day shows a date label
            if (WeShopLogisticView.getYear(holder.parent.view) != date.getYear()
                || WeShopLogisticView.getMonth(holder.parent.view) != date.getMonth()
                || WeShopLogisticView.getDay(holder.parent.view) != date.getDate()) {
              WeShopLogisticView.setYear(holder.parent.view, date.getYear());
              WeShopLogisticView.setMonth(holder.parent.view, date.getMonth());
              WeShopLogisticView.setDay(holder.parent.view, date.getDate());

              item.dayLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
            } else {
              item.dayLabel = "";
            }
          }

            // Only entries that start a new day (the first always does) are checked against today.
            if (!item.dayLabel.equals("")) {
              Date today = new Date();
              if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()
                  && date.getDate() == today.getDate()) {
                item.dayLabel = WeShopLogisticView.getContext(holder.parent.view).getString(R.string.logistic_today);
              }

              // The entry's date is advanced with DateCalendar.add(1); when the result matches
              // today's year, month and day, the yesterday string replaces the label.
              DateCalendar calendar = new DateCalendar(date);
              calendar.add(1);
              if (calendar.getYear() == today.getYear() && calendar.getMonth() == today.getMonth()
                  && calendar.getDay() == today.getDate()) {
                item.dayLabel = WeShopLogisticView.getContext(holder.parent.view).getString(R.string.logistic_yesterday);
              }
            }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }

      // The adapter gets the list only after every label is set, and the refresh follows
      // immediately.
      WeShopLogisticView.getAdapter(holder.parent.view).setItems(this.response.data.items);
      WeShopLogisticView.getAdapter(holder.parent.view).notifyDataSetChanged();

      try {
        if (this.response.data.items.size() > 0) {
          // The stored day fields are overwritten with today, so they no longer reflect the last
          // entry processed.
          Date now = new Date();
          WeShopLogisticView.setYear(holder.parent.view, now.getYear());
          WeShopLogisticView.setMonth(holder.parent.view, now.getMonth());
          WeShopLogisticView.setDay(holder.parent.view, now.getDate());

          Date last = WeShopLogisticView.getDateFormat(holder.parent.view).parse(
              ((LogisticItem) this.response.data.items.get(this.response.data.items.size() - 1)).time);
          // Elapsed whole days and remaining hours since the last entry
          long days = (now.getTime() - last.getTime()) / 1000L / 24L / 60L / 60L;
          // Integer division truncates: a gap of 30 hours 50 minutes gives days = 1 and hours = 30
          // - 24 = 6.
          long hours = (now.getTime() - last.getTime()) / 1000L / 60L / 60L - days * 24L;
          // String.replace substitutes every # with the day count and every * with the hour count
          // in the elapsed template.
          WeShopLogisticView.getTimeView(holder.parent.view).setText(WeShopLogisticView.getContext(holder.parent.view).getString(R.string.logistic_elapsed)
              .replace("#", String.valueOf(days)).replace("*", String.valueOf(hours)));
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      // On failure the message display is posted through the view's UI handler rather than shown
      // directly.
      WeShopLogisticView.getUiHandler(holder.parent.view).post(new LogisticPostTask(this));
    }
  }
}
