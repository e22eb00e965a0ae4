/*
 * Implements the scene-add list service by starting SceneAddActivity from the given activity
 * through ActivityNavigator, passing 0 and the caller's animation flag on.
 */
package com.tuya.smart.scene.ui;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.scene.api.AbSceneAddListService;
import com.tuya.smart.scene.ui.activity.SceneAddActivity;

import unnamed.ActivityNavigator;

/**
 * Opens the SceneAddActivity page.
 */
public class AbSceneAddListServiceImpl extends AbSceneAddListService {
    @Override
    public void openSceneAddPage(Activity ctx, boolean anim) {
        ActivityNavigator.startActivity(ctx, new Intent(ctx, SceneAddActivity.class), 0, anim);
    }
}
