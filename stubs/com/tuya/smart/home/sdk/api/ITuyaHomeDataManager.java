/** Stand-in for the home SDK's cached home data. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface ITuyaHomeDataManager {
    List<DeviceBean> getHomeDeviceList(long homeId);
}
