/** Stand-in for the host app's scene-add page service API. */
package com.tuya.smart.scene.api;

import android.app.Activity;

public abstract class AbSceneAddListService {
    public abstract void openSceneAddPage(Activity activity, boolean anim);
}
