/** Stand-in for the home SDK's scene task bean: only the mark set when the task's device was deleted. */
package com.tuya.smart.home.sdk.bean.scene;

public class SceneTask {
    private boolean devDelMark;

    public boolean isDevDelMark() {
        return devDelMark;
    }

    public void setDevDelMark(boolean devDelMark) {
        this.devDelMark = devDelMark;
    }
}
