/*
 * The results the family settings screen receives: members, update and load completions, role
 * changes, account, invite and share outcomes, and a loading dismissal.
 */
package com.tuya.smart.family.view;

import com.tuya.smart.family.base.bean.MemberBean;

import java.util.List;

public interface IFamilySettingView {
    void onMembersLoaded(List<MemberBean> members);

    void onFamilyUpdated();

    void onFamilyLoaded();

    void onRoleChanged(int role);

    void onAccountError(String error);

    void onInviteFailed(String account, String error);

    void onShareSuccess(String account, String error);

    void dismissLoading();
}
