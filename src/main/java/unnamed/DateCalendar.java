package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A day that can be moved by whole days; year, month and day as java.util.Date gives them
 * (year since 1900, month from 0, day of the month).
 */
public class DateCalendar {
    private final Calendar calendar = Calendar.getInstance();

    public DateCalendar(Date date) {
        calendar.setTime(date);
    }

    public void add(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR) - 1900;
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
