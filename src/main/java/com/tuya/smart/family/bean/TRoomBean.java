/*
 * One room of a home: its id, name, background and contents. ids holds DeviceInRoomBean entries
 * for both groups and devices, not just ids.
 */
package com.tuya.smart.family.bean;

import java.util.List;

public class TRoomBean {
    private long roomId;
    private String name;
    private String background;
    /**
     * Null until setIds is called.
     */
    private List<DeviceInRoomBean> ids;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public List<DeviceInRoomBean> getIds() {
        return ids;
    }

    public void setIds(List<DeviceInRoomBean> ids) {
        this.ids = ids;
    }
}
