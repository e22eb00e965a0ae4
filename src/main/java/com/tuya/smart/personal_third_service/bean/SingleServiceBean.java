/*
 * One service row: its id, title, icon, link, tag, attribute key and event name, all strings.
 * ThirdIntegrationBean extends it with no fields of its own.
 */
package com.tuya.smart.personal_third_service.bean;

public class SingleServiceBean {
    private String id;
    private String title;
    private String icon;
    /**
     * For the ECHO_SUPPORT integration, this url is the msg that onRequestResult receives on
     * success.
     */
    private String url;
    private String tag;
    /**
     * findEchoIntegration matches on this key, against ECHO_SUPPORT.
     */
    private String attributeKey;
    private String eventName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
