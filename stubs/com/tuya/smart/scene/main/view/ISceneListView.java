/** Stand-in for the host app's scene list view interface; every method is a no-op default. */
package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.BannerLeadBean;

import java.util.List;

public interface ISceneListView {
    default void onSceneListLoaded() {
    }

    default void onSceneListEmpty() {
    }

    default void onNetworkError() {
    }

    default void onSceneListChanged(int position, boolean isSuccess) {
    }

    default void showMessage(String msg) {
    }

    default void showMessageWithFlag(String msg, boolean unique) {
    }

    default void showBanners(List<BannerLeadBean> banners) {
    }

    default void setLoading(boolean loading) {
    }

    default void g() {
    }

    default void h() {
    }

    default void i() {
    }

    default void a(String isSelectFamily) {
    }

    default void a(boolean isShowPermissionDialog) {
    }

    default void a(String distributionNetWorkType, boolean isDevice) {
    }

    default void a(int distributeNetWorkType, boolean keepChoose) {
    }

    default void a(List<BannerLeadBean> lead) {
    }
}
