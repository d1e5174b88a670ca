/*
 * Both values of kind behave the same way. Each passes the photo, the holder's cover view and the
 * position given at construction to onPhotoLongClick. Each returns true, so the long press is
 * consumed and no click follows it.
 */
package com.elnolix.app.album.adapter;

import android.view.View;

import com.elnolix.base.bean.Photo;

import kotlin.jvm.internal.Intrinsics;

/**
 * 【事件处理】长按事件委托
 * <p>
 * 将长按事件连同照片、封面视图和位置转交给 PhotoActionListener。
 */
public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final PhotoActionListener listener;
    /**
     * Holder whose getCoverView result is passed to the listener.
     */
    public final AlbumViewHolder fragment;
    public final Photo item;
    /**
     * Fixed when the listener is built and not looked up again at press time.
     */
    public final int position;

    public PhotoLongClickListener(PhotoActionListener listener, Photo item, AlbumViewHolder fragment, int position, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.item = item;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PhotoActionListener photoActionListener = this.listener;
                // With a null listener, the press is still consumed by the return below.
                if (photoActionListener != null) {
                    photoActionListener.onPhotoLongClick(this.item, this.fragment.getCoverView(), this.position);
                }
                return true;
            default:
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PhotoActionListener photoActionListener2 = this.listener;
                if (photoActionListener2 != null) {
                    photoActionListener2.onPhotoLongClick(this.item, this.fragment.getCoverView(), this.position);
                }
                return true;
        }
    }
}
