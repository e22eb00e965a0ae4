/*
 * Declares only onDestroy, which the owner calls when it is being torn down.
 */
package com.tuya.smart.dashboard.model;

public interface ITopIconModel {
    void onDestroy();
}
