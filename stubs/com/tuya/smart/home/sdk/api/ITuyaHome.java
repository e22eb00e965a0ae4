/** Stand-in for the home SDK's handle on one home. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaHome {
    HomeBean getHomeBean();

    void updateHome(String name, double lon, double lat, String geoName, List<String> rooms, boolean needUpdate, IResultCallback callback);
}
