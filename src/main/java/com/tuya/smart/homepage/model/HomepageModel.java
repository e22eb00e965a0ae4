/*
 * Answers device-limit and add-permission questions about the current home. currentHome looks that
 * home up on every call, through the registered family service and the home SDK. Nothing is
 * cached, so each answer follows whatever home is current at that moment.
 */
package com.tuya.smart.homepage.model;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import unnamed.AppServiceLocator;

/**
 * Answers from the current home of the registered family service. Without a service or a known
 * current home, the limit is 0 and adding is not allowed.
 */
public class HomepageModel extends BaseModel implements IHomepageModel {
    public HomepageModel(Context context, Activity activity, SafeHandler handler, CheckPermissionUtils permissionUtils) {
        super(context, handler);
    }

    @Override
    public long getDeviceLimit() {
        HomeBean homeBean = currentHome();
        // With no current home the limit is 0.
        return homeBean != null ? homeBean.getDeviceLimit() : 0;
    }

    @Override
    public boolean canAddDevice() {
        HomeBean homeBean = currentHome();
        // Adding needs a current home whose bean reports the user as admin; without a home the
        // answer is false.
        return homeBean != null && homeBean.isAdmin();
    }

    private HomeBean currentHome() {
        AbsFamilyService familyService = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        // No registered family service means no current home.
        if (familyService == null) {
            return null;
        }
        long homeId = familyService.b();
        // A value of 0 is treated as no current home, so no SDK instance is made for it.
        if (homeId == 0) {
            return null;
        }
        // A new home instance is made on each call, and its bean is read from that instance.
        return TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
    }

    @Override
    public void onDestroy() {
    }
}
