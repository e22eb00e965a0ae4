/*
 * Group or device, each with the int code that DeviceInRoomBean.type stores.
 */
package com.tuya.smart.family.bean;

public enum BizParentTypeEnum {
    GROUP(0),
    DEVICE(1);

    private final int type;

    BizParentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
