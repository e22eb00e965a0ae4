package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

public interface IDashBoardView {
    /**
     * The dashboard items loaded.
     */
    void a(ArrayList<DashBoardBean> beans);

    /**
     * The home has no location: show the greeting.
     */
    void a(HomeTipBean homeTipBean);

    void a(WeatherBean weatherBean);

    /**
     * The weather failed to load.
     */
    void a();

    /**
     * The dashboard items failed to load.
     */
    void b();

    /**
     * The home's name.
     */
    void a(String name);

    /**
     * The background image URL; empty means the default background.
     */
    void b(String imageUrl);
}
