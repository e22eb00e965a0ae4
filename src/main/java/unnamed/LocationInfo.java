/*
 * Holds a place's administrative names and coordinates; only the coordinates can be read back, and
 * the names are set-only.
 */
package unnamed;

public class LocationInfo {

    private String city;
    private String country;
    private String province;
    private String district;
    /**
     * Boxed Double, so an unset coordinate is null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
