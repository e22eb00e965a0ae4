package com.tuya.smart.scene.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.adapter.ShareWayAdapter;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.view.IFamilySettingView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.FamilySettingPresenter;
import unnamed.R;
import unnamed.MemberInfo;
import unnamed.PageCloseEvent;
import unnamed.SceneAddItem;
import unnamed.ShareHelper;
import unnamed.SpaceItemDecoration;

/**
 * Shows the five add options (device, scene, automation, voice service, family member) and routes
 * a tap by its type number. onCreate binds the list and adapter before loadItems fills the shared
 * items list, then creates FamilySettingPresenter, which loads the current family's settings. Its
 * onMembersLoaded callback records the members and the current user's entry, which
 * onShareWaySelected uses to choose the role when a member is added through the app. The page
 * finishes on a PageCloseEvent from the SDK event bus and unregisters in onDestroy.
 */
public class SceneAddActivity extends BaseToolbarActivity implements ShareWayAdapter.OnShareItemClickListener, IFamilySettingView, ScenePageCloseEvent {

    private TextView tipView;
    private RecyclerView sceneListView;
    private SceneAddAdapter adapter;
    // The dialog that shares the home.
    private Dialog shareDialog;
    /**
     * Built on the first share dialog and reused by later ones.
     */
    private RecyclerView shareRecyclerView;
    /**
     * Null until initPresenter takes it from the presenter; the share handlers read its home id
     * and name.
     */
    private FamilyBean family;
    /**
     * Null until onMembersLoaded runs.
     */
    private List<MemberBean> members;

    private List<SceneAddItem> items = new ArrayList<>();
    private FamilySettingPresenter presenter;
    private Activity hostActivity;

    /**
     * Entry of the signed-in user, or the only member when the family has one.
     */
    private MemberBean currentMember;
    private boolean isAdmin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_add_activity);
        TuyaSdk.getEventBus().register(this);
        this.hostActivity = this;
        // bindViews has to run first: loadItems notifies the adapter and bindItemClicks sets its
        // listener, and both need it created.
        bindViews();
        initToolbar();
        setupToolbar();
        loadItems();
        initPresenter();
        bindItemClicks();
    }

    @Override
    public void onEvent(PageCloseEvent event) {
        hostActivity.finish();
    }

    private void initPresenter() {
        presenter = new FamilySettingPresenter(this, this);
        // family must be non-null after this, since its home id is read right away.
        if (null == family) {
            family = presenter.getFamilyBean();
        }
        presenter.loadSettings(family.getHomeId());
        presenter.updateSettings(family.getHomeId());
        presenter.clearShareItems();
    }

    private void bindItemClicks() {
        adapter.setSceneAddClickListener(new SceneAddAdapter.SceneAddClickListener() {
            @Override
            public void onItemClick(SceneAddItem item, int position) {
                // Type numbers match those set in loadItems; any other type does nothing.
                switch (item.getType()) {
                    // Add a device
                    case 1:
                        presenter.onAddDeviceClick();
                        break;
                    // Add a scene
                    case 2:
                        Intent iSceneAdd = new Intent(SceneAddActivity.this, CreateSceneActivity.class);
                        // CreateSceneActivity reads this "type" extra and needs "scene" or
                        // "automation".
                        iSceneAdd.putExtra("type", "scene");
                        startActivity(iSceneAdd);
                        break;
                    // Add an automation
                    case 3:
                        Intent iAutomation = new Intent(SceneAddActivity.this, CreateSceneActivity.class);
                        iAutomation.putExtra("type", "automation");
                        startActivity(iAutomation);
                        break;
                    // Add a voice service
                    case 4:
                        Intent iVoiceAdd = new Intent(SceneAddActivity.this, GoogleAssistantActivity.class);
                        startActivity(iVoiceAdd);
                        break;
                    // Add a family member
                    case 5:
                        showShareDialog();
                        break;
                }
            }
        });
    }

    public void showShareDialog() {
        // When ShareHelper intercepts, it handles the tap and no dialog is shown.
        if (ShareHelper.shouldIntercept()) {
            ShareHelper.intercept(this);
            return;
        }
        // A view can have only one parent, so a reused list is first removed from the previous
        // dialog's layout before it is added again.
        if (shareRecyclerView == null) {
            shareRecyclerView = new RecyclerView(this);
            shareRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            shareRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 10));
        } else if (null != shareRecyclerView.getParent()) {
            ((ViewGroup) shareRecyclerView.getParent()).removeView(shareRecyclerView);
        }
        // Each dialog gets a fresh ShareWayAdapter with the presenter's share items; its
        // selections come back to onShareWaySelected.
        shareRecyclerView.setAdapter(new ShareWayAdapter(presenter.getShareItems(false), this));
        // The dialog is kept so cancel and onShareWaySelected can dismiss it and clear the field.
        shareDialog = FamilyDialogUtils.showCustomViewDialog(SceneAddActivity.this, getString(R.string.family_share_invite_title), getString(R.string.cancel), false, false, shareRecyclerView, new FamilyDialogUtils.CancelListener() {
            @Override
            public void onCancel() {
                if (null != shareDialog) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
            }
        });
    }

    private void setupToolbar() {

        setDisplayHomeAsUpEnabled();
        TextView textView;
        if (mToolBar != null) {
            textView = mToolBar.findViewById(R.id.toolbar_title);
            textView.setVisibility(View.VISIBLE);
            textView.setText(getResources().getString(R.string.hm_add_title));
        }
    }

    /**
     * Type numbers 1 to 5 here are the cases in the bindItemClicks switch.
     */
    private void loadItems() {
        SceneAddItem item1 = new SceneAddItem(R.drawable.add_smart_home, R.string.hm_device_name, R.string.hm_device_desc, 1);
        SceneAddItem item2 = new SceneAddItem(R.drawable.add_summer_time, R.string.hm_scene_name, R.string.hm_scene_desc, 2);
        SceneAddItem item3 = new SceneAddItem(R.drawable.add_tool, R.string.hm_automation_name, R.string.hm_automation_desc, 3);
        SceneAddItem item4 = new SceneAddItem(R.drawable.add_voice_search, R.string.hm_voice_name, R.string.hm_voice_desc, 4);
        SceneAddItem item5 = new SceneAddItem(R.drawable.add_user, R.string.hm_member_name, R.string.hm_member_desc, 5);
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        // The adapter already wraps items, so the new entries show after this notify.
        adapter.notifyDataSetChanged();
    }

    private void bindViews() {
        tipView = findViewById(R.id.scene_tip_tv);
        sceneListView = findViewById(R.id.scene_add_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sceneListView.setLayoutManager(layoutManager);
        // The adapter shares the items list that loadItems fills afterwards.
        adapter = new SceneAddAdapter(this, items);
        sceneListView.setAdapter(adapter);
    }

    @Override
    public void onShareWaySelected(MemberInfo info) {
        // The role sent defaults to 1. If the family has a single member, it is 2. Otherwise it is
        // the current member's role when one was matched; before the members load it stays 1.
        if (info == MemberInfo.TYPE_APP) {
            int role = 1;
            if (null != members && members.size() == 1) {
                role = 2;
            } else if (null != currentMember) {
                role = currentMember.getRole();
            }
            // E.g. with three members and the user's entry holding role 0, role 0 is sent instead
            // of the default 1.
            presenter.openAddMember(family.getHomeId(), role, family.getFamilyName());
        } else {
            // Any share way other than the app passes the choice to shareInvitation.
            presenter.shareInvitation(info, family.getHomeId(), family.getFamilyName());
        }
        // The dialog closes after either path.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onMemberSelected(MemberBean item) {

    }

    @Override
    public void onMembersLoaded(List<MemberBean> members) {
        this.members = members;
        // A single member can only be the user.
        if (members.size() == 1) {
            // A single member is recorded as admin and as the current member.
            isAdmin = true;
            this.currentMember = members.get(0);
        } else {
            // The current user's id
            User currentUser = TuyaHomeSdk.getUserInstance().getUser();
            String currentUid = null != currentUser ? currentUser.getUid() : null;
            // Each member whose uid equals the user's sets isAdmin and currentMember, so the last
            // match wins; without a match both keep their earlier values.
            for (int i = 0; i < members.size(); i++) {
                MemberBean memberBean = members.get(i);
                if (TextUtils.equals(currentUid, memberBean.getUid())) {
                    isAdmin = memberBean.isAdmin();
                    currentMember = memberBean;
                } else if (memberBean.getMemberStatus() != 1) {
                    TextUtils.isEmpty(memberBean.getAccount());
                }
            }
        }
    }

    @Override
    public void onFamilyUpdated() {

    }

    @Override
    public void onFamilyLoaded() {

    }

    @Override
    public void onRoleChanged(int role) {

    }

    @Override
    public void onAccountError(String error) {

    }

    @Override
    public void onInviteFailed(String account, String error) {

    }

    @Override
    public void onShareSuccess(String account, String error) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public String getPageName() {
        return SceneAddActivity.class.getSimpleName();
    }
}
