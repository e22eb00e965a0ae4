/*
 * Decides whether the current local time counts as daytime. It reads either the 24-hour field or
 * the AM/PM and 12-hour fields, depending on the clock format.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public final class DayNightUtils {
    // Daytime runs from 8:00 to 20:00.
    public static boolean isDaytime(Context context) {
        Calendar instance = Calendar.getInstance();
        if (TimeUtils.is24HourFormat(context)) {
            int hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
            if (hourOfDay < 8 || hourOfDay >= 20) {
                return false;
            }
        } else {
            int amPm = instance.get(Calendar.AM_PM);
            int hour = instance.get(Calendar.HOUR);
            if (amPm == Calendar.AM) {
                if (hour < 8 || hour >= 12) {
                    return false;
                }
            } else if (hour < 0 || hour >= 8) {
                return false;
            }
        }
        return true;
    }
}
