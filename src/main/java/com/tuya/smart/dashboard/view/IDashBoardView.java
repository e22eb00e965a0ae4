/*
 * The callbacks through which the dashboard page receives its items, weather, greeting, home name
 * and background. Both the items and the weather have their own failure call.
 */
package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

public interface IDashBoardView {
    /**
     * The dashboard items loaded.
     */
    void showDashboard(ArrayList<DashBoardBean> beans);

    /**
     * The home has no location: show the greeting.
     */
    void showHomeTip(HomeTipBean homeTipBean);

    /**
     * Receives the loaded weather; a failure arrives at onWeatherFailed instead.
     */
    void showWeather(WeatherBean weatherBean);

    /**
     * The weather failed to load.
     */
    void onWeatherFailed();

    /**
     * The dashboard items failed to load.
     */
    void onDashboardFailed();

    /**
     * The home's name.
     */
    void showHomeName(String name);

    /**
     * The background image URL; empty means the default background.
     */
    void showBackground(String imageUrl);
}
