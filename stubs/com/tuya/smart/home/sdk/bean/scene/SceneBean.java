/** Stand-in for the home SDK's scene bean (type 0 manual scene, 1 automation). */
package com.tuya.smart.home.sdk.bean.scene;

/**
 * Holds no conditions or actions, unlike the SDK's SceneBean, so a scene here is only its name,
 * icon, type and flags.
 */
public class SceneBean {
    private String id;
    private String name;
    private String icon;
    private boolean stickyOnTop;
    private int type;
    private long homeId;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isStickyOnTop() {
        return stickyOnTop;
    }

    public void setStickyOnTop(boolean stickyOnTop) {
        this.stickyOnTop = stickyOnTop;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
