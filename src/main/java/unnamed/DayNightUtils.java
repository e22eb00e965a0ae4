package unnamed;

import android.content.Context;

import java.util.Calendar;

public final class DayNightUtils {
    // Daytime runs from 8:00 to 20:00.
    public static boolean isDaytime(Context context) {
        Calendar instance = Calendar.getInstance();
        if (TimeUtils.is24HourFormat(context)) {
            // Calendar field 11 is HOUR_OF_DAY, 9 is AM_PM and 10 is HOUR (0 to 11).
            int hourOfDay = instance.get(11);
            if (hourOfDay < 8 || hourOfDay >= 20) {
                return false;
            }
        } else {
            int amPm = instance.get(9);
            int hour = instance.get(10);
            if (amPm == 0) {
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
