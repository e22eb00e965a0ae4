/*
 * Model behind the home settings page. Each public method starts one Tuya SDK call and hands its
 * result or error to resultSuccess or resultError under a numeric code. loadMembers maps the SDK's
 * member beans onto the family module's MemberBean. removeMember chains single removals one at a
 * time and finishes with loadMembers, so a full sweep ends by reporting the fresh member list. No
 * state is kept between calls.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.model.IFamilySettingModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Codes: 2 the home's members, 3 members failed, 1 the refreshed home, 4 refresh failed,
 * 6 removing a member failed.
 */
public class FamilySettingModelImpl extends BaseModel implements IFamilySettingModel {

    public FamilySettingModelImpl(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Loads the home's members and sends them as code 2.
     */
    @Override
    public void loadMembers(long homeId) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> list) {
                // Copies field by field into the family module's MemberBean and keeps the SDK's
                // order. An empty list gives an empty result, which is still sent as code 2.
                List<MemberBean> members = new ArrayList<>();
                for (com.tuya.smart.home.sdk.bean.MemberBean bean : list) {
                    MemberBean member = new MemberBean();
                    member.setMemberId(bean.getMemberId());
                    member.setHomeId(bean.getHomeId());
                    member.setUid(bean.getUid());
                    member.setNickName(bean.getNickName());
                    member.setAccount(bean.getAccount());
                    member.setRole(bean.getRole());
                    member.setAdmin(bean.isAdmin());
                    member.setMemberStatus(bean.getMemberStatus());
                    members.add(member);
                }
                resultSuccess(2, members);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(3, errorCode, errorMsg);
            }
        });
    }

    /**
     * Refreshes the home's settings from the SDK and sends the home as code 1.
     */
    @Override
    public void updateSettings(long homeId) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeInfo(homeId, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                resultSuccess(1, homeBean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(4, errorCode, errorMsg);
            }
        });
    }

    /**
     * Removes the members whose invitation is still pending (status 1), then reloads the members.
     */
    @Override
    public void removeMember(final long homeId) {
        // Queries the list first, so only members pending at this moment are removed.
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> list) {
                final List<Long> pending = new ArrayList<>();
                for (com.tuya.smart.home.sdk.bean.MemberBean bean : list) {
                    if (bean.getMemberStatus() == 1) {
                        pending.add(bean.getMemberId());
                    }
                }
                // With no pending members this goes straight to loadMembers.
                removeNext(pending, homeId);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(6, errorCode, errorMsg);
            }
        });
    }

    /**
     * Removes ids one call at a time, and each success starts the next. For example, ids [5, 9]
     * remove 5, then 9, then reload the members. The first failure reports code 6 and ends the
     * chain, so later ids stay and no reload follows.
     */
    private void removeNext(final List<Long> memberIds, final long homeId) {
        if (memberIds.isEmpty()) {
            loadMembers(homeId);
            return;
        }
        // remove(0) takes the head off the list, so the list shrinks by one on each step until it
        // is empty.
        TuyaHomeSdk.getMemberInstance().removeMember(memberIds.remove(0), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(6, code, error);
            }

            @Override
            public void onSuccess() {
                removeNext(memberIds, homeId);
            }
        });
    }

    /**
     * Empty: the model holds no state of its own to release.
     */
    @Override
    public void onDestroy() {
    }
}
