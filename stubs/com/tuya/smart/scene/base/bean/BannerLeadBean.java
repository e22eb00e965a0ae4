/** Stand-in for the host app's scene module banner bean (no member is used). */
package com.tuya.smart.scene.base.bean;

public class BannerLeadBean {
}
