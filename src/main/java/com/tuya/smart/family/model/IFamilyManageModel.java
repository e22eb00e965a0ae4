package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

public interface IFamilyManageModel {
    void a();

    void a(long homeId, FamilyBean familyBean);

    void onDestroy();
}
