/*
 * Shows a horizontal strip of pinned manual scenes with its own scroll indicator, held as a single
 * static instance. getInstance replaces the weak activity reference on each call; createView must
 * run before scene data arrives, because e() writes to the adapter, the scroll bar and the root
 * view that it creates. The constructor passes this instance to the list UI service, and destroy
 * passes it to the service again, tears down the presenter and clears the static instance so the
 * next getInstance builds a fresh one.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;
import com.tuya.smart.scene.base.bean.BannerLeadBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.scene.ui.widget.adapter.SceneRcyAdapter;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HouseSceneManager implements OnSceneDataLoadedObserver, ISceneListView {
    /**
     * Static and weak, so the activity is not kept alive by this class; every getInstance call
     * overwrites it with the caller's activity.
     */
    private static WeakReference<Activity> activityRef;
    private static HouseSceneManager instance;
    private View rootView;
    private RecyclerView recyclerView;
    private RelativeLayout scrollBarLayout;
    private ImageView scrollBlock;
    private HouseSceneListPresenter presenter;
    private AbsSceneListUiService listUiService;
    private SceneRcyAdapter adapter;
    /**
     * Running sum of horizontal scroll deltas, used instead of asking the list for its offset;
     * initRecyclerView resets it for each new view.
     */
    private int scrollOffset = 0;

    /**
     * Private so that instances only come from getInstance; the service call is skipped when the
     * locator has no list UI service.
     */
    private HouseSceneManager() {
        this.listUiService = (AbsSceneListUiService) AppServiceLocator
                .getInstance()
                .getService(AbsSceneListUiService.class.getName());
        if (listUiService != null) {
            this.listUiService.a(this);
        }
    }

    public static HouseSceneManager getInstance(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // An instance that already exists is reused, so only the activity reference changes on
        // later calls.
        if (instance == null) {
            instance = new HouseSceneManager();
        }
        return instance;
    }

    public void loadScenes() {
        AbsSceneDomainService domainService = (AbsSceneDomainService) AppServiceLocator
                .getInstance()
                .getService(AbsSceneDomainService.class.getName());
        // The executor comes from SceneDomainExecutor and the second argument is null.
        domainService.a().a(SceneDomainExecutor.getExecutor(), null);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        rootView = inflater.inflate(
                R.layout.scence_recycle_item,
                container,
                attachToRoot
        );
        // The list and its adapter are set up before the presenter is created.
        initRecyclerView();
        initPresenter();
        return rootView;
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv_scene);
        scrollBlock = rootView.findViewById(R.id.iv_block);
        scrollBarLayout = rootView.findViewById(R.id.rl_bar);
        // A newly inflated list starts at offset 0, so the stale sum from an earlier view is
        // discarded.
        scrollOffset = 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                activityRef.get(),
                RecyclerView.HORIZONTAL,
                false
        );
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SceneRcyAdapter(activityRef.get());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrollable distance is content width minus visible width: a range of 1500 in a
                // 500-wide list gives 1000.
                float totalScroll = (float) HouseSceneManager.this.recyclerView.computeHorizontalScrollRange() - HouseSceneManager.this.recyclerView.getWidth();
                scrollOffset += dx;
                // With 1000 scrollable and an offset of 250, progress is 0.25.
                float currentProgress = scrollOffset / totalScroll;
                // The block travels the bar width minus its own width; a 300 bar and a 60 block
                // give 240, so 0.25 progress moves it by 60.
                float scrollBarLength = scrollBarLayout.getWidth() - scrollBlock.getWidth();
                float moveDistance = scrollBarLength * currentProgress;
                scrollBlock.setTranslationX(moveDistance);
                L.i("HouseSceneManager", "onScrolled===" + currentProgress);
            }
        });
    }

    private void initPresenter() {
        // The presenter is built only once per instance and survives later createView calls until
        // destroy.
        if (presenter == null) {
            presenter = new HouseSceneListPresenter(activityRef.get(), this);
        }
    }

    /**
     * Once this returns, every static field is null and the next getInstance call starts from
     * scratch.
     */
    public void destroy() {
        if (listUiService != null) {
            listUiService.b(this);
        }

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        instance = null;
    }

    @Override
    public void g() {
        // Uses the activity only while it is still referenced and not finishing.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            FamilyDialogUtils.a(
                    activityRef.get(),
                    activityRef.get().getString(R.string.ty_member_not_operate),
                    activityRef.get().getString(R.string.ty_contact_manager),
                    activityRef.get().getString(R.string.got_it),
                    null
            );
        }
    }

    @Override
    public void h() {

    }

    @Override
    public void i() {

    }

    @Override
    public void a(String isSelectFamily) {

    }

    @Override
    public void a(boolean isShowPermissionDialog) {

    }

    @Override
    public void a(String distributionNetWorkType, boolean isDevice) {

    }

    @Override
    public void a(int distributeNetWorkType, boolean keepChoose) {

    }

    /**
     * Called when the scene data has loaded.
     */
    @Override
    public void e() {
        List<SmartSceneBean> originalList = SceneDataModelManager.getInstance().getManualSceneBeans();
        List<SmartSceneBean> filteredList = new ArrayList<>();
        // Keeps only scenes marked as top, in their original order, and stops adding once 120 have
        // been kept.
        for (SmartSceneBean sceneBean : originalList) {
            if (sceneBean.isTop() && filteredList.size() < 120) {
                filteredList.add(sceneBean);
            }
        }
        L.i("HouseSceneManager", "onDataLoaded===" + filteredList.size());
        adapter.setScenes(filteredList);
        // Fewer than 5 scenes hides the indicator as INVISIBLE, which keeps its space in the
        // layout.
        scrollBarLayout.setVisibility(filteredList.size() < 5 ? View.INVISIBLE : View.VISIBLE);
        // With no pinned scenes the whole root view is GONE and takes no space.
        if (filteredList.size() <= 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(List<BannerLeadBean> lead) {

    }
}
