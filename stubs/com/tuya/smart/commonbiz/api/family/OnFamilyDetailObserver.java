/** Stand-in for the host app's family module observer of the current home's details. */
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface OnFamilyDetailObserver {
    void a(HomeBean homeBean);
}
