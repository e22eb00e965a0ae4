package unnamed;

import android.app.Activity;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.main.view.ISceneListView;

/**
 * Presenter of the pinned-scenes strip; the scenes reach the strip through the list UI service.
 */
public class HouseSceneListPresenter extends BasePresenter {
    private Activity activity;
    private ISceneListView view;

    public HouseSceneListPresenter(Activity activity, ISceneListView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        view = null;
    }
}
