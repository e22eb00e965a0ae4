/*
 * Time helpers: the system's 12/24-hour setting, the current time as HH:mm text in the default
 * locale, and a greeting string picked by hour of day.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static String getTimeText() {
        // Always 24-hour HH:mm, whatever the user's 12/24-hour setting; a new formatter is built
        // per call.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * Morning before 12:00, afternoon before 18:00, evening after.
     */
    public static String getGreetText(Context context, Calendar calendar) {
        // HOUR_OF_DAY runs 0 to 23, so 11:59 gives morning and 18:00 gives evening.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return context.getString(R.string.greet_morning);
        } else if (hour < 18) {
            return context.getString(R.string.greet_afternoon);
        }
        return context.getString(R.string.greet_evening);
    }
}
