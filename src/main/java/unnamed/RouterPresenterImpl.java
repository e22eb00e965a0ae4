/*
 * Opens the device_add route and passes the home id as the "homeId" long extra.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.homepage.presenter.IRouterPresenter;

/**
 * Opens the add-device route for a home.
 */
public class RouterPresenterImpl implements IRouterPresenter {
    private final Activity activity;

    public RouterPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openAddDevice(Activity activity, long homeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        // Uses the caller's activity when one is given, and otherwise the one passed to the
        // constructor.
        Router.open(Router.buildUri(activity != null ? activity : this.activity, "device_add", bundle));
    }
}
