/** Stand-in for the host app's sign-in module callback for a Google deep link. */
package com.tuya.smart.sociallogin_api;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

public interface ITuyaGoogleFlipDpLink {
    void a(GoogleDpLinkBean bean);

    void a();
}
