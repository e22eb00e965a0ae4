/*
 * One way of sharing a family, as a row in ShareWayAdapter. The row sets its text from title and
 * its image from icon, and a tap reports type.
 */
package com.tuya.smart.family.base.bean;

import unnamed.MemberInfo;

/**
 * One way of sharing a family: title is a string resource, icon a drawable resource.
 */
public class ShareItemBean {
    private int title;
    private int icon;
    private MemberInfo type;

    /**
     * Leaves title and icon at 0 and type null until the setters are called.
     */
    public ShareItemBean() {
    }

    public ShareItemBean(int title, int icon, MemberInfo type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public MemberInfo getType() {
        return type;
    }

    public void setType(MemberInfo type) {
        this.type = type;
    }
}
