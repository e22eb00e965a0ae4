/*
 * Process-wide registry. HomeApplication calls init and then registers each service under its
 * interface's class name. Callers elsewhere fetch a service with that same string and cast the
 * result.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the application context and the services the host registers under their type names.
 */
public final class AppServiceLocator {
    private static final AppServiceLocator INSTANCE = new AppServiceLocator();
    /**
     * Static, so getContext returns null until init has run.
     */
    private static Context context;
    private final Map<String, Object> services = new HashMap<>();

    public static AppServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Called once per application start: keeps the context and forgets earlier registrations.
     */
    public static void init(Context appContext) {
        context = appContext;
        INSTANCE.services.clear();
    }

    public static Context getContext() {
        return context;
    }

    public Object getService(String name) {
        return services.get(name);
    }

    public void registerService(String name, Object service) {
        // A second registration under the same name replaces the first.
        services.put(name, service);
    }
}
