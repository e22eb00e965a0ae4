/*
 * One entry of a room's contents, a group or a device, with its name, room name, icon URL and an
 * order number. TRoomBean lists these in its ids.
 */
package com.tuya.smart.family.bean;

/**
 * A group or a device of a room; type is a BizParentTypeEnum type, and group ids are their numbers as text.
 */
public class DeviceInRoomBean {
    /**
     * A String, so group ids and device ids share one field.
     */
    private String id;
    private String name;
    private String roomName;
    /**
     * Compare this with BizParentTypeEnum.getType(), not with the enum's ordinal.
     */
    private int type;
    private String iconUrl;
    /**
     * Defaults to 0 when never set.
     */
    private int displayOrder;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
