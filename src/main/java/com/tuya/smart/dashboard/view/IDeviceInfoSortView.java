/*
 * The callbacks the sort screen gets from its presenter: the items, the weather, and the unit list
 * for a tapped field.
 */
package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;

import java.util.ArrayList;

public interface IDeviceInfoSortView {
    /**
     * The dashboard items loaded; empty when the load failed.
     */
    void showDashboard(ArrayList<DashBoardBean> beans);

    /**
     * DeviceDetailsActivity implements this as an empty method, since the sort screen shows no
     * weather.
     */
    void showWeather(WeatherBean weatherBean);

    /**
     * The units a field may be shown in.
     */
    void showUnits(UnitBean unitBean);

    /**
     * The units failed to load.
     */
    void onUnitsFailed();
}
