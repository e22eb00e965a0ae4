/*
 * Wraps remote API calls. Each method builds an ApiParams with an API name and version and adds
 * the post fields. It then hands them to the inherited asyncRequest or asyncArrayList, together
 * with the class the result is parsed into and the caller's listener. Only getWeather,
 * getUnitList, setUserProperty, getUserProperties and getUploadSignUrl mark their request as
 * needing a session. TopIconModel chains getUploadSignUrl, confirmUpload and getFileSignUrl into
 * one upload flow.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.DashBoardTopBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.UploadUrlBean;
import com.tuya.smart.dashboard.bean.WeatherBean;

import java.util.ArrayList;

public class DashBoardBusiness extends Business {

    /**
     * The result is parsed as a list of DashBoardBean; options is forwarded as a JSON object.
     */
    public void getDashboardList(long gid, int limit, JSONObject options, ResultListener<ArrayList<DashBoardBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.location.dashboard.list", "3.0");
        params.putPostData("gid", gid);
        params.putPostData("limit", limit);
        params.putPostData("options", options);
        asyncArrayList(params, DashBoardBean.class, listener);
    }

    /**
     * ids is the full ordered list of dashboard ids, and the raw listener receives the result
     * typed as String.
     */
    public void sortDashboard(JSONArray dashIds, ResultListener listener) {
        ApiParams params = new ApiParams("tuya.m.location.dashboard.sort", "1.0");
        params.putPostData("ids", dashIds);
        asyncRequest(params, String.class, listener);
    }

    public void getWeather(double longitude, double latitude, ResultListener<WeatherBean> listener) {
        ApiParams params = new ApiParams("tuya.p.weather.city.aggregate", "2.0");
        params.setSessionRequire(true);
        // Coordinates are sent as decimal strings; for example, 120.5 becomes "120.5".
        params.putPostData("lon", "" + longitude);
        params.putPostData("lat", "" + latitude);
        asyncRequest(params, WeatherBean.class, listener);
    }

    @Override
    public void onDestroy() {
        L.i("DashBoardBusiness", "onDestroy");
        super.onDestroy();
    }

    public void getUnitList(String fieldName, ResultListener<UnitBean> listener) {
        ApiParams params = new ApiParams("tuya.m.location.dashboard.unit.list.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("fieldName", fieldName);
        asyncRequest(params, UnitBean.class, listener);
    }

    /**
     * props is a JSON string, such as the one saveBackendImage in TopIconModel builds.
     */
    public void setUserProperty(String props, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.user.property.setting", "1.0");
        params.setSessionRequire(true);
        params.putPostData("props", props);
        asyncRequest(params, Object.class, listener);
    }

    /**
     * code selects which user property is read; TopIconModel passes "backendImage".
     */
    public void getUserProperties(String code, ResultListener<ArrayList<DashBoardTopBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.user.properties.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("code", code);
        asyncArrayList(params, DashBoardTopBean.class, listener);
    }

    /**
     * The returned UploadUrlBean carries the signed upload URL and the file id that the later
     * confirm call needs.
     */
    public void getUploadSignUrl(String fileName, String fileType, Long fileSize, Integer uploadType, ResultListener<UploadUrlBean> listener) {
        ApiParams params = new ApiParams("tuya.m.user.upload.sign.url", "1.0");
        params.setSessionRequire(true);
        params.putPostData("fileName", fileName);
        params.putPostData("fileType", fileType);
        params.putPostData("fileSize", fileSize);
        params.putPostData("uploadType", uploadType);
        asyncRequest(params, UploadUrlBean.class, listener);
    }

    public void confirmUpload(Integer fileId, String fileName, Integer encryptType, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.storage.upload.confirm", "1.0");
        // longValue() unboxes, so a null fileId throws before any request is built; the same holds
        // in getFileSignUrl.
        params.putPostData("fileId", fileId.longValue());
        params.putPostData("fileName", fileName);
        params.putPostData("encryptType", encryptType);
        asyncRequest(params, Object.class, listener);
    }

    public void getFileSignUrl(Integer fileId, ResultListener<UploadUrlBean> listener) {
        ApiParams params = new ApiParams("tuya.m.storage.file.sign.url", "1.0");
        params.putPostData("fileId", fileId.longValue());
        asyncRequest(params, UploadUrlBean.class, listener);
    }
}
