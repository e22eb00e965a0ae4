package com.tuya.smart.dashboard.bean;

/**
 * Weather for display: condition, temperature, city and an icon URL, all kept as strings, so temp
 * is text and not a number. The sort screen receives it but ignores it.
 */
public class WeatherBean {
    private String condition;
    private String temp;
    private String city;
    private String iconUrl;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
