/** Stand-in for the host app's family service, built on the home SDK stand-in's current home. */
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FamilyServiceStandIn extends AbsFamilyService {
    private final List<OnFamilyDetailObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public ITuyaHome a() {
        return TuyaHomeSdk.newHomeInstance(b());
    }

    @Override
    public long b() {
        return TuyaHomeSdk.getCurrentHomeId();
    }

    @Override
    public void a(OnFamilyDetailObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        HomeBean homeBean = a().getHomeBean();
        if (homeBean != null) {
            observer.a(homeBean);
        }
    }

    @Override
    public void b(OnFamilyDetailObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void a(long homeId, boolean accept, IResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().processInvitation(homeId, accept, callback);
    }

    @Override
    public void switchHome(long homeId) {
        TuyaHomeSdk.setCurrentHomeId(homeId);
        HomeBean homeBean = a().getHomeBean();
        if (homeBean == null) {
            return;
        }
        for (OnFamilyDetailObserver observer : observers) {
            observer.a(homeBean);
        }
    }
}
