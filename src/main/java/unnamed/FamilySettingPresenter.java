/*
 * Drives a home settings screen: it gates adding devices, opens the add-member route, shares a
 * home invitation code, and builds a FamilyBean snapshot of the current home from the SDK's cached
 * data. The constructor builds every collaborator and hands the base presenter's mHandler to both
 * the homepage model and the settings model. Replies that reach that handler come back through
 * handleMessage, which passes member lists to the view. Methods that need the current home id read
 * it from familyService, so they degrade when the service locator returns no AbsFamilyService.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.bean.ShareItemBean;
import com.tuya.smart.family.bean.BizParentTypeEnum;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IFamilySettingModel;
import com.tuya.smart.family.view.IFamilySettingView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.model.HomepageModel;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.presenter.IRouterPresenter;
import com.tuya.smart.sdk.api.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FamilySettingPresenter extends BasePresenter {
    protected IHomepageModel homepageModel;
    private IRouterPresenter routerPresenter;
    private CheckPermissionUtils permissionChecker;
    /**
     * Member loading, removal and updates are delegated here; the presenter itself keeps no member
     * state.
     */
    private IFamilySettingModel settingModel;
    private Activity activity;
    private IFamilySettingView view;
    /**
     * May be null when the locator has no AbsFamilyService registered, so onAddDeviceClick and
     * getFamilyBean both check it before use.
     */
    private AbsFamilyService familyService;

    public FamilySettingPresenter(Activity activity,IFamilySettingView view) {
        super(activity);
        this.activity = activity;
        routerPresenter=new RouterPresenterImpl(this.activity);
        permissionChecker = new CheckPermissionUtils(this.activity);
        // Passing the inherited mHandler ties the model's messages to this presenter's
        // handleMessage.
        this.homepageModel =new HomepageModel(this.activity,this.activity,mHandler,permissionChecker);
        this.settingModel = new FamilySettingModelImpl(this.activity,mHandler);
        // Looked up by the class name string, which is the key the locator is queried with
        // everywhere in these files.
        familyService = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        this.view = view;
    }

    public long getDeviceLimit() {
        return this.homepageModel.getDeviceLimit();
    }

    public void onAddDeviceClick() {
        // Stays 0 when familyService is missing, and that 0 is what openAddDevice receives.
        long homeId = 0;
        if (familyService != null) {
            homeId = familyService.b();
        }
        // A false canAddDevice skips the limit check and goes straight to the no-permission branch
        // below.
        if (this.homepageModel.canAddDevice()) {
            // The device count comes from the home held by CurrentHomeHolder, not from the homeId
            // read above.
            List<DeviceBean> beanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(CurrentHomeHolder.getInstance().getHomeId());
            // With a limit of 100, a home with 100 devices is blocked and one with 99 proceeds; a
            // null list counts as under the limit.
            if (beanList != null && beanList.size() >= getDeviceLimit()) {
                // Both listener callbacks are empty, so this branch only informs and never
                // navigates.
                FamilyDialogUtils.a(activity, "", activity.getString(R.string.ty_home_device_over_limit), activity.getString(R.string.got_it), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                    }
                });
            } else {
                this.routerPresenter.openAddDevice(this.activity,homeId);
            }
        } else {
            // The confirm handler forwards to confirmListener, and both handlers return true.
            FamilyDialogUtils.a(activity, activity.getString(R.string.ty_room_none_permission_title),
                    activity.getString(R.string.ty_contact_manager), activity.getString(R.string.cancel_tip), "", true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            if (confirmListener != null) {
                                confirmListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object o) {
                            return true;
                        }
                    });
        }
    }

    /**
     * The tag argument is stored under the "role" key, next to the home id and name, in the bundle
     * built for the add_member route.
     */
    public void openAddMember(long familyId, int tag, String familyName) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", familyId);
        bundle.putString("familyName", familyName);
        bundle.putInt("role", tag);
        Router.open(Router.buildUri(activity, "add_member", bundle));
    }

    /**
     * Sends the home's invitation code by the picked way: an SMS or an e-mail for the user to address.
     */
    public void shareInvitation(final MemberInfo info, long familyId, final String familyName) {
        // The code arrives asynchronously, so the message and intent can only be built inside the
        // callback.
        TuyaHomeSdk.getMemberInstance().getInvitationCode(familyId, new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String code) {
                // The formatted string takes the family name first and the code second, matching
                // the argument order of the resource.
                String text = activity.getString(R.string.family_share_invite_message, familyName, code);
                Intent intent;
                // Any MemberInfo other than TYPE_SMS, including null, takes the mail branch.
                if (info == MemberInfo.TYPE_SMS) {
                    // The "smsto:" URI carries no recipient, so the user picks one in the
                    // messaging app and the text travels in the "sms_body" extra.
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text);
                } else {
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text)
                            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.family_share_invite_subject, familyName));
                }
                activity.startActivity(intent);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Failures only surface as a toast through ErrorToaster; no intent is started.
                ErrorToaster.show(activity, errorCode, errorMessage);
            }
        });
    }

    public void removeMember(MemberInfo info, long familyId) {
        // Only the home id reaches the settings model.
        settingModel.removeMember(familyId);
    }

    public ArrayList<ShareItemBean> getShareItems(boolean noInviteOthers) {
        return ShareItemsProvider.getShareItems(noInviteOthers);
    }

    public void loadSettings(long homeId) {
        // handleMessage treats a message with what == 2 as the loaded member list.
        settingModel.loadMembers(homeId);
    }

    public FamilyBean getFamilyBean() {
        if (familyService == null) {
            return null;
        }
        // The SDK home is looked up by the id from familyService, which is read again on the next
        // line.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(familyService.b()).getHomeBean();
        FamilyBean familyBean = new FamilyBean();
        // This id is kept even if the SDK has no HomeBean, so callers always get a bean with at
        // least a home id once the service exists.
        familyBean.setHomeId(familyService.b());
        if(null != homeBean){
            // convertRooms fills this as one flat list of every group and device across all rooms.
            List<DeviceInRoomBean> deviceInRoomBeans = new ArrayList<>();
            familyBean.setRooms(convertRooms(homeBean.getRooms(), deviceInRoomBeans));
            familyBean.setLat(homeBean.getLat());
            familyBean.setLon(homeBean.getLon());
            familyBean.setAddress(homeBean.getGeoName());
            familyBean.setFamilyName(homeBean.getName());
            familyBean.setHomeId(homeBean.getHomeId());
        }

        return familyBean;
    }

    /**
     * Each RoomBean becomes a TRoomBean whose id list merges the room's groups and devices into
     * DeviceInRoomBean entries, sorted by display order.
     */
    private List<TRoomBean> convertRooms(List<RoomBean> roomBeans, List<DeviceInRoomBean> deviceInRoomBeans) {
        List<TRoomBean> list = new ArrayList<>();
        for (RoomBean bean : roomBeans) {
            TRoomBean tRoomBean = new TRoomBean();
            // A null background leaves the TRoomBean's own default in place.
            if (bean.getBackground() != null) {
                tRoomBean.setBackground(bean.getBackground());
            }
            List<GroupBean> groupBeans = bean.getGroupList();
            List<DeviceBean> deviceBeans = bean.getDeviceList();
            ArrayList<DeviceInRoomBean> inRoomBeans = new ArrayList();
            if (groupBeans != null && !groupBeans.isEmpty()) {
                for (GroupBean groupBean : groupBeans) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    // Group ids are numeric, so they are turned into strings to share the id field
                    // with device ids; the type field tells the two kinds apart.
                    deviceInRoomBean.setId(String.valueOf(groupBean.getId()));
                    deviceInRoomBean.setName(groupBean.getName());
                    deviceInRoomBean.setRoomName(bean.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                    deviceInRoomBean.setIconUrl(groupBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(groupBean.getDisplayOrder());
                    inRoomBeans.add(deviceInRoomBean);
                    deviceInRoomBeans.add(deviceInRoomBean);
                }
            }

            if (deviceBeans != null && !deviceBeans.isEmpty()) {
                for (DeviceBean deviceBean : deviceBeans) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    deviceInRoomBean.setId(deviceBean.getDevId());
                    deviceInRoomBean.setName(deviceBean.getName());
                    deviceInRoomBean.setRoomName(bean.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                    deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                    inRoomBeans.add(deviceInRoomBean);
                    deviceInRoomBeans.add(deviceInRoomBean);
                }
            }
            // Sorts ascending by display order: a group at order 2 and devices at 1 and 3 end up
            // as device, group, device. Collections.sort is stable, so on equal orders groups stay
            // ahead of devices because they were added first.
            Collections.sort(inRoomBeans, new Comparator<DeviceInRoomBean>() {
                @Override
                public int compare(DeviceInRoomBean first, DeviceInRoomBean second) {
                    return first.getDisplayOrder() - second.getDisplayOrder();
                }
            });

            tRoomBean.setIds(inRoomBeans);
            tRoomBean.setName(bean.getName());
            tRoomBean.setRoomId(bean.getRoomId());
            list.add(tRoomBean);
        }
        return list;
    }

    /**
     * Target of the no-permission dialog's confirm handler; its body is empty.
     */
    private FamilyDialogUtils.ConfirmListener confirmListener = new FamilyDialogUtils.ConfirmListener() {
        @Override
        public void onConfirmClick() {

        }
    };

    public void updateSettings(long familyId){
        settingModel.updateSettings(familyId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what == 2 is handled here: msg.obj must be a Result whose obj is a List, or the
        // casts throw.
        if (msg.what == 2) {
            List list = (List) ((Result) msg.obj).obj;
            view.onMembersLoaded(list);
        }
        // Every message, handled or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    public void clearShareItems(){
        ShareItemsProvider.clear();
    }
}
