/** Stand-in for the home SDK's entry point: hands out the in-memory home store that init fills from home.json. */
package com.tuya.smart.home.sdk;

import android.content.Context;

import com.tuya.smart.android.network.CloudStandIn;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaUser;

public final class TuyaHomeSdk {
    private static HomeStore store;

    private TuyaHomeSdk() {
    }

    /**
     * The context is ignored. Unlike the SDK's init, this reads the homes from home.json,
     * replacing any store already loaded and every change made since, then runs CloudStandIn.init.
     */
    public static void init(Context context) {
        synchronized (TuyaHomeSdk.class) {
            store = HomeStore.load();
        }
        CloudStandIn.init();
    }

    private static synchronized HomeStore store() {
        if (store == null) {
            store = HomeStore.load();
        }
        return store;
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return store();
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return store().home(homeId);
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return store();
    }

    public static ITuyaUser getUserInstance() {
        return store();
    }

    public static ITuyaHomeMember getMemberInstance() {
        return store();
    }

    public static ITuyaHomeSceneManager getSceneManagerInstance() {
        return store();
    }

    /** For tests: changes the signed-in user's mobile number. */
    public static void setUserMobile(String mobile) {
        HomeStore s = store();
        synchronized (s) {
            s.user.setMobile(mobile);
        }
    }

    public static long getCurrentHomeId() {
        return store().getCurrentHomeId();
    }

    public static void setCurrentHomeId(long homeId) {
        store().setCurrentHomeId(homeId);
    }

    /** For tests: a home's device limit (e.g. a home at its limit). */
    public static void setDeviceLimit(long homeId, long limit) {
        store().setDeviceLimit(homeId, limit);
    }
}
