/*
 * Takes a scene list view but keeps no reference to it, and passes only the activity to
 * BasePresenter.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.main.view.ISceneListView;

/**
 * Presenter of the pinned-scenes strip; the scenes reach the strip through the list UI service,
 * so this presenter only owns the handler that onDestroy releases.
 */
public class HouseSceneListPresenter extends BasePresenter {

    public HouseSceneListPresenter(Activity activity, ISceneListView view) {
        super(activity);
    }
}
