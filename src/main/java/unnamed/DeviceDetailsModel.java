/*
 * Fetches dashboard entries and unit info through its own DashBoardBusiness. It reports outcomes
 * through the inherited resultSuccess and resultError with fixed codes: 101 or 201 for the
 * dashboard list, 301 or 302 for units. A successful dashboard fetch also stores the raw response
 * result under "dashboardcache".
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.model.IGetDeviceDetailsModel;

import java.util.ArrayList;

public class DeviceDetailsModel extends BaseModel implements IGetDeviceDetailsModel {

    private DashBoardBusiness business;

    public DeviceDetailsModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new DashBoardBusiness();
    }

    /**
     * The options go to the dashboard request as given.
     */
    @Override
    public void getDeviceDetails(long gid, int limit, JSONObject options) {
        business.getDashboardList(gid, limit, options, new Business.ResultListener<ArrayList<DashBoardBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DashBoardBean> dashBoardBeans, String s) {
                // Passes the server's error code and message along with this model's failure code.
                resultError(201, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DashBoardBean> dashBoardBeans, String s) {
                // Delivers the raw response result, not the parsed bean list, and does so before
                // the cache write.
                resultSuccess(101, businessResponse.getResult());
                SettingsStore.save("dashboardcache", businessResponse.getResult());
            }
        });
    }

    @Override
    public void getUnitInfo(String fieldName) {
        business.getUnitList(fieldName, new Business.ResultListener<UnitBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, UnitBean unitBean, String s) {
                resultError(302, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, UnitBean unitBean, String s) {
                // Unlike the dashboard call, this passes the parsed UnitBean.
                resultSuccess(301, unitBean);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
