/*
 * Builds the form for creating either a scene or an automation, chosen by the "type" extra on the
 * launching intent. onCreate registers on the SDK event bus, reads the type, sets up the toolbar
 * and views, and creates the ScenePresenter last. The row click handlers collect an icon, a name
 * and a show-on-home flag into fields, and the icon-select row hands them to the presenter. A
 * PageCloseEvent from the bus finishes the page, onDestroy unregisters it, and the scene-list view
 * callbacks have empty bodies.
 */
package com.tuya.smart.scene.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.scene.base.bean.BannerLeadBean;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppServiceLocator;
import unnamed.BaseToolbarActivity;
import unnamed.R;
import unnamed.PageCloseEvent;
import unnamed.ScenePresenter;
import unnamed.ToastUtils;

/**
 * description: creates a scene or an automation
 */
public class CreateSceneActivity extends BaseToolbarActivity implements ScenePageCloseEvent, ISceneListView{

    /**
     * Holds "scene" or "automation" from the intent extra; setupToolbar, bindViews and the submit
     * click all call equals on it, so the launching intent has to carry the extra.
     */
    private String sceneType;
    private RelativeLayout sceneIconLayout, sceneNameLayout, homeSwitchLayout;
    private SwitchButton homeSwitch;
    private LinearLayout iconSelectLayout, conditionLayout, actionLayout;
    private SimpleDraweeView styleIcon;
    /**
     * iconUri and sceneName are what the submit click sends to createScene; the primary and
     * secondary image URIs are only filled from the icon dialog's result.
     */
    private String iconUri, primaryImageUri, secondaryImageUri, sceneName;
    /**
     * Mirrors the home switch; it stays false until the switch is toggled.
     */
    private boolean showOnHome;
    private TextView sceneNameText;
    private Activity hostActivity;
    private StatService statService;
    /**
     * Created at the end of onCreate, so the click handlers, which only run after that, always
     * find it set.
     */
    public ScenePresenter scenePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_create_activity);
        // Registration lets onEvent receive PageCloseEvent; onDestroy undoes it.
        TuyaSdk.getEventBus().register(this);
        this.hostActivity = this;
        this.statService = (StatService) AppServiceLocator.getInstance().getService(StatService.class.getName());
        // Must run before setupToolbar and bindViews, which both branch on sceneType.
        readSceneType();
        initToolbar();
        setupToolbar();
        bindViews();
        initPresenter();
    }

    @Override
    public void onEvent(PageCloseEvent event) {
        // hostActivity is this activity, so the event closes this page.
        hostActivity.finish();
    }

    private void readSceneType() {
        Intent intent = getIntent();
        if (null != intent) {
            // With no intent the type stays null.
            sceneType = intent.getStringExtra("type");
        }
    }

    private void initPresenter() {
        scenePresenter = new ScenePresenter(this, this);

    }

    private void setupToolbar() {
        setDisplayHomeAsUpEnabled();
        TextView textView;
        if (mToolBar != null) {
            textView = mToolBar.findViewById(R.id.toolbar_title);
            textView.setVisibility(View.VISIBLE);
            // Any type other than "scene" gets the automation title.
            if (sceneType.equals("scene")) {
                textView.setText(getResources().getString(R.string.hm_add_scene_title));
            } else {
                textView.setText(getResources().getString(R.string.hm_automation_name));
            }
            // The left menu icon closes the page the same way as back.
            mToolBar.findViewById(R.id.iv_menu_left_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    finish();
                }
            });
        }
    }


    private void bindViews() {
        sceneIconLayout = findViewById(R.id.scene_sel_icon_rl);
        sceneNameLayout = findViewById(R.id.rl_scene_name);
        sceneNameText = findViewById(R.id.tv_scene_name);
        homeSwitchLayout = findViewById(R.id.show_home);
        homeSwitch = findViewById(R.id.show_home_switch);
        iconSelectLayout = findViewById(R.id.scene_icon_select_ll);
        conditionLayout = findViewById(R.id.condition_ll);
        actionLayout = findViewById(R.id.scene_action_ll);
        styleIcon = findViewById(R.id.iv_style_icon);
        // Placeholder icon shown until refreshSceneIcon swaps in a chosen URI.
        styleIcon.setImageResource(R.drawable.add_summer_time);
        // For an automation, the scene's own settings rows are hidden.
        if (sceneType.equals("automation")) {
            sceneIconLayout.setVisibility(View.INVISIBLE);
            sceneNameLayout.setVisibility(View.INVISIBLE);
            homeSwitchLayout.setVisibility(View.INVISIBLE);
            actionLayout.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.VISIBLE);
        }else {
            // For a scene the condition list is hidden; any type other than "automation" takes
            // this layout.
            conditionLayout.setVisibility(View.GONE);
        }
        // Submits the form: "scene" maps to 0 and "automation" to 1; the icon, name and flag may
        // still be null or false if the user never set them.
        iconSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (sceneType.equals("scene")) {
                    scenePresenter.createScene(0, iconUri, sceneName, showOnHome);
                } else if (sceneType.equals("automation")) {
                    scenePresenter.createScene(1, iconUri, sceneName, showOnHome);
                } else {
                    // An unknown type creates nothing and records no stat event.
                    return;
                }
                if (statService != null) {
                    statService.event("f6c383d4a1d0664fe8aa36e9c15732e3");
                }
            }
        });
        sceneIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // The choose dialog gets a single page, for icons only.
                List<ContentViewPagerBean> pagerBeans = new ArrayList<>();
                ContentViewPagerBean pagerBean = new ContentViewPagerBean();
                pagerBean.setContentType(ContentTypeEnum.TYPE_CHOOSE_ICON);
                pagerBean.setTitle(getString(R.string.scene_icon));
                Uri styleIconUri = Uri.parse("res:///" + R.drawable.scene_style_icon);
                pagerBean.setIconUri(styleIconUri);
                ContentTypeChooseImageBean chooseImageBean = new ContentTypeChooseImageBean();
                // When the icon list is null or empty no page is added, and the empty-list branch
                // below shows a toast instead of the dialog.
                List<String> icons = SceneDataModelManager.getInstance().getSceneIcons();
                if (null != icons && !icons.isEmpty()) {
                    String[] images = new String[icons.size()];
                    icons.toArray(images);
                    chooseImageBean.setImageUris(images);
                    pagerBean.setContentTypeViewBean(chooseImageBean);
                    // The previously chosen icon is preselected; otherwise one is picked at
                    // random, e.g. with 5 icons nextInt(5) gives an index from 0 to 4.
                    if (!TextUtils.isEmpty(iconUri)) {
                        chooseImageBean.setCurrentObject(iconUri);
                    } else {
                        int index = new Random().nextInt(icons.size());
                        chooseImageBean.setCurrentObject(icons.get(index));
                    }
                    pagerBeans.add(pagerBean);
                }

                if (!pagerBeans.isEmpty()){
                    FamilyDialogUtils.showChooseDialog(CreateSceneActivity.this, pagerBeans, new FamilyDialogUtils.SimpleChooseReturnListener() {
                        @Override
                        public void onChoose(Map<Integer, String> result) {
                            // The result is read by size: 1 entry sets only iconUri, 2 set only
                            // the two image URIs so the icon does not change, 3 set all three; any
                            // other size changes nothing, though the icon is still refreshed.
                            if (result.size() == 2) {
                                primaryImageUri = result.get(0);
                                secondaryImageUri = result.get(1);
                            } else if (result.size() == 3) {
                                primaryImageUri = result.get(0);
                                iconUri = result.get(1);
                                secondaryImageUri = result.get(2);
                            } else if (result.size() == 1) {
                                iconUri = result.get(0);
                            }
                            refreshSceneIcon();
                        }
                    });
                }else{
                    ToastUtils.showToast(getApplicationContext(), "background is empty");
                }
            }
        });
        sceneNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (statService != null) {
                    statService.event("4GJIWBWQiQNzDIhEIamlx");
                }
                // The input is prefilled with the current name, or left empty while the text still
                // shows the placeholder prompt.
                FamilyDialogUtils.showInputDialog(CreateSceneActivity.this, getString(R.string.ty_update_name),
                        "", getString(R.string.ty_input_name), TextUtils.equals(sceneNameText.getText().toString(), getString(R.string.scene_please_enter_name)) ? "" : sceneNameText.getText().toString(), new FamilyDialogUtils.SaveListener() {
                            @Override
                            public boolean onSave(String newName) {
                                // An empty name shows a confirm dialog and returns false to the
                                // input dialog; a non-empty name is stored and returns true.
                                if (TextUtils.isEmpty(newName)) {
                                    FamilyDialogUtils.showConfirmDialog(CreateSceneActivity.this, getString(R.string.scene_name_not_empty),
                                            "", new FamilyDialogUtils.ConfirmListener() {
                                                @Override
                                                public void onConfirmClick() {

                                                }
                                            });
                                    return false;
                                } else {
                                    // Both the shown text and the field are updated, so the next
                                    // submit sends the new name.
                                    sceneNameText.setText(newName);
                                    sceneName = newName;
                                    return true;
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

        homeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewTrackerAgent.onCheckedChanged(buttonView, isChecked);
                if (isChecked) {
                    showOnHome = true;
                }else {
                    showOnHome = false;
                }
            }
        });

    }

    protected void refreshSceneIcon() {
        // A null or empty iconUri leaves the current image in place.
        if (!TextUtils.isEmpty(iconUri)) {
            styleIcon.setImageURI(iconUri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onSceneListLoaded() {

    }

    @Override
    public void onSceneListEmpty() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onSceneListChanged(int position, boolean isSucess) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showMessageWithFlag(String msg, boolean unique) {

    }

    @Override
    public void showBanners(List<BannerLeadBean> banners) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public String getPageName() {
        // Page name reported is the class's simple name.
        return CreateSceneActivity.class.getSimpleName();
    }
}
