/*
 * Builds the home page from two views created in code and added to layout containers: the
 * dashboard header from DashBoardView and the scene strip from HouseSceneManager. Scenes are
 * reloaded on every onResume and each time the family observer fires. A picture returned for
 * request code 2 is posted as HomeChangedEvent on the SDK event bus. onDestroy releases the
 * dashboard, passes the same observer to b and destroys the scene manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.api.AbSceneAddListService;
import com.tuya.smart.sdk.TuyaSdk;

import java.io.File;

/**
 * The home page: the dashboard header, the pinned scenes and the add button.
 */
public class HomeActivity extends Activity {
    private DashBoardView dashBoardView;
    private HouseSceneManager sceneManager;
    /**
     * Null when no family service is registered, and every use checks for that.
     */
    private AbsFamilyService familyService;
    /**
     * A change of the current home while the page is open loads that home's scenes again.
     */
    private final OnFamilyDetailObserver familyDetailObserver = new OnFamilyDetailObserver() {
        @Override
        public void a(HomeBean homeBean) {
            sceneManager.loadScenes();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        ViewGroup dashboardContainer = findViewById(R.id.home_dashboard_container);
        dashBoardView = new DashBoardView(this);
        // attachToRoot is false, so the view is added exactly once, by addView here.
        dashboardContainer.addView(dashBoardView.createView(getLayoutInflater(), dashboardContainer, false));
        ViewGroup sceneContainer = findViewById(R.id.home_scene_container);
        sceneManager = HouseSceneManager.getInstance(this);
        sceneContainer.addView(sceneManager.createView(getLayoutInflater(), sceneContainer, false));
        familyService = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            // The observer lives in a field so that the same instance can be passed to b in
            // onDestroy.
            familyService.a(familyDetailObserver);
        }
        findViewById(R.id.btn_home_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetched from the locator at tap time. HomeApplication registers
                // AbSceneAddListServiceImpl under this name.
                AbSceneAddListService service = (AbSceneAddListService) AppServiceLocator.getInstance().getService(AbSceneAddListService.class.getName());
                service.openSceneAddPage(HomeActivity.this, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show as well as on return, so scenes saved on other pages appear in the
        // strip.
        sceneManager.loadScenes();
    }

    /**
     * The cropped picture (request code 2 from DashBoardView) becomes the new background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // HomeChangedEvent reads the file's name and length when it is built, here on the main
            // thread.
            TuyaSdk.getEventBus().post(new HomeChangedEvent(new File(data.getData().getPath())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dashBoardView.release();
        if (familyService != null) {
            familyService.b(familyDetailObserver);
        }
        sceneManager.destroy();
    }
}
