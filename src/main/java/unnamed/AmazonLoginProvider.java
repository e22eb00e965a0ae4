package unnamed;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;

/**
 * Looks up the sign-in service in AppServiceLocator under the interface's class name, the key
 * HomeApplication uses to register it.
 */
public final class AmazonLoginProvider {
    /**
     * The sign-in service the host registered, or null when it has none.
     */
    public static ITuyaAmazonLogin getLogin() {
        return (ITuyaAmazonLogin) AppServiceLocator.getInstance().getService(ITuyaAmazonLogin.class.getName());
    }
}
