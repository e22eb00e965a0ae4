/*
 * Lazily creates one Executor that posts each Runnable to a main-looper Handler, so tasks run
 * later on the main thread in the order they were posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs scene domain work on the main looper, where its results are shown.
 */
public final class SceneDomainExecutor {
    private static Executor executor;

    /**
     * synchronized, so concurrent first calls still create only one executor.
     */
    public static synchronized Executor getExecutor() {
        if (executor == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            executor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            };
        }
        return executor;
    }
}
