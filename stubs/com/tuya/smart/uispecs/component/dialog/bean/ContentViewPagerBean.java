/** Stand-in for the UI library's choose-dialog page description. */
package com.tuya.smart.uispecs.component.dialog.bean;

import android.net.Uri;

public class ContentViewPagerBean {
    private ContentTypeEnum contentType;
    private String title;
    private Uri iconUri;
    private Object contentTypeViewBean;

    public ContentTypeEnum getContentType() {
        return contentType;
    }

    public void setContentType(ContentTypeEnum contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public Object getContentTypeViewBean() {
        return contentTypeViewBean;
    }

    public void setContentTypeViewBean(Object contentTypeViewBean) {
        this.contentTypeViewBean = contentTypeViewBean;
    }
}
