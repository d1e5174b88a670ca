/*
 * One click handler that kind switches between two unrelated uses, so the three Object fields
 * change type with it. For kind 0 they are the Photo, its AlbumViewHolder and a
 * PhotoActionListener that may be null. For any other kind they are a SendLogFragment and two
 * Strings passed to onShareClick. A mismatch between kind and the objects given fails with
 * ClassCastException on click.
 */
package com.elnolix.app.album.adapter;

import android.view.View;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.filejob.FileJobHelper;
import com.elnolix.android.files.filejob.FileJobService;
import com.elnolix.app.album.R;
import com.elnolix.base.apm.fragment.SendLogFragment;
import com.elnolix.base.bean.Photo;
import com.elnolix.kernel.util.ToastUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 【事件处理】单击事件分发
 * <p>
 * kind 为 0 时切换照片的选中状态；其他情况交给 SendLogFragment 处理。
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final Object primary;
    public final Object secondary;
    public final int kind;
    public final Object update;

    public PhotoClickListener(Object primary, int kind, Object secondary, Object update) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.update = update;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Photo photo = (Photo) this.primary;
                AlbumViewHolder albumViewHolder = (AlbumViewHolder) this.secondary;
                PhotoActionListener photoActionListener = (PhotoActionListener) this.update;
                ViewClickTracker.trackClick(view);
                Intrinsics.checkNotNullParameter(photo, "$item");
                Intrinsics.checkNotNullParameter(albumViewHolder, "this$0");
                // 查看是否有任务执行
                FileJobService service = FileJobService.instance;
                // While a file job runs, the click only shows a tip, and the selection stays as it
                // was.
                if (FileJobHelper.isRunning()) {
                    ToastUtilsKt.showToastResource(R.string.app_album_task_in_progress_tip);
                } else {
                    // The new state is taken from the photo, not the checkbox, so the checkbox is
                    // brought back in line with the model.
                    boolean selected = !photo.isSelected();
                    albumViewHolder.getSelectStatus().setChecked(selected);
                    // A checked box shrinks the thumbnail to 0.75 over 100 ms, and unchecking
                    // scales it back to 1.0.
                    float f = albumViewHolder.getSelectStatus().isChecked() ? 0.75f : 1.0f;
                    albumViewHolder.getImageView().animate().setDuration(100L).scaleX(f).scaleY(f).start();
                    // The photo is updated before the listener is called, so onPhotoSelectChanged
                    // sees the new state.
                    photo.setIsSelected(selected);
                    if (photoActionListener != null) {
                        photoActionListener.onPhotoSelectChanged(photo);
                    }
                }
                break;
            default:
                SendLogFragment.onShareClick((SendLogFragment) this.primary, (String) this.secondary, (String) this.update, view);
                break;
        }
    }
}
