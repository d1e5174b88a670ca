/*
 * Callbacks a photo row sends to its host. PhotoClickListener, PhotoLongClickListener and
 * PhotoTouchListener each call one of them, passing the photo or the row position.
 */
package com.elnolix.app.album.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elnolix.base.bean.Photo;

public interface PhotoActionListener {
    void onPhotoAction(Photo photo);

    void onPhotoClick(Photo photo);

    void onPhotoLongClick(Photo photo, View view, int i);

    void onPhotoSelectChanged(Photo photo);

    void onPhotoThumbnailClick(Photo photo, ImageView imageView);

    void onTouch(MotionEvent event, int position);
}
