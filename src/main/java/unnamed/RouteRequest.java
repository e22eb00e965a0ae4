/*
 * Holds an activity, a URL and a Bundle of extras for Router to open.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * A route to open from an activity: its URL and the extras it carries.
 */
public class RouteRequest {
    private final Activity activity;
    private final String url;
    private final Bundle extras = new Bundle();

    public RouteRequest(Activity activity, String host) {
        this.activity = activity;
        this.url = host.contains("://") ? host : Router.SCHEME + host;
    }

    public RouteRequest putExtras(Bundle bundle) {
        if (bundle != null) {
            // Merges into this request's own Bundle. A null bundle adds nothing, and the returned
            // this lets calls chain.
            extras.putAll(bundle);
        }
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getUrl() {
        return url;
    }

    public Bundle getExtras() {
        return extras;
    }
}
