package com.tuya.smart.family.model;

public interface IFamilyInvitationModel {
    void a(long homeId, boolean accept);

    void a(String inviteCode);

    void onDestroy();
}
