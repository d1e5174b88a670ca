package com.elnolix.base.router.interfaces;

import R5.l_2;

import androidx.fragment.app.C_2;

import com.elnolix.app.album.util.AlbumBottomViewComponent;
import com.elnolix.base.bean.Photo;

import component.BottomViewComponent;

/**
 * Both methods cast the component to AlbumBottomViewComponent, so passing any other
 * BottomViewComponent throws ClassCastException.
 */
public abstract class BottomViewRouter {
    public static void showFileItemBottomView(BottomViewComponent component, C_2 fragment, Photo photo, l_2 callback) {
        ((AlbumBottomViewComponent) component).initFileItemListBottomView(fragment, photo, IBottomViewComponent$initFileItemListBottomView$1.INSTANCE, callback);
    }

    public static void showMediaListBottomView(BottomViewComponent component, C_2 fragment, Photo photo, l_2 callback) {
        ((AlbumBottomViewComponent) component).initMediaListBottomView(fragment, photo, IBottomViewComponent$initMediaListBottomView$1.INSTANCE, callback);
    }
}
