/*
 * HomepageModel implements this and answers 0 and false when there is no current home.
 */
package com.tuya.smart.homepage.model;

public interface IHomepageModel {
    /**
     * The current home's device limit.
     */
    long getDeviceLimit();

    /**
     * Whether the current user may add devices to the current home.
     */
    boolean canAddDevice();
}
