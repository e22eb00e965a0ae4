/*
 * Accepts or declines a home's invitation, or joins a home by invite code.
 */
package com.tuya.smart.family.model;

public interface IFamilyInvitationModel {
    void processInvitation(long homeId, boolean accept);

    void joinHomeByInviteCode(String inviteCode);

    void onDestroy();
}
