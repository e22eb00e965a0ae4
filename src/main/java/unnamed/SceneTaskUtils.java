/*
 * Counts tasks whose isDevDelMark is false, returning 0 for a null or empty list; three tasks with
 * one marked give 2.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class SceneTaskUtils {

    public static int countEnabledTasks(List<SceneTask> tasks) {
        int activeTaskCount = 0;
        if (tasks == null || tasks.isEmpty()) {
            return activeTaskCount;
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (!tasks.get(i).isDevDelMark()) {
                activeTaskCount++;
            }
        }
        return activeTaskCount;
    }
}
