package com.tuya.smart.family.model;

public interface IFamilySettingModel {
    /**
     * Loads the home's members; the result goes to the handler as what 2 with a MemberBean list.
     */
    void a(long homeId);

    void c(long homeId);

    void d(long homeId);
}
