/*
 * Sends a new order of dashboard entries to the server and reports back with code 1500 on success
 * or 1501 on failure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.model.IDeviceInfoSortModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoSortModelImpl extends BaseModel implements IDeviceInfoSortModel {

    private DashBoardBusiness business;

    public DeviceInfoSortModelImpl(Context context, SafeHandler handler) {
        super(context, handler);
        business = new DashBoardBusiness();
    }

    /**
     * The id order follows the list order, which defines the new sort; an empty list sends an
     * empty array. The ids are serialized and parsed again to get a fastjson JSONArray.
     */
    public void sortDevices(ArrayList<DashBoardBean> list) {
        List<Long> ids = new ArrayList<>();
        for (DashBoardBean dpBean : list) {
            ids.add(dpBean.getId());
        }
        JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(ids));
        business.sortDashboard(jsonArray, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                resultError(1501, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                // The success payload is the whole list serialized to a JSON string, not the
                // server's response.
                resultSuccess(1500, JSON.toJSONString(list));

            }
        });
    }


    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
