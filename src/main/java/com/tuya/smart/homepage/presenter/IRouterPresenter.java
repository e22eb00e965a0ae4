/*
 * Routes from a screen to another page; the only route declared is adding devices.
 */
package com.tuya.smart.homepage.presenter;

import android.app.Activity;

public interface IRouterPresenter {
    /**
     * Opens the add-device page for the home.
     */
    void openAddDevice(Activity activity, long homeId);
}
