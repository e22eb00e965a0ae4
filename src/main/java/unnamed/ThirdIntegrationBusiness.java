/*
 * Requests the third-party integration list from the cloud API and hands the parsed list to the
 * listener asynchronously.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal_third_service.bean.ThirdIntegrationBean;

import java.util.ArrayList;

/** Loads the third-party integrations shown on the voice-services page. */
public class ThirdIntegrationBusiness extends Business {

    public void getIntegrations(ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.integration.third.list", "1.0");
        // The call is marked as needing the signed-in session.
        params.setSessionRequire(true);
        // Each array element is parsed as a ThirdIntegrationBean before the list reaches the
        // listener.
        asyncArrayList(params, ThirdIntegrationBean.class, listener);
    }
}
