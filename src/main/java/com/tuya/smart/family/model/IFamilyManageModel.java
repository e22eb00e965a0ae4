/*
 * Queries the user's homes, and one home's details from its id and bean.
 */
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

public interface IFamilyManageModel {
    void queryHomeList();

    void queryHomeInfo(long homeId, FamilyBean familyBean);

    void onDestroy();
}
