/** Stand-in for the UI library's kinds of choose-dialog page. */
package com.tuya.smart.uispecs.component.dialog.bean;

public enum ContentTypeEnum {
    TYPE_CHOOSE_ICON
}
