/** Stand-in for the home SDK's signed-in user access. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.bean.User;

public interface ITuyaUser {
    User getUser();
}
