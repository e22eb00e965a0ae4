/** Stand-in for the host app's family service API (the current home and its observers). */
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.IResultCallback;

public abstract class AbsFamilyService {
    public abstract ITuyaHome a();

    public abstract long b();

    public abstract void a(OnFamilyDetailObserver observer);

    public abstract void b(OnFamilyDetailObserver observer);

    public abstract void a(long homeId, boolean accept, IResultCallback callback);

    public abstract void switchHome(long homeId);
}
