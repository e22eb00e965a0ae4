/*
 * Loads a home's dashboard items up to a limit, and the units one field may be shown in.
 */
package com.tuya.smart.dashboard.model;

import com.alibaba.fastjson.JSONObject;

public interface IGetDeviceDetailsModel {
    void getDeviceDetails(long gid, int limit, JSONObject options);

    void getUnitInfo(String fieldName);

    void onDestroy();
}
