/*
 * Adapts Media rows into the photo-group list. When a row is attached to the window and its tag is
 * a Media, its thumbnail is loaded by the media id into the row's imageView through IMediaService.
 */
package com.elnolix.app.album.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.app.album.R;
import com.elnolix.base.album.domain.model.Media;
import com.elnolix.base.router.service.IMediaService;

import router.ServiceRouter;

public final class MediaAdapter extends BasePhotoGroupAdapter {
    @Override
    public final RecyclerView.ViewHolder createPhotoViewHolder(View view) {
        return new MediaViewHolder(view);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        View itemView = holder.itemView;
        Object tag2 = itemView.getTag();
        Media media = null;
        // Any other tag, or no tag, skips the load.
        if (tag2 instanceof Media) {
            media = (Media) tag2;
        }
        if (media != null) {
            long id = media.id();
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ServiceRouter.getService(IMediaService.class).loadThumbnail(id, imageView);
        }
    }
}
