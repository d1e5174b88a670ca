package com.elnolix.app.album.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.v0_2;

import com.elnolix.app.album.R;
import com.elnolix.base.album.domain.model.Media;
import com.elnolix.base.router.service.IMediaService;

import support.ErrorHelper;

public final class MediaAdapter extends BasePhotoGroupAdapter {
    @Override
    public final v0_2 createPhotoViewHolder(View view) {
        return new MediaViewHolder(view);
    }

    /**
     * After the base call, a thumbnail is loaded by media id only when the view's tag is a Media.
     * Any other tag is ignored.
     */
    @Override
    public final void m(v0_2 holder) {
        super.m(holder);
        View itemView = holder.a;
        Object tag2 = itemView.getTag();
        Media media = null;
        if (tag2 instanceof Media) {
            media = (Media) tag2;
        }
        if (media != null) {
            long id = media.id();
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ((IMediaService) ErrorHelper.getService(IMediaService.class)).loadThumbnail(id, imageView);
        }
    }
}
