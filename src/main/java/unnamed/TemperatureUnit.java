/*
 * Stores and reads the chosen temperature unit as a string under one SettingsStore key; setUnit
 * accepts any string, not only the two constants.
 */
package unnamed;

public final class TemperatureUnit {
    public static final String CELSIUS = "celsius";
    public static final String FAHRENHEIT = "fahrenheit";

    public static void setUnit(String unit) {
        SettingsStore.putString("temperatureUnit", unit);
    }

    public static String getUnit() {
        return SettingsStore.getString("temperatureUnit");
    }
}
