/*
 * Creates a scene through the Tuya scene manager in the home that CurrentHomeHolder reports at
 * call time. Success posts PageCloseEvent on the SDK event bus, and failure shows the message, or
 * the code, as a toast. The view passed to the constructor is not kept.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaResultCallback;

/**
 * Saves a new scene (type 0) or automation (type 1) in the current home. showOnHome pins it to
 * the home page. Once saved, PageCloseEvent closes the create page and the add menu.
 */
public class ScenePresenter extends BasePresenter {
    private final Activity activity;

    public ScenePresenter(Activity activity, ISceneListView view) {
        super(activity);
        this.activity = activity;
    }

    public void createScene(int type, String iconUri, String name, boolean showOnHome) {
        // The home id is read on each call, and it is 0 when no family service is registered.
        TuyaHomeSdk.getSceneManagerInstance().createScene(CurrentHomeHolder.getInstance().getHomeId(), name, showOnHome, iconUri, type, new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onSuccess(SceneBean result) {
                // Only the event is sent; the created SceneBean is not used here.
                TuyaSdk.getEventBus().post(new PageCloseEvent());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ErrorToaster.show(activity, errorCode, errorMessage);
            }
        });
    }
}
