package com.tuya.smart.family.model;

import java.util.List;

import unnamed.HomeChangedEvent;

public interface IAddFamilyModel {
    void a();

    void a(String familyName, double lon, double lat, String address, List<String> rooms);

    void a(long homeId, String familyName, double lon, double lat, String address, List<String> rooms, boolean needUpdate);

    void b();

    void a(HomeChangedEvent event);

    void onDestroy();
}
