/*
 * Reports a tap on an item's unit. DeviceDetailsActivity uses v to find the row's current
 * position.
 */
package com.tuya.smart.dashboard.view;

import android.view.View;

public interface IUnitClickListenter {
    void onUnitClick(int position, View v, int index);
}
