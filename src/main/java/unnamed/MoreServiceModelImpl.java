/*
 * Adapts the third-party integration list for the services screen. getServices copies each
 * integration into a SingleServiceBean under one ServiceBean group, and findEchoIntegration picks
 * one integration by its attribute key.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.personal_third_service.bean.ServiceBean;
import com.tuya.smart.personal_third_service.bean.SingleServiceBean;
import com.tuya.smart.personal_third_service.bean.ThirdIntegrationBean;
import com.tuya.smart.personal_third_service.model.MoreServiceModel;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceModelImpl implements MoreServiceModel {

    /**
     * One ServiceBean holding a SingleServiceBean per integration, in order; empty without
     * integrations.
     */
    @Override
    public List<ServiceBean> getServices(Context context, ArrayList<ThirdIntegrationBean> integrations) {
        List<ServiceBean> result = new ArrayList<>();
        // Null and empty input both give an empty list, not a group with no entries.
        if (integrations == null || integrations.isEmpty()) {
            return result;
        }
        List<SingleServiceBean> services = new ArrayList<>();
        // For example, three integrations give one ServiceBean whose list holds three
        // SingleServiceBeans in the same order.
        for (ThirdIntegrationBean integration : integrations) {
            SingleServiceBean service = new SingleServiceBean();
            service.setId(integration.getId());
            service.setTitle(integration.getTitle());
            service.setIcon(integration.getIcon());
            service.setUrl(integration.getUrl());
            service.setTag(integration.getTag());
            service.setAttributeKey(integration.getAttributeKey());
            service.setEventName(integration.getEventName());
            services.add(service);
        }
        ServiceBean serviceBean = new ServiceBean();
        serviceBean.setList(services);
        result.add(serviceBean);
        return result;
    }

    /**
     * The integration whose attributeKey is ECHO_SUPPORT, or null.
     */
    @Override
    public ThirdIntegrationBean findEchoIntegration(ArrayList<ThirdIntegrationBean> integrations) {
        if (integrations != null) {
            for (ThirdIntegrationBean integration : integrations) {
                // The constant comes first, so an integration with a null key is skipped rather
                // than throwing. When several integrations share the key, the first one wins.
                if ("ECHO_SUPPORT".equals(integration.getAttributeKey())) {
                    return integration;
                }
            }
        }
        return null;
    }
}
