/*
 * Static helpers over one private SharedPreferences file named "settings". The file is opened from
 * the locator's context on every call, so AppServiceLocator.init must run first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small settings and caches in the app's shared preferences.
 */
public final class SettingsStore {
    private static SharedPreferences preferences() {
        return AppServiceLocator.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but a later getString in this process still sees
        // the value.
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void save(String key, Object value) {
        // Stores any value as its String.valueOf text, so 42 is stored as "42". A null value
        // stores null.
        putString(key, value == null ? null : String.valueOf(value));
    }
}
