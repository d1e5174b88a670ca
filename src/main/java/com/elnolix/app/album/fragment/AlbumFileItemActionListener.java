/*
 * Passes item events from the file-item photo grid back to its owning fragment. Touches feed drag
 * selection, and a long click starts select mode. A selection change recounts the selected items
 * across all groups to update the counter and the bottom bar. A thumbnail click opens the photo
 * only when its file exists on disk. Long clicks are refused with a toast while a file job runs,
 * or while the backup status is INIT or running.
 */
package com.elnolix.app.album.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elnolix.android.files.file.FileItem;
import com.elnolix.android.files.filejob.FileJobHelper;
import com.elnolix.app.album.R;
import com.elnolix.app.album.adapter.PhotoActionListener;
import com.elnolix.app.album.bean.PhotoGroup;
import com.elnolix.app.album.util.AlbumBottomViewComponent;
import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.BackupStatus;
import com.elnolix.base.enums.GroupByType;
import com.elnolix.kernel.util.ToastUtilsKt;
import com.tencent.mars.xlog.Log;

import coroutine.CoroutineLauncher;
import app.router.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlbumFileItemActionListener implements PhotoActionListener {
    public final AlbumFileItemListFragment fragment;

    public AlbumFileItemActionListener(AlbumFileItemListFragment albumFileItemListFragment) {
        this.fragment = albumFileItemListFragment;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent, int i5) {
        // Every touch is passed straight through with its adapter position, so the fragment can
        // extend a drag selection.
        this.fragment.handleDragSelectTouch(motionEvent, i5);
    }


    @Override
    public final void onPhotoClick(Photo photo) {
        // No action for this list
    }


    @Override
    public final void onPhotoSelectChanged(Photo photo) {
        AlbumFileItemListFragment albumFileItemListFragment = this.fragment;
        // Each change rescans every group from scratch instead of keeping a running count, so the
        // work grows with the number of items in the adapter.
        Iterable collection = albumFileItemListFragment.getFileItemAdapter().getItems();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            for (FileItem fileItem : (List<FileItem>) ((PhotoGroup) it.next()).getPhotos()) {
                if (fileItem.isSelected()) {
                    arrayList2.add(fileItem);
                }
            }
        }
        // The counter shows the total across all groups. For example, two selected in one group
        // and one in another shows 3.
        albumFileItemListFragment.getSelectedNum().setText(String.valueOf(arrayList2.size()));
        AlbumBottomViewComponent bottomViewComponent =
                albumFileItemListFragment.getBottomViewComponent();
        int size = arrayList2.size();
        View bottomView = bottomViewComponent.bottomView;
        // With nothing selected, the bottom bar is hidden, not merely disabled.
        if (size == 0) {
            AppContextHolder.setVisible(bottomView, false);
        } else {
            AppContextHolder.setVisible(bottomView, true);
            // Actions stay disabled while a file job runs or the bottom component is operating.
            // Otherwise save and delete are enabled: both act on the whole selection, of any size.
            if (!FileJobHelper.INSTANCE.isRunning() && !AlbumBottomViewComponent.busy) {
                bottomViewComponent.setActionsEnabled(true);
            } else {
                bottomViewComponent.setActionsEnabled(false);
            }
        }
    }


    @Override
    public final void onPhotoAction(Photo photo) {
        this.fragment.getFilterViewModel().setGroupBy(GroupByType.MONTH, photo);
    }


    @Override
    public final void onPhotoLongClick(Photo photo, View view, int i5) {
        if (FileJobHelper.INSTANCE.isRunning()) {
            ToastUtilsKt.showToast(this.fragment.getString(R.string.app_album_task_in_progress_tip));
            return;
        }
        // The LiveData value can be null before any status is posted; the check below lets null
        // through as not running.
        BackupStatus backupStatus = this.fragment.getBackupPhotosViewModel().getBackupStatus().getValue();
        AlbumFileItemListFragment albumFileItemListFragment = this.fragment;
        // Select mode starts only when the status is neither INIT nor running. A null status
        // passes this test.
        if (BackupStatus.INIT != backupStatus && (backupStatus == null || !backupStatus.isRunning())) {
            albumFileItemListFragment.isEnterSelectMode(true);
            // Order matters here. The fragment enters select mode and anchors the drag at this
            // position before the adapter switches mode. Then every item is rebound with the
            // ENTER_SELECT_MODE payload, so rows can apply a partial update.
            albumFileItemListFragment.startDragSelection(i5);
            albumFileItemListFragment.getFileItemAdapter().setSelectMode(true);
            albumFileItemListFragment.getFileItemAdapter().notifyItemRangeChanged(0, albumFileItemListFragment.getFileItemAdapter().countItems(), "ENTER_SELECT_MODE");
            // The long-pressed item is selected by simulating a click on its view. An item that is
            // already selected is left untouched.
            if (!photo.isSelected()) {
                view.performClick();
                return;
            }
            return;
        }
        ToastUtilsKt.showToast(albumFileItemListFragment.getString(R.string.app_album_loading_try_later));
    }


    @Override
    public final void onPhotoThumbnailClick(Photo photo, ImageView imageView) {
        String sb = "ItemClick path: " + photo.filePath();
        Log.i("AlbumFileItemListFragment", sb);
        String filePath = photo.filePath();
        // A null path becomes an empty path. File.exists returns false for that, so the not-found
        // toast is shown.
        File file = new File(filePath == null ? "" : filePath);
        if (file.exists()) {
            AlbumFileItemListFragment albumFileItemListFragment = this.fragment;
            // 3 is the default-argument mask
            albumFileItemListFragment.openPhoto(photo);
        } else {
            ToastUtilsKt.showToastResource(R.string.file_not_exists);
        }
    }

}
