/*
 * One dashboard entry: its field name, display name, room, value, unit, icon and a show flag, all
 * as plain get/set properties. The sort screen requests units by fieldName and picks the
 * UnitSettings call with it, and the home list joins value and unit for display.
 */
package com.tuya.smart.dashboard.bean;

public class DashBoardBean {
    private long id;
    private String fieldName;
    private String name;
    private String roomName;
    private String value;
    private String unit;
    private String icon;
    /**
     * A boxed Boolean, so besides true and false it can be null when it was never set.
     */
    private Boolean show;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
