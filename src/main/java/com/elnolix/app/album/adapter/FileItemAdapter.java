package com.elnolix.app.album.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.v0_2;

import com.elnolix.android.files.file.FileItem;
import com.elnolix.app.album.R;
import com.elnolix.base.router.service.IMediaService;

import java.util.LinkedHashMap;

import support.ErrorHelper;

public final class FileItemAdapter extends BasePhotoGroupAdapter {
    /**
     * One map shared by every holder this adapter creates.
     */
    public final LinkedHashMap tagCache = new LinkedHashMap();

    @Override
    public final v0_2 createPhotoViewHolder(View view) {
        return new FileItemViewHolder(view, tagCache);
    }

    /**
     * After the base call, a thumbnail is loaded only when the view's tag is a FileItem. Any other
     * tag or null does nothing.
     */
    @Override
    public final void m(v0_2 holder) {
        super.m(holder);
        View itemView = holder.a;
        Object tag2 = itemView.getTag();
        FileItem fileItem = null;
        if (tag2 instanceof FileItem) {
            fileItem = (FileItem) tag2;
        }
        if (fileItem != null) {
            long id = fileItem.id();
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ((IMediaService) ErrorHelper.getService(IMediaService.class)).loadThumbnail(id, imageView);
        }
    }
}
