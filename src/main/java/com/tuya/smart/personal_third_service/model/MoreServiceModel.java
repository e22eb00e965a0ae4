/*
 * Turns the cloud's integration list into service groups for display. It also picks out the
 * ECHO_SUPPORT integration, whose url the view receives on success.
 */
package com.tuya.smart.personal_third_service.model;

import android.content.Context;

import com.tuya.smart.personal_third_service.bean.ServiceBean;
import com.tuya.smart.personal_third_service.bean.ThirdIntegrationBean;

import java.util.ArrayList;
import java.util.List;

public interface MoreServiceModel {
    /**
     * The integrations as service groups to show.
     */
    List<ServiceBean> getServices(Context context, ArrayList<ThirdIntegrationBean> integrations);

    /**
     * The integration whose attributeKey is ECHO_SUPPORT, or null.
     */
    ThirdIntegrationBean findEchoIntegration(ArrayList<ThirdIntegrationBean> integrations);
}
