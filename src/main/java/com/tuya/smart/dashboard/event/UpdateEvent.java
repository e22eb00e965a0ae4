/*
 * A single callback that is given a DashBoardPage.
 */
package com.tuya.smart.dashboard.event;

import unnamed.DashBoardPage;

public interface UpdateEvent {
    void onEventMainThread(DashBoardPage dashBoardPage);
}
