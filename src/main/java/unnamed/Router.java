/*
 * Builds RouteRequests and turns them into ACTION_VIEW Intents started from the request's
 * activity. The page that opens is whichever activity resolves the URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the host app's pages by URL: a route becomes a VIEW Intent for the URL with its extras.
 */
public final class Router {
    public static final String SCHEME = "tuyaSmart://";

    public static RouteRequest buildUri(Activity activity, String host, Bundle extras) {
        return new RouteRequest(activity, host).putExtras(extras);
    }

    public static void open(RouteRequest request) {
        open(request.getActivity(), request.getUrl(), request.getExtras());
    }

    public static void open(Activity activity, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        // startActivity throws ActivityNotFoundException when no activity handles the URL, and
        // nothing here catches it.
        activity.startActivity(intent);
    }
}
