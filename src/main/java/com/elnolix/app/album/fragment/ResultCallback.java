/*
 * Takes a Boolean and calls pauseImageLoading only when it is false; the result is always Unit.
 */
package com.elnolix.app.album.fragment;

public final class ResultCallback implements kotlin.jvm.functions.Function1 {
    public final BaseAlbumPhotoPageFragment fragment;

    public ResultCallback(BaseAlbumPhotoPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument throws when it is unboxed.
        if (!(Boolean) o) {
            this.fragment.pauseImageLoading();
        }
        return kotlin.Unit.INSTANCE;
    }
}
