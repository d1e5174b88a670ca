package com.elnolix.base.router.interfaces;

import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;

import com.elnolix.app.album.util.AlbumBottomViewComponent;
import com.elnolix.base.bean.Photo;


/**
 * Binds the album bar to the one photo a viewer page shows: its buttons, their rules and the
 * delete callback; the bar's own backup/save callbacks are the shared no-op ones.
 */
public abstract class BottomViewRouter {
    public static void showFileItemBottomView(AlbumBottomViewComponent component, Fragment fragment, Photo photo, Function1 callback) {
        component.initFileItemListBottomView(fragment, photo, EmptyFileItemListBottomViewCallback.INSTANCE, callback);
    }

    public static void showMediaListBottomView(AlbumBottomViewComponent component, Fragment fragment, Photo photo, Function1 callback) {
        component.initMediaListBottomView(fragment, photo, EmptyMediaListBottomViewCallback.INSTANCE, callback);
    }
}
