/** Stand-in for the host app's sign-in module bean of a Google deep link. */
package com.tuya.smart.sociallogin_api.bean;

public class GoogleDpLinkBean {
    private boolean supportDeepLink;
    private boolean bind;
    private String linkUrl;
    private String skillName;

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public void setSupportDeepLink(boolean supportDeepLink) {
        this.supportDeepLink = supportDeepLink;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
