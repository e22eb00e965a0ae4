/*
 * Creates or updates a home from its name, coordinates, address and room names. Also loads the
 * room check list and background images, and uploads a background.
 */
package com.tuya.smart.family.model;

import java.util.List;

import unnamed.HomeChangedEvent;

public interface IAddFamilyModel {
    void loadRoomCheckList();

    void createHome(String familyName, double lon, double lat, String address, List<String> rooms);

    void updateHome(long homeId, String familyName, double lon, double lat, String address, List<String> rooms, boolean needUpdate);

    void getBackendImage();

    void uploadBackground(HomeChangedEvent event);

    void onDestroy();
}
