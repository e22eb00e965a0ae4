/*
 * The contract between the more-services screen and its logic: the view shows and hides loading,
 * lists service groups, and receives one success-or-failure result.
 */
package com.tuya.smart.personal_third_service.controller;

import com.tuya.smart.personal_third_service.bean.ServiceBean;

import java.util.List;

public interface MoreServiceController {

    interface MoreServiceView {
        void showLoading();

        void hideLoading();

        void showServices(List<ServiceBean> services);

        /**
         * success false: the load failed or found nothing, msg says why; true: msg is the ECHO_SUPPORT
         * integration's url.
         */
        void onRequestResult(boolean success, String msg);
    }
}
