/*
 * Stores the pressure and wind speed unit strings under fixed SettingsStore keys, and switches the
 * temperature unit.
 */
package unnamed;

public final class UnitSettings {
    public static void setPressureUnit(String pressureUnit) {
        SettingsStore.putString("pressureUnit", pressureUnit);
    }

    public static void setWindSpeedUnit(String windSpeedUnit) {
        SettingsStore.putString("windspeedUnit", windSpeedUnit);
    }

    public static void toggleTemperatureUnit(String temperature) {
        // Accepts either a TemperatureUnit constant or the degree strings the dashboard shows. Any
        // other value leaves the current unit unchanged.
        if (TemperatureUnit.FAHRENHEIT.equals(temperature) || "°F".equals(temperature)) {
            TemperatureUnit.setUnit(TemperatureUnit.FAHRENHEIT);
        } else if (TemperatureUnit.CELSIUS.equals(temperature) || "°C".equals(temperature)) {
            TemperatureUnit.setUnit(TemperatureUnit.CELSIUS);
        }
    }
}
