/*
 * Abstract adapter for the SDK home-change listener. It gives bodies to six callbacks so that
 * subclasses override only the ones they care about. Add and remove pass the home id to L.d under
 * this class's tag, and the other four do nothing.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public abstract class HomeChangeListener implements ITuyaHomeChangeListener {
    public static final String TAG = HomeChangeListener.class.getSimpleName();
    @Override
    public void onHomeInfoChanged(long homeId) {

    }

    @Override
    public void onHomeAdded(long homeId) {
        L.d(TAG, "onHomeRemoved onHomeAdded homeId=" + homeId);
    }

    @Override
    public void onHomeRemoved(long homeId) {
        L.d(TAG, "onHomeRemoved homeId=" + homeId);
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> list) {

    }

    @Override
    public void onSharedGroupList(List<GroupBean> list) {

    }

    @Override
    public void onServerConnectSuccess() {

    }
}
