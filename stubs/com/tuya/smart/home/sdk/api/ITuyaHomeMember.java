/** Stand-in for the home SDK's member manager: members of a home and the user's invitations. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaResultCallback;

public interface ITuyaHomeMember {
    void queryMemberList(long homeId, ITuyaGetMemberListCallback callback);

    void removeMember(long memberId, IResultCallback callback);

    void processInvitation(long homeId, boolean accept, IResultCallback callback);

    /** The code that lets others join the home; only its admin gets it. */
    void getInvitationCode(long homeId, ITuyaResultCallback<String> callback);
}
