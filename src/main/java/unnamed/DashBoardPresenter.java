/*
 * Drives the dashboard header: it loads a home's cached info, then asks its models for device
 * readings and weather, fetches the top background, and passes each result to IDashBoardView. The
 * three models share this presenter's mHandler, so their replies come back as messages that
 * handleMessage routes by code to the matching view method. Event bus events are a second input: a
 * page-1003 device list, home changes and background changes. The constructor registers on the bus
 * and onDestroy unregisters. familyService stays null until bindFamilyService runs, and
 * openHomeLocation does nothing while it is null.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.dashboard.activity.DeviceDetailsActivity;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.DashBoardTopBean;
import com.tuya.smart.dashboard.bean.UploadUrlBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;
import java.util.Calendar;

public class DashBoardPresenter extends BasePresenter implements UpdateEvent {
    private final Activity activity;
    /**
     * Set only by bindFamilyService, so every use checks it for null first.
     */
    private AbsFamilyService familyService;
    private DeviceDetailsModel homeInfoModel;
    private final TopIconModel topBarModel;
    private final IDashBoardView view;
    private WeatherModel weatherModel;
    /**
     * Each time the family service reports the current home, reloads that home's info with limit 10
     * and no options.
     */
    OnFamilyDetailObserver familyDetailObserver = new OnFamilyDetailObserver() {
        @Override
        public void a(HomeBean homeBean) {
            L.i("DashBoardPresenter", "onGetCurrentFamilyDetail ");
            DashBoardPresenter.this.loadHomeInfo(homeBean.getHomeId(), 10, null);
        }
    };

    @Override
    public boolean handleMessage(Message message) {
        // Each case hands the Result payload to the view. Every message, handled or not, then goes
        // on to super.handleMessage, and its value is returned.
        switch (message.what) {
            case 201:
                this.view.onDashboardFailed();
                break;
            case 401:
                // Code 401 carries a list of top beans; a null list leaves the background as it
                // was.
                ArrayList<DashBoardTopBean> arrayList = (ArrayList) ((Result) message.obj).getObj();
                if (arrayList != null) {
                    // Only the first "backendImage" entry's value becomes the background.
                    for (DashBoardTopBean next : arrayList) {
                        if ("backendImage".equals(next.getCode())) {
                            this.view.showBackground(next.getValue());
                            break;
                        }
                    }
                }
                break;
            case 403:
                // Code 403 carries an UploadUrlBean, and its upload sign URL is shown as the
                // background.
                this.view.showBackground(((UploadUrlBean) ((Result) message.obj).getObj()).getUploadSignUrl());
                break;
            case 1:
                this.view.showWeather((WeatherBean) ((Result) message.obj).getObj());
                break;
            case 2:
                this.view.onWeatherFailed();
                break;
            case 101:
                try {
                    // Code 101 carries JSON text parsed as a DashBoardBean array. A parse error is
                    // printed and the view keeps whatever it showed before.
                    this.view.showDashboard((ArrayList<DashBoardBean>) JSON.parseArray(((Result) message.obj).getObj().toString(), DashBoardBean.class));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
        return super.handleMessage(message);
    }

    public DashBoardPresenter(Activity activity, IDashBoardView view) {
        this.activity = activity;
        this.view = view;
        // All three models get mHandler, which is how their results reach handleMessage on this
        // presenter.
        this.homeInfoModel = new DeviceDetailsModel(activity, this.mHandler);
        this.weatherModel = new WeatherModel(activity, this.mHandler);
        this.topBarModel = new TopIconModel(activity, this.mHandler);
        // Registration lets the onEventMainThread methods receive bus events until onDestroy
        // unregisters.
        TuyaSdk.getEventBus().register(this);
    }

    public void requestDashBoard(long homeId, int limit, JSONObject options) {
        this.homeInfoModel.getDeviceDetails(homeId, limit, options);
    }

    public void loadWeather(double lon, double lat) {
        this.weatherModel.loadWeather(lon, lat);
    }

    public void loadTopData() {
        this.topBarModel.fetchBackendImage();
    }

    public void updateGreeting() {
        HomeTipBean homeTipBean = new HomeTipBean();
        homeTipBean.setTimeText(TimeUtils.getTimeText());
        // The greeting comes from the current calendar time and the activity's resources.
        homeTipBean.setGreetText(TimeUtils.getGreetText(this.activity, Calendar.getInstance()));
        // The picture follows DayNightUtils' daytime rule for the current clock format.
        if (DayNightUtils.isDaytime(this.activity)) {
            homeTipBean.setImageId(R.drawable.homepage_dashboard_sunlight);
        } else {
            homeTipBean.setImageId(R.drawable.homepage_dashboard_night);
        }
        this.view.showHomeTip(homeTipBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.homeInfoModel.onDestroy();
        this.weatherModel.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        if (this.familyService != null) {
            this.familyService.b(this.familyDetailObserver);
        }
    }

    @Override
    public void onEventMainThread(DashBoardPage dashBoardPage) {
        // Only page 1003 is shown. DeviceInfoSortPresenter posts its parsed lists under that page,
        // so both screens show the same readings.
        if (dashBoardPage.getPage() == 1003) {
            this.view.showDashboard(dashBoardPage.getItems());
        }
    }

    public void onEventMainThread(HomeChangedEvent homeChangedEvent) {
        L.i("DashBoardPresenter", "onEventMainThread");
        // A home change goes to the top bar model, not straight to the view.
        this.topBarModel.uploadIcon(homeChangedEvent);
    }

    public void onEventMainThread(BackgroundChangedEvent backgroundChangedEvent) {
        L.i("DashBoardPresenter", "onEventMainThread");
        this.view.showBackground(backgroundChangedEvent.getImageUrl());
    }

    public void bindFamilyService() {
        this.familyService = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (this.familyService != null) {
            this.familyService.a(this.familyDetailObserver);
        }
    }

    public void loadHomeInfo(long homeId, int limit, JSONObject options) {
        L.i("DashBoardPresenter", "gid :" + homeId);
        // A zero id means no home, so nothing loads and the view is left untouched.
        if (homeId == 0) {
            return;
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            L.i("DashBoardPresenter", "cache  checkoutHomeInfo homebean name:" + homeBean.getName() + " location  :" + homeBean.getLat() + " " + homeBean.getLon());
            // A coordinate of exactly 0.0 counts as no location. Only the greeting tip shows, and
            // neither the dashboard nor the weather is requested. For lat 0.0 and lon 120.0,
            // updateGreeting runs.
            if (homeBean.getLon() == 0.0d || homeBean.getLat() == 0.0d) {
                updateGreeting();
            } else {
                requestDashBoard(homeId, limit, options);
                loadWeather(homeBean.getLon(), homeBean.getLat());
            }
            // The home name is shown in both branches, after the greeting or the requests have
            // started.
            this.view.showHomeName(homeBean.getName());
        } else {
            // With no cached HomeBean nothing is requested and nothing is shown.
            L.i("DashBoardPresenter", "homebean = null");
        }
    }

    public void openHomeLocation(Activity activity) {
        if (this.familyService != null) {
            long homeId = this.familyService.b();
            // When the value back from the service is zero, nothing opens.
            if (homeId == 0) {
                return;
            }
            // Members who are not admins get a dialog instead of the settings screen. If the
            // service has no home or bean, the route still opens.
            if (this.familyService.a() != null && this.familyService.a().getHomeBean() != null && !this.familyService.a().getHomeBean().isAdmin()) {
                FamilyDialogUtils.a(activity, activity.getResources().getString(R.string.ty_member_not_operate), activity.getResources().getString(R.string.ty_contact_manager), (FamilyDialogUtils.ConfirmAndCancelListener) null);
                return;
            }
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
            RouteRequest routeRequest = new RouteRequest(activity, "family_location_setting");
            Bundle bundle = new Bundle();
            // The name is read from the cached HomeBean and is null when none is cached. The id is
            // always put in.
            bundle.putString("familyName", null != homeBean ? homeBean.getName() : null);
            bundle.putLong("homeId", homeId);
            bundle.putBoolean("is_family_location", true);
            routeRequest.putExtras(bundle);
            Router.open(routeRequest);
        }
    }

    public void openDeviceDetails() {
        ActivityNavigator.navigate(this.activity, DeviceDetailsActivity.class, 0, false);
        StatTracker.trackEvent("49jzyd5q6gNluU4TMNWfZ");
    }
}
