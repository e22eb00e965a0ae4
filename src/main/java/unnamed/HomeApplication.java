/*
 * Application entry point. It prepares the service locator and the Tuya home SDK, then registers
 * one implementation per service interface, keyed by that interface's class name. Callers look
 * services up with the same interface class, so a registration must use the exact type they ask
 * for. Two services share objects: the family list service gets the registered family service, and
 * the scene domain service gets the registered scene list UI service.
 */
package unnamed;

import android.app.Application;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.FamilyServiceStandIn;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.SceneDomainServiceStandIn;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.FamilyBusinessServiceStandIn;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.familylist.api.FamilyListServiceStandIn;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.list.ui.api.SceneListUiServiceStandIn;
import com.tuya.smart.scene.api.AbSceneAddListService;
import com.tuya.smart.scene.ui.AbSceneAddListServiceImpl;
import com.tuya.smart.sociallogin_api.AmazonLoginStandIn;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.sociallogin_api.GoogleFlipServiceStandIn;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.StatServiceStandIn;

/**
 * Sets up the SDK and registers this module's service and the host app's services.
 */
public class HomeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // init must come first because it clears earlier registrations. It also sets the context
        // that SettingsStore reads.
        AppServiceLocator.init(this);
        TuyaHomeSdk.init(this);
        AppServiceLocator locator = AppServiceLocator.getInstance();
        // Kept in locals so the family list and scene domain services receive the very instances
        // registered under their own interfaces.
        AbsFamilyService familyService = new FamilyServiceStandIn();
        AbsSceneListUiService sceneListUiService = new SceneListUiServiceStandIn();
        locator.registerService(AbSceneAddListService.class.getName(), new AbSceneAddListServiceImpl());
        locator.registerService(StatService.class.getName(), new StatServiceStandIn());
        locator.registerService(AbsFamilyService.class.getName(), familyService);
        locator.registerService(AbsFamilyListService.class.getName(), new FamilyListServiceStandIn(familyService));
        locator.registerService(AbsFamilyBusinessService.class.getName(), new FamilyBusinessServiceStandIn());
        locator.registerService(AbsSceneListUiService.class.getName(), sceneListUiService);
        locator.registerService(AbsSceneDomainService.class.getName(), new SceneDomainServiceStandIn(sceneListUiService));
        locator.registerService(GoogleFlipService.class.getName(), new GoogleFlipServiceStandIn());
        locator.registerService(ITuyaAmazonLogin.class.getName(), new AmazonLoginStandIn());
    }
}
