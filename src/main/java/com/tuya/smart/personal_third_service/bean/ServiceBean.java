/*
 * A titled group of service rows, the shape MoreServiceModel.getServices returns for display.
 */
package com.tuya.smart.personal_third_service.bean;

import java.util.List;

public class ServiceBean {
    private String title;
    /**
     * Null until setList is called.
     */
    private List<SingleServiceBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SingleServiceBean> getList() {
        return list;
    }

    public void setList(List<SingleServiceBean> list) {
        this.list = list;
    }
}
