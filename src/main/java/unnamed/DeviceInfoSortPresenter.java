/*
 * Presents device readings, weather and units on the sort screen through IDeviceInfoSortView. Its
 * models post replies to the shared mHandler, and handleMessage routes them by code. Parsed device
 * lists are also posted on the event bus as DashBoardPage 1003, which DashBoardPresenter shows.
 * The constructor registers on the bus and onDestroy unregisters, but this class's own
 * DashBoardPage handler is empty, so its own posts change nothing here.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.model.IGetDeviceDetailsModel;
import com.tuya.smart.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;

public class DeviceInfoSortPresenter extends BasePresenter implements UpdateEvent {
    private DeviceInfoSortModelImpl deviceInfoModel;
    private IGetDeviceDetailsModel deviceDetailsModel;
    private IDeviceInfoSortView view;
    private WeatherModel weatherModel;

    @Override
    public void onEventMainThread(DashBoardPage dashBoardPage) {
    }

    public DeviceInfoSortPresenter(Context context, IDeviceInfoSortView view) {
        this.deviceInfoModel = new DeviceInfoSortModelImpl(context, this.mHandler);
        this.deviceDetailsModel = new DeviceDetailsModel(context, this.mHandler);
        this.view = view;
        TuyaSdk.getEventBus().register(this);
        this.weatherModel = new WeatherModel(context, this.mHandler);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Handled codes return true, and only unknown codes reach super.handleMessage. Codes 2 and
        // 1501 are consumed with no view change.
        switch (message.what) {
            case 101:
                try {
                    ArrayList<DashBoardBean> parseArray = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) message.obj).getObj().toString(), DashBoardBean.class);
                    this.view.showDashboard(parseArray);
                    // The same parsed list is posted so that DashBoardPresenter's page-1003
                    // handler refreshes the dashboard too.
                    TuyaSdk.getEventBus().post(new DashBoardPage(1003, parseArray));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case 201:
                // A failure shows an empty list rather than leaving the old one.
                this.view.showDashboard(new ArrayList());
                return true;
            default:
                switch (message.what) {
                    case 1:
                        this.view.showWeather((WeatherBean) ((Result) message.obj).getObj());
                        return true;
                    case 2:
                        return true;
                    case 301:
                        this.view.showUnits((UnitBean) ((Result) message.obj).getObj());
                        return true;
                    case 302:
                        this.view.onUnitsFailed();
                        return true;
                    default:
                        switch (message.what) {
                            case 1500:
                                try {
                                    // Code 1500 goes to the bus only, and the sort view is not
                                    // updated. A parse error is printed, and the message still
                                    // counts as handled.
                                    TuyaSdk.getEventBus().post(new DashBoardPage(1003, (ArrayList<DashBoardBean>) JSON.parseArray(((Result) message.obj).getObj().toString(), DashBoardBean.class)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            case 1501:
                                return true;
                            default:
                                return super.handleMessage(message);
                        }
                }
        }
    }

    public void requestDeviceDetails(long homeId, int limit, JSONObject options) {
        this.deviceDetailsModel.getDeviceDetails(homeId, limit, options);
    }

    public void updateSortedList(ArrayList<DashBoardBean> items) {
        this.deviceInfoModel.sortDevices(items);
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first, so no bus event arrives while the model is being torn down.
        TuyaSdk.getEventBus().unregister(this);
        this.deviceInfoModel.onDestroy();
        super.onDestroy();
    }

    public void loadWeather(double lon, double lat) {
        this.weatherModel.loadWeather(lon, lat);
    }

    public void loadDeviceDetail(String fieldName) {
        this.deviceDetailsModel.getUnitInfo(fieldName);
    }
}
