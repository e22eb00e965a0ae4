/*
 * A signed upload URL paired with its file id. fileId is a boxed Integer, so it reads null until
 * it is set.
 */
package com.tuya.smart.dashboard.bean;

public class UploadUrlBean {
    private String uploadSignUrl;
    private Integer fileId;

    public String getUploadSignUrl() {
        return uploadSignUrl;
    }

    public void setUploadSignUrl(String uploadSignUrl) {
        this.uploadSignUrl = uploadSignUrl;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }
}
