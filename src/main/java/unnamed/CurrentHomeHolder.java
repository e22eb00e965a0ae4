/*
 * Singleton that reads the current home id from the registered family service on every call.
 * Nothing is cached between calls.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The current home as the family service knows it; 0 when there is none.
 */
public final class CurrentHomeHolder {
    private static final CurrentHomeHolder INSTANCE = new CurrentHomeHolder();

    public static CurrentHomeHolder getInstance() {
        return INSTANCE;
    }

    public long getHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        // Returns whatever b() yields. It returns 0 when no family service is registered.
        return familyService == null ? 0 : familyService.b();
    }
}
