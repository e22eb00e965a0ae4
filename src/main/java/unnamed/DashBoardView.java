package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.dashboard.adapter.DashBoardRcyAdapter;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.home.HomeTipBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DashBoardView implements View.OnClickListener, IDashBoardView, OnSceneDataLoadedObserver {
    private static boolean hasLocation = false;
    private static boolean weatherLoaded = false;
    private static boolean dashboardLoaded = false;
    private RelativeLayout dashboardLayout;
    private RelativeLayout recyclerLayout;
    private TextView welcomeText;
    private TextView locationText;
    private View rootView;
    private RecyclerView deviceRecycler;
    private DashBoardRcyAdapter deviceAdapter;
    private DashBoardPresenter presenter;
    private SimpleDraweeView backgroundImage;
    private AbsFamilyListService familyListService;
    private ImageView blockImage;
    private RelativeLayout barLayout;
    private FrameLayout weatherLayout;
    private View blankView;
    private AbsSceneListUiService sceneService;
    private final Activity activity;
    /**
     * Stays null until initViews runs, so showDashboard needs createView to have run first.
     */
    private ArrayList<DashBoardBean> dashBoardBeans = null;
    /**
     * Sum of every dx since the listener was added. It is never reset, not even when the adapter
     * gets new items.
     */
    private int scrollOffset = 0;

    public DashBoardView(Activity activity) {
        this.activity = activity;
        // The scene service is looked up once. When present, this view is passed to its a method
        // here, and release passes it to b.
        sceneService = (AbsSceneListUiService) AppServiceLocator.getInstance().getService(AbsSceneListUiService.class.getName());
        if (sceneService != null) {
            sceneService.a(this);
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        rootView = inflater.inflate(R.layout.homepage_layout_dashboard, container, attachToRoot);
        // initPresenter must come first, because initViews calls presenter.bindFamilyService.
        initPresenter();
        initViews();
        return rootView;
    }

    @Override
    public void showDashboard(ArrayList<DashBoardBean> beans) {
        if (beans == null) {
            L.e("DashBoardManager", "updateDashboardView  beans = null");
            return;
        }
        ArrayList filtered = new ArrayList();
        for (DashBoardBean next : beans) {
            // Readings whose value is "--" are dropped before anything else.
            if (!next.getValue().equals("--")) {
                filtered.add(next);
            }
        }
        // The old list is cleared before the empty check. An all-"--" result therefore leaves
        // dashBoardBeans empty while the location text and the flags keep their previous values.
        dashBoardBeans.clear();
        if (filtered.isEmpty()) {
            return;
        }
        // Passing false stores hasLocation = true, so a tap on the text opens device details.
        setLocationMissing(false);
        // At most three readings stay. From five filtered readings, items 3 and 4 are removed.
        if (filtered.size() > 3) {
            filtered.subList(3, filtered.size()).clear();
        }
        dashBoardBeans.addAll(filtered);
        String str = "";
        // Temperature readings end with " | ", a "%" reading adds no separator, and readings with
        // any other unit stay in the list but are left out of the text. For Outdoor Temp 21 °C and
        // Outdoor Humidity 40 %, the text after removing "Outdoor" is " Temp 21°C |  Humidity
        // 40%".
        for (DashBoardBean dashBoardBean : dashBoardBeans) {
            if (dashBoardBean.getUnit().equals("°F") || dashBoardBean.getUnit().equals("°C")) {
                str = str + dashBoardBean.getName() + " " + dashBoardBean.getValue() + dashBoardBean.getUnit() + " | ";
            } else if (dashBoardBean.getUnit().equals("%")) {
                str = str + dashBoardBean.getName() + " " + dashBoardBean.getValue() + dashBoardBean.getUnit();
            }
        }
        this.locationText.setText(str.replaceAll("Outdoor", ""));
        this.deviceAdapter.setItems(this.dashBoardBeans);
        // If weather has already loaded, the layout is shown; otherwise its visibility stays as it
        // was.
        dashboardLoaded = true;
        if (weatherLoaded && dashboardLoaded) {
            ViewVisibilityUtils.show(this.dashboardLayout);
        } else if (!weatherLoaded && !dashboardLoaded) {
            ViewVisibilityUtils.hide(this.dashboardLayout);
        }
    }

    private void initPresenter() {
        this.presenter = new DashBoardPresenter(this.activity, this);
        // The top background is requested as soon as the presenter exists, before initViews has
        // found the views.
        this.presenter.loadTopData();
    }

    private void initViews() {
        this.blankView = this.rootView.findViewById(R.id.viewBlank);
        this.dashboardLayout = this.rootView.findViewById(R.id.fl_dashboard);
        this.weatherLayout = this.rootView.findViewById(R.id.ll_weather);
        // The layout stays hidden until both results arrive or the no-location prompt shows it.
        this.dashboardLayout.setVisibility(View.GONE);
        this.welcomeText = this.rootView.findViewById(R.id.tv_welcome);
        this.locationText = this.rootView.findViewById(R.id.tv_set_home_location);
        this.locationText.setOnClickListener(this);
        this.deviceRecycler = this.rootView.findViewById(R.id.rv_deviceinfo_dashboard);
        this.blockImage = this.rootView.findViewById(R.id.iv_block);
        this.barLayout = this.rootView.findViewById(R.id.rl_bar);
        this.recyclerLayout = this.rootView.findViewById(R.id.rl_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
        this.deviceRecycler.setLayoutManager(linearLayoutManager);
        this.dashBoardBeans = new ArrayList<>();
        this.deviceAdapter = new DashBoardRcyAdapter(this.activity);
        this.deviceAdapter.setOnRecyclerViewListener(new DashBoardRcyAdapter.OnRecyclerViewListener() {
        });
        this.deviceRecycler.setAdapter(this.deviceAdapter);
        this.backgroundImage = this.rootView.findViewById(R.id.iv_day_night);
        // Binding here means home info reported through the family service meets views that are
        // already set up above.
        this.presenter.bindFamilyService();
        this.familyListService = (AbsFamilyListService) AppServiceLocator.getInstance().getService(AbsFamilyListService.class.getName());
        this.welcomeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewTrackerAgent.onClick(view);
                // A tap on the welcome text passes the activity twice to the family list service's
                // a method and then tracks a stat event.
                DashBoardView.this.familyListService.a(DashBoardView.this.activity, DashBoardView.this.activity);
                StatTracker.trackEvent("4hmnKiS7Gkz0RpB9AIpfu");
            }
        });
        this.deviceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll range minus width is the farthest offset, and scrollOffset adds up each
                // dx. With range 1500, width 1000 and offset 250, percent = 0.5.
                float scrollableWidth = (float) DashBoardView.this.deviceRecycler.computeHorizontalScrollRange() - DashBoardView.this.deviceRecycler.getWidth();
                DashBoardView.this.scrollOffset += dx;
                float percent = DashBoardView.this.scrollOffset / scrollableWidth;
                L.i("DashBoardManager", "onScrolled：percent: " + percent);
                // Moves the indicator along the bar in step with the scroll position.
                DashBoardView.this.blockImage.setTranslationX(percent * ((float) (DashBoardView.this.barLayout.getWidth() - DashBoardView.this.blockImage.getWidth())));
            }
        });
        this.weatherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewTrackerAgent.onClick(view);
                // A tap on the weather area starts the background photo flow: picker, then
                // permission check, then cropper.
                DashBoardView.this.showPhotoPicker();
            }
        });
    }

    public void showPhotoPicker() {
        // There is one choice, so any chosen position leads to the permission check; cancel does
        // nothing.
        FamilyDialogUtils.a(activity, new String[]{activity.getString(R.string.my_profile_choose_pic_from_local)}, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onChoose(int position) {
                DashBoardView.this.checkStoragePermission();
            }
        });
    }

    private void checkStoragePermission() {
        // The cropper opens only when the permission check call returns true, and then with no
        // source file.
        if (CheckPermissionUtils.a(activity, "android.permission.READ_EXTERNAL_STORAGE", 6, activity.getString(R.string.ty_set_photoalbum))) {
            openCropper(null);
        }
    }

    private void openCropper(File file) {
        Intent intent = new Intent("com.tuyasmart.action.CROP");
        // checkStoragePermission always passes null, so from there no data URI is set.
        if (file != null) {
            intent.setData(Uri.fromFile(file));
        }
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", 50);
        intent.putExtra("outputY", 50);
        intent.setClass(this.activity, CropActivity.class);
        intent.putExtra("output_max_size", 9000000);
        // The crop result returns to the activity's onActivityResult under request code 2, with
        // the outputX, outputY and output_max_size extras set above.
        this.activity.startActivityForResult(intent, 2);
    }

    public void release() {
        // Destroying the presenter unregisters it from the event bus and releases its models.
        this.presenter.onDestroy();
        if (this.sceneService != null) {
            this.sceneService.b(this);
        }
    }

    @Override
    public void showHomeTip(HomeTipBean homeTipBean) {
        // Passing true stores hasLocation = false, so a tap opens the home location settings.
        // The layout is shown here whatever the flags say.
        setLocationMissing(true);
        this.welcomeText.setText(R.string.dashboard_welcome_home);
        this.locationText.setText(R.string.dashboard_not_have_location);
        this.welcomeText.setVisibility(View.VISIBLE);
        this.welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
        this.locationText.setVisibility(View.VISIBLE);
        this.dashboardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
        if (weatherBean == null) {
            return;
        }
        // A null bean leaves the flag as it was. If the dashboard came first, dashboardLoaded is
        // already true and this call shows the layout. Otherwise the layout keeps its current
        // visibility.
        weatherLoaded = true;
        L.i("DashBoardManager", "更新天气信息：GET_WEATHER_OK：" + weatherLoaded + "   GET_DASHBOARD_OK：" + dashboardLoaded);
        if (weatherLoaded && dashboardLoaded) {
            ViewVisibilityUtils.show(this.dashboardLayout);
        } else if (!weatherLoaded && !dashboardLoaded) {
            ViewVisibilityUtils.hide(this.dashboardLayout);
        }
    }

    @Override
    public void onWeatherFailed() {
        // Either failure hides the layout whatever the other flag says. The null check covers
        // calls that arrive before initViews has found the layout.
        weatherLoaded = false;
        if (this.dashboardLayout != null) {
            ViewVisibilityUtils.hide(this.dashboardLayout);
        }
    }

    @Override
    public void onDashboardFailed() {
        dashboardLoaded = false;
        if (this.dashboardLayout != null) {
            ViewVisibilityUtils.hide(this.dashboardLayout);
        }
    }

    @Override
    public void showHomeName(String name) {
        this.welcomeText.setText(name);
        this.welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
    }

    @Override
    public void showBackground(String imageUrl) {
        // A null or empty URL falls back to the bundled background drawable.
        if (TextUtils.isEmpty(imageUrl)) {
            this.backgroundImage.setImageResource(R.drawable.bg_dashboard_top);
            return;
        }
        this.backgroundImage.setImageURI(Uri.parse(imageUrl));
    }

    public void requestDashBoard(long homeId, int limit, JSONObject options) {
        // Both flags reset first, so the layout shows again only when both new results arrive or
        // the no-location tip shows it.
        weatherLoaded = false;
        dashboardLoaded = false;
        this.presenter.loadHomeInfo(homeId, limit, options);
    }

    private void setLocationMissing(boolean missing) {
        // hasLocation ends up as the inverse of missing.
        if (missing) {
            hasLocation = false;
        } else {
            hasLocation = true;
        }
    }

    @Override
    public void onClick(View view) {
        ViewTrackerAgent.onClick(view);
        if (view.getId() == R.id.tv_set_home_location) {
            // Without a location the tap opens the home location settings; with one it opens
            // device details and sends a stat event.
            if (!hasLocation) {
                if (this.presenter != null) {
                    this.presenter.openHomeLocation(this.activity);
                    return;
                }
                return;
            }
            this.presenter.openDeviceDetails();
            StatService statService = (StatService) AppServiceLocator.getInstance().getService(StatService.class.getName());
            if (statService != null) {
                statService.event("41b7b6fc7ec6a6c4ea486f1e5af55e87");
            }
        }
    }

    @Override
    public void e() {
        // Each call rereads the manual scenes from the shared SceneDataModelManager.
        List<SmartSceneBean> manualSceneBeans = SceneDataModelManager.getInstance().getManualSceneBeans();
        ArrayList arrayList = new ArrayList();
        for (SmartSceneBean smartSceneBean : manualSceneBeans) {
            // Counts pinned manual scenes, capped at 120. The blank view is visible when at least
            // one exists and gone otherwise.
            if (smartSceneBean.isTop() && arrayList.size() < 120) {
                arrayList.add(smartSceneBean);
            }
        }
        this.blankView.setVisibility(arrayList.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
