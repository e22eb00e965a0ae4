/** Stand-in for the UI library's choose-dialog page content: the image URIs and the current pick. */
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeChooseImageBean {
    private String[] imageUris;
    private Object currentObject;

    public String[] getImageUris() {
        return imageUris;
    }

    public void setImageUris(String[] imageUris) {
        this.imageUris = imageUris;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }
}
