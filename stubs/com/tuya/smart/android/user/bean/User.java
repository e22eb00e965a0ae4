/** Stand-in for the user SDK's signed-in user bean. */
package com.tuya.smart.android.user.bean;

/**
 * Holds only four fields; the SDK's User bean also carries a nickname and an avatar.
 */
public class User {
    private String uid;
    private String username;
    private String mobile;
    private String email;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
