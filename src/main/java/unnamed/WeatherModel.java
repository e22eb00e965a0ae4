/*
 * Requests weather for a longitude and latitude and reports through the shared handler: code 1
 * with the WeatherBean on success, code 2 on failure. These are the codes the presenters'
 * handleMessage methods switch on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.WeatherBean;

public class WeatherModel extends BaseModel {
    private DashBoardBusiness weatherApi;

    public WeatherModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        this.weatherApi = new DashBoardBusiness();
    }

    public void loadWeather(double lon, double lat) {
        this.weatherApi.getWeather(lon, lat, new Business.ResultListener<WeatherBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, WeatherBean weatherBean, String str) {
                handleError(businessResponse, weatherBean, str);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, WeatherBean weatherBean, String str) {
                handleResult(businessResponse, weatherBean, str);
            }

            public void handleError(BusinessResponse businessResponse, WeatherBean weatherBean, String str) {
                WeatherModel.this.resultError(2, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            public void handleResult(BusinessResponse businessResponse, WeatherBean weatherBean, String str) {
                // A success whose condition is null or empty is still reported as failure code 2,
                // with the response's error code and message. DashBoardPresenter then calls
                // onWeatherFailed and hides the layout.
                if (TextUtils.isEmpty(weatherBean.getCondition())) {
                    WeatherModel.this.resultError(2, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                } else {
                    WeatherModel.this.resultSuccess(1, weatherBean);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check guards against the API never having been created, so onDestroy can be
        // called more than once.
        if (this.weatherApi != null) {
            this.weatherApi.onDestroy();
        }
    }
}
