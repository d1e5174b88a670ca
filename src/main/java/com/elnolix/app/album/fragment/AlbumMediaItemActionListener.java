/*
 * Passes item events from the media grid back to AlbumMediaListFragment and starts single-item
 * backups. A plain click backs up one Media when no file job or backup runs, the status is past
 * INIT, and a storage volume is present. Otherwise it shows a toast or a connection-error dialog.
 * A selection change recounts the selected items, then sets the bottom bar's visibility, its
 * action and backup buttons, and the backup label. These depend on the file-job flag, the backup
 * status and how many selected items still await backup. Long clicks start select mode under the
 * same status checks as clicks.
 */
package com.elnolix.app.album.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolix.android.files.filejob.FileJobHelper;
import com.elnolix.android.files.navigation.StorageVolumes;
import com.elnolix.app.album.R;
import com.elnolix.app.album.adapter.PhotoActionListener;
import com.elnolix.app.album.bean.PhotoGroup;
import com.elnolix.app.album.helper.AlbumBackupDialogHelper;
import com.elnolix.app.album.util.AlbumBottomViewComponent;
import com.elnolix.base.album.domain.model.Media;
import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.BackupStatus;
import com.elnolix.base.enums.GroupByType;
import com.elnolix.base.enums.MediaStatus;
import com.elnolix.kernel.util.ToastUtilsKt;
import com.tencent.mars.xlog.Log;

import coroutine.CoroutineLauncher;
import com.elnolix.app.album.helper.DismissOnly;
import kotlin.collections.CollectionsKt;
import app.router.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AlbumMediaItemActionListener implements PhotoActionListener {
    public final AlbumMediaListFragment fragment;

    public AlbumMediaItemActionListener(AlbumMediaListFragment albumMediaListFragment) {
        this.fragment = albumMediaListFragment;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent, int i5) {
        fragment.handleDragSelectTouch(motionEvent, i5);
    }

    @Override
    public final void onPhotoClick(Photo photo) {
        AlbumMediaListFragment albumMediaListFragment = fragment;
        // The status is read before the file-job check but is only used once that check passes.
        BackupStatus backupStatus = albumMediaListFragment.getBackupPhotosViewModel().getBackupStatus().getValue();
        if (FileJobHelper.INSTANCE.isRunning()) {
            ToastUtilsKt.showToastResource(R.string.app_album_task_in_progress_tip);
            return;
        }
        // Outcomes: a running file job gives the task-in-progress toast. A running or INIT status
        // gives the try-later toast. A null status or any other status goes on to the volume
        // check.
        if (backupStatus == null || !backupStatus.isRunning()) {
            if (backupStatus != BackupStatus.INIT) {
                // Back up the single item only while a storage volume is available
                if (CollectionsKt.firstOrNull(StorageVolumes.volumes.getValue()) != null) {
                    // A clicked item that is not a Media is ignored with no feedback.
                    if (photo instanceof Media) {
                        // The map holds only the clicked item, keyed by its media id. The fragment
                        // itself is passed as the first argument.
                        Map map = new LinkedHashMap<>();
                        map.put(((Media) photo).getId(), photo);
                        albumMediaListFragment.getBackupPhotosViewModel().backupMedias(albumMediaListFragment, map, false);
                        return;
                    }
                    return;
                }
                AlbumBackupDialogHelper.showConnectErrorDialog(albumMediaListFragment.requireActivity(), DismissOnly.INSTANCE);
                return;
            }
        }
        ToastUtilsKt.showToastResource(R.string.app_album_loading_try_later);
    }


    @Override
    public final void onPhotoSelectChanged(Photo photo) {
        AlbumMediaListFragment albumMediaListFragment = fragment;
        Iterable collection = albumMediaListFragment.getMediaAdapter().getItems();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            for (Media media : (List<Media>) ((PhotoGroup) it.next()).getPhotos()) {
                if (media.getSelected()) {
                    arrayList2.add(media);
                }
            }
        }
        albumMediaListFragment.getSelectedNum().setText(String.valueOf(arrayList2.size()));
        AlbumBottomViewComponent bottomViewComponent =
                albumMediaListFragment.getBottomViewComponent();
        // toBackup keeps only the selected items whose status is TO_BACKUP. Whether it is empty
        // decides if the backup button can be enabled.
        ArrayList toBackup = new ArrayList();
        for (Media media : (ArrayList<Media>) arrayList2) {
            if (media.getMediaStatus() == MediaStatus.TO_BACKUP) {
                toBackup.add(media);
            }
        }
        int size = arrayList2.size();
        View bottomView = bottomViewComponent.bottomView;
        if (size == 0) {
            AppContextHolder.setVisible(bottomView, false);
        } else {
            AppContextHolder.setVisible(bottomView, true);
            // While a file job runs, both the actions and backup are disabled. The label reads
            // backing up only when exactly one item is selected and that item is BACKING_UP. In
            // every other case it reads backup.
            if (FileJobHelper.INSTANCE.isRunning()) {
                bottomViewComponent.setActionsEnabled(false);
                bottomViewComponent.setBackupEnabled(false);
                if (arrayList2.size() == 1 && ((Media) arrayList2.get(0)).getMediaStatus() == MediaStatus.BACKING_UP) {
                    TextView textView = bottomViewComponent.getBackupTextView();
                    // The held context is used when it is set, and requireContext otherwise. The
                    // string is always read from the application context.
                    Context context = AppContextHolder.context;
                    Context applicationContext = (context == null ? AppContextHolder.requireContext() : context).getApplicationContext();
                    textView.setText(applicationContext.getString(R.string.backing_up));
                } else {
                    TextView textView = bottomViewComponent.getBackupTextView();
                    Context context = AppContextHolder.context;
                    Context applicationContext = (context == null ? AppContextHolder.requireContext() : context).getApplicationContext();
                    textView.setText(applicationContext.getString(R.string.backup));
                }
            } else {
                bottomViewComponent.setActionsEnabled(true);
                // Here the backup status comes from the bottom component's view model, not from
                // the fragment's.
                BackupStatus backupStatus = bottomViewComponent.getBackupPhotosViewModel().getBackupStatus().getValue();
                // With no file job running: a running backup gives a disabled backup label. A
                // selection with no TO_BACKUP item, such as three selected items none of which are
                // TO_BACKUP, gives a disabled backed-up label. At least one TO_BACKUP item enables
                // the backup button.
                if (backupStatus != null && backupStatus.isRunning()) {
                    TextView textView = bottomViewComponent.getBackupTextView();
                    Context context = AppContextHolder.context;
                    Context applicationContext = (context == null ? AppContextHolder.requireContext() : context).getApplicationContext();
                    textView.setText(applicationContext.getString(R.string.backup));
                    bottomViewComponent.setBackupEnabled(false);
                } else if (toBackup.isEmpty()) {
                    TextView textView = bottomViewComponent.getBackupTextView();
                    Context context = AppContextHolder.context;
                    Context applicationContext = (context == null ? AppContextHolder.requireContext() : context).getApplicationContext();
                    textView.setText(applicationContext.getString(R.string.backed_up));
                    bottomViewComponent.setBackupEnabled(false);
                } else {
                    TextView textView = bottomViewComponent.getBackupTextView();
                    Context context = AppContextHolder.context;
                    Context applicationContext = (context == null ? AppContextHolder.requireContext() : context).getApplicationContext();
                    textView.setText(applicationContext.getString(R.string.backup));
                    bottomViewComponent.setBackupEnabled(true);
                }
            }
        }
    }


    @Override
    public final void onPhotoAction(Photo photo) {
        // Switches the filter's grouping to MONTH and passes the photo along with it.
        fragment.getFilterViewModel().setGroupBy(GroupByType.MONTH, photo);
    }

    @Override
    public final void onPhotoLongClick(Photo photo, View view, int i5) {
        if (FileJobHelper.INSTANCE.isRunning()) {
            ToastUtilsKt.showToast(fragment.getString(R.string.app_album_task_in_progress_tip));
            return;
        }
        BackupStatus backupStatus = fragment.getBackupPhotosViewModel().getBackupStatus().getValue();
        BackupStatus backupStatus2 = BackupStatus.INIT;
        AlbumMediaListFragment albumMediaListFragment = fragment;
        // Refused when the status is INIT or running. A null status passes and select mode starts.
        if (backupStatus2 == backupStatus || (backupStatus != null && backupStatus.isRunning())) {
            ToastUtilsKt.showToast(albumMediaListFragment.getString(R.string.app_album_loading_try_later));
            return;
        }
        albumMediaListFragment.isEnterSelectMode(true);
        albumMediaListFragment.startDragSelection(i5);
        albumMediaListFragment.getMediaAdapter().setSelectMode(true);
        // Every item is rebound with the ENTER_SELECT_MODE payload after the adapter switches
        // mode, so all rows can show select mode.
        albumMediaListFragment.getMediaAdapter().notifyItemRangeChanged(0, albumMediaListFragment.getMediaAdapter().countItems(), "ENTER_SELECT_MODE");
        // The pressed item is selected by simulating a click on its view, unless it is already
        // selected.
        if (!photo.isSelected()) {
            view.performClick();
        }
    }

    @Override
    public final void onPhotoThumbnailClick(Photo photo, ImageView imageView) {
        String sb = "ItemClick path: " + photo.filePath();
        Log.i("AlbumMediaListFragment", sb);
        String filePath = photo.filePath();
        // A null path becomes an empty path. File.exists returns false for that, so the not-found
        // toast is shown instead of opening anything.
        File file = new File(filePath == null ? "" : filePath);
        if (file.exists()) {
            AlbumMediaListFragment albumMediaListFragment = fragment;
            // 3 is the default-argument mask
            albumMediaListFragment.openPhoto(photo);
        } else {
            ToastUtilsKt.showToastResource(R.string.file_not_exists);
        }
    }

}
