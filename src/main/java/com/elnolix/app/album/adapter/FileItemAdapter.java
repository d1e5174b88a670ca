/*
 * Adapts FileItem rows into the photo-group list. Each holder it creates shares the adapter's
 * tagCache. When a row is attached to the window and its tag is a FileItem, the row's thumbnail is
 * loaded by id into its imageView through IMediaService.
 */
package com.elnolix.app.album.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.android.files.file.FileItem;
import com.elnolix.app.album.R;
import com.elnolix.base.router.service.IMediaService;

import java.util.LinkedHashMap;

import router.ServiceRouter;

public final class FileItemAdapter extends BasePhotoGroupAdapter {
    /**
     * One map per adapter, handed to every FileItemViewHolder it creates.
     */
    public final LinkedHashMap tagCache = new LinkedHashMap();

    @Override
    public final RecyclerView.ViewHolder createPhotoViewHolder(View view) {
        return new FileItemViewHolder(view, tagCache);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        View itemView = holder.itemView;
        Object tag2 = itemView.getTag();
        FileItem fileItem = null;
        // A row whose tag is missing or not a FileItem gets no thumbnail load.
        if (tag2 instanceof FileItem) {
            fileItem = (FileItem) tag2;
        }
        if (fileItem != null) {
            long id = fileItem.id();
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ServiceRouter.getService(IMediaService.class).loadThumbnail(id, imageView);
        }
    }
}
