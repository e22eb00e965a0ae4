/*
 * Loads third-party integrations for a "more services" screen and routes taps on its entries.
 * loadServices sends the request through ThirdIntegrationBusiness, turns the reply into service
 * beans through the model, hands them to the view, and also reports the URL of any integration
 * that findEchoIntegration returns. onServiceClick tracks the entry's event, then picks one path
 * by tag and attribute key: a phone-binding prompt for the two push tags, the login object or the
 * flip service for the two support keys, and the web page for everything else. Both async branches
 * show LoadingDialog before their call and dismiss it in each callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal_third_service.bean.ServiceBean;
import com.tuya.smart.personal_third_service.bean.SingleServiceBean;
import com.tuya.smart.personal_third_service.bean.ThirdIntegrationBean;
import com.tuya.smart.personal_third_service.controller.MoreServiceController;
import com.tuya.smart.personal_third_service.model.MoreServiceModel;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.sociallogin_api.ITuyaAlexaSupport;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaGoogleFlipDpLink;
import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreServicePresenter extends BasePresenter {
    private MoreServiceController.MoreServiceView view;
    private MoreServiceModel model;
    private ThirdIntegrationBusiness integrationBusiness;

    public MoreServicePresenter(MoreServiceController.MoreServiceView view) {
        this.view = view;
        // The constructor stores the view and builds its model and business objects directly,
        // without receiving a context.
        model = new MoreServiceModelImpl();
        integrationBusiness = new ThirdIntegrationBusiness();
    }

    /**
     * Loading is shown before the request. The success path hides it through the view and the
     * failure path through LoadingDialog, so each branch must end it itself.
     */
    public void loadServices(final Context context) {
        view.showLoading();
        integrationBusiness.getIntegrations(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> thirdPartyIntegrationBeans, String apiName) {
                onLoadFailed(bizResponse, thirdPartyIntegrationBeans, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> thirdPartyIntegrationBeans, String apiName) {
                onLoadSuccess(bizResponse, thirdPartyIntegrationBeans, apiName);
            }

            // Plain helper methods on the anonymous listener, which only the two callbacks above
            // call.
            public void onLoadFailed(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> thirdPartyIntegrationBeans, String apiName) {
                view.onRequestResult(false, bizResponse.getErrorMsg());
                LoadingDialog.dismiss();
            }

            public void onLoadSuccess(BusinessResponse bizResponse, ArrayList<ThirdIntegrationBean> thirdPartyIntegrationBeans, String apiName) {
                List<ServiceBean> list = model.getServices(context, thirdPartyIntegrationBeans);
                // A null or empty list is reported as a failure with the response's error message,
                // yet the method goes on to check for the integration and hide loading.
                if (list != null && list.size() > 0) {
                    view.showServices(list);
                }else {
                    view.onRequestResult(false, bizResponse.getErrorMsg());
                }

                // Runs whether or not services were found, so a success report carrying the URL
                // can follow a failure report in the same reply.
                ThirdIntegrationBean bean = model.findEchoIntegration(thirdPartyIntegrationBeans);
                if (bean != null) {
                    String url = bean.getUrl();
                    view.onRequestResult(true,url);
                }

                view.hideLoading();
            }
        });
    }

    public void onServiceClick(final Activity activity, final SingleServiceBean bean) {
        String eventName = bean.getEventName();
        // Entries without an event name are not tracked but are still routed.
        if (!TextUtils.isEmpty(eventName)) {
            StatTracker.trackEvent(eventName);
        }
        // Tags are compared with the constant first, so a null tag falls through to the later
        // branches without throwing.
        if ("personal_push_call_service".equals(bean.getTag())) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            // A null user skips the prompt and opens the web page; only a signed-in user with an
            // empty mobile number is asked to bind a phone.
            if (user != null && TextUtils.isEmpty(user.getMobile())) {
                FamilyDialogUtils.a(activity, AppServiceLocator.getContext().getString(R.string.scene_usage_tip), AppServiceLocator.getContext().getString(R.string.scene_bind_phone_tips),
                        AppServiceLocator.getContext().getString(R.string.ty_bind_phone_num_now),
                        AppServiceLocator.getContext().getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                // Confirming leaves this screen for phone binding instead of
                                // opening the service URL.
                                PhoneBindNavigator.openBindPhone(activity);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            } else {
                openWebPage(activity,bean.getUrl());
            }
        }else if ("personal_push_sms_service".equals(bean.getTag())) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            // Same rule as the call service: with an empty mobile number the prompt only carries a
            // different message.
            if (user != null && TextUtils.isEmpty(user.getMobile())) {
                FamilyDialogUtils.a(activity, AppServiceLocator.getContext().getString(R.string.scene_usage_tip), AppServiceLocator.getContext().getString(R.string.scene_bind_note_tips),
                        AppServiceLocator.getContext().getString(R.string.ty_bind_phone_num_now),
                        AppServiceLocator.getContext().getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                PhoneBindNavigator.openBindPhone(activity);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            } else {
                openWebPage(activity,bean.getUrl());
            }
        } else if (!TextUtils.isEmpty(bean.getTag()) && "ECHO_SUPPORT".equals(bean.getAttributeKey())) {
            final ITuyaAmazonLogin login = AmazonLoginProvider.getLogin();
            // Without a login object the entry falls back to its web page and no loading is shown.
            if (login != null) {
                LoadingDialog.show(activity, "");
                login.a(activity, new ITuyaAlexaSupport() {
                    @Override
                    public void a(boolean isSupport) {
                        // Loading is dismissed first, whatever the support answer is.
                        LoadingDialog.dismiss();
                        if (isSupport) {
                            // Reports the entry's click.
                            StatService statService= (StatService) AppServiceLocator.getInstance().getService(StatService.class.getName());
                            if (statService != null) {
                                statService.event("84dd2aead73558e6501eee6a32b6c5e1");
                            }

                            // Only after a positive answer and the stat event are the entry's URL
                            // and title handed to the login object.
                            login.a(activity, bean.getUrl(), bean.getTitle());
                        } else {
                            // A negative answer opens the entry's URL as a plain web page.
                            openWebPage(activity,bean.getUrl());
                        }
                    }
                });
            }else {
                openWebPage(activity,bean.getUrl());
            }
        } else if (!TextUtils.isEmpty(bean.getTag()) && "GOOGLE_HOME_SUPPORT".equals(bean.getAttributeKey())) {
            LoadingDialog.show(activity, "");
            // Loading is already showing when this lookup runs, so the callbacks below are the
            // only place it ends.
            GoogleFlipService googleFlipService = (GoogleFlipService) AppServiceLocator.getInstance().getService(GoogleFlipService.class.getName());
            googleFlipService.a(new ITuyaGoogleFlipDpLink() {
                @Override
                public void a(final GoogleDpLinkBean linkBean) {
                    LoadingDialog.dismiss();
                    // A null link bean only dismisses loading; nothing is opened.
                    if (linkBean != null) {
                        if (linkBean.isSupportDeepLink()) {
                            // The bound route receives the deep link, the entry URL and the skill
                            // name; the unbound route gets only the first two.
                            if (linkBean.isBind()){
                                Bundle bundle = new Bundle();
                                bundle.putString("dp_link", linkBean.getLinkUrl());
                                bundle.putString("other_link", bean.getUrl());
                                bundle.putString("skill", linkBean.getSkillName());
                                Router.open(activity, "tuyaSmart://bind_google", bundle);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("dp_link", linkBean.getLinkUrl());
                                bundle.putString("other_link", bean.getUrl());
                                Router.open(activity, "tuyaSmart://unbind_google", bundle);
                            }
                        } else {
                            // Without deep-link support the entry's URL opens as a web page.
                            openWebPage(activity,bean.getUrl());
                        }
                    }
                }

                @Override
                public void a() {
                    LoadingDialog.dismiss();
                    openWebPage(activity,bean.getUrl());
                }
            });
        }  else {
            // Every tag and key that no branch above matches ends here.
            openWebPage(activity,bean.getUrl());
        }
    }

    public void openWebPage(Activity activity,String url) {
        Bundle bundle = new Bundle();
        // The URL is passed under the "Uri" key in the bundle for the tuyaweb route.
        bundle.putString("Uri", url);
        Router.open(Router.buildUri(activity, "tuyaweb", bundle));
    }

}
