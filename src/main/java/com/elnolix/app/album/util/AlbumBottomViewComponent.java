package com.elnolix.app.album.util;

import R5.l_2;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.C_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.F_2;
import androidx.lifecycle.M_2;

import app.router.AppContextHolder;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.filejob.FileJobHelper;
import com.elnolix.android.files.filejob.FileJobService;
import com.elnolix.android.files.navigation.StorageVolumeItem;
import com.elnolix.android.files.navigation.StorageVolumes;
import com.elnolix.app.album.AlbumResources;
import com.elnolix.app.album.adapter.FileItemAdapter;
import com.elnolix.app.album.adapter.MediaAdapter;
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel;
import com.elnolix.base.album.domain.model.Media;
import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.MediaStatus;
import com.elnolix.kernel.util.DialogUtilsKt;

import java.io.File;
import java.util.List;

import java8.nio.file.p_2;

import kotlinx.coroutines.Z_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.o0_2;
import kotlinx.coroutines.w_2;

import p1.y_2;

import storage.StorageVolumeUtils;

import app.support2.AppUtils;

/**
 * Drives the backup, save and delete buttons of the album bottom bar. Views are resolved lazily
 * through the delegates on first access. cancelJobs covers all five job fields.
 */
public final class AlbumBottomViewComponent implements w_2, r4.a_2 {
   public final C_2 fragment;
   public final View bottomView;
   public final kotlinx.coroutines.internal.e_2 scope;
   public final I5.b_2 backupPhotosViewModel$delegate;
   public final I5.b_2 backupLayout$delegate;
   public final I5.b_2 backupImageView$delegate;
   public final I5.b_2 backupTextView$delegate;
   public final I5.b_2 saveLayout$delegate;
   public final I5.b_2 saveImageView$delegate;
   public final I5.b_2 saveTextView$delegate;
   public final I5.b_2 deleteLayout$delegate;
   public final I5.b_2 deleteImageView$delegate;
   public final I5.b_2 deleteTextView$delegate;
   public Z_2 scanJob;
   public o0_2 checkJob;
   public Z_2 backupJob;
   public o0_2 deleteJob;
   public o0_2 saveJob;
   /**
    * Static, so one flag is shared by every instance. While set, the single-photo file view
    * disables save and delete.
    */
   public static boolean busy;

   public AlbumBottomViewComponent(C_2 fragment, View bottomView) {
      L5.a_2.k(fragment, "fragment");
      L5.a_2.k(bottomView, "bottomView");
      this.fragment = fragment;
      this.bottomView = bottomView;
      this.scope = y_2.t();
      this.backupPhotosViewModel$delegate = kotlin.a_2.b(AlbumBottomViewComponent$backupPhotosViewModel$2.INSTANCE);
      this.backupLayout$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$backupLayout$2(this));
      this.backupImageView$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$backupImageView$2(this));
      this.backupTextView$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$backupTextView$2(this));
      this.saveLayout$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$saveLayout$2(this));
      this.saveImageView$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$saveImageView$2(this));
      this.saveTextView$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$saveTextView$2(this));
      this.deleteLayout$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$deleteLayout$2(this));
      this.deleteImageView$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$deleteImageView$2(this));
      this.deleteTextView$delegate = kotlin.a_2.b(new AlbumBottomViewComponent$deleteTextView$2(this));
   }

   /**
    * Does nothing if the activity is finishing or destroyed. The text comes from the application
    * context, falling back to AppUtils.getApplication() when AppContextHolder.context is null.
    * This call shows the dialog itself.
    */
   public static final void deleteWithDialog(AlbumBottomViewComponent component, R5.a_2 onConfirm) {
      Activity activity = component.fragment.W();
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         Context context = AppContextHolder.context;
         Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
         L5.a_2.j(applicationContext, "getApplicationContext(...)");
         DialogUtilsKt.showDialog$default(activity, applicationContext.getString(AlbumResources.string.app_album_delete_dialog_tip), null, new AlbumBottomViewComponent$deleteWithDialog$1$1(onConfirm), AlbumBottomViewComponent$deleteWithDialog$1$2.INSTANCE, 28).show();
      }
   }

   @Override
   public final kotlin.coroutines.j_2 h() {
      return this.scope.a;
   }

   public final View getBackupLayout() {
      Object value = this.backupLayout$delegate.getValue();
      L5.a_2.j(value, "getValue(...)");
      return (View)value;
   }

   public final BackupPhotosViewModel getBackupPhotosViewModel() {
      return (BackupPhotosViewModel)this.backupPhotosViewModel$delegate.getValue();
   }

   public final TextView getBackupTextView() {
      Object value = this.backupTextView$delegate.getValue();
      L5.a_2.j(value, "getValue(...)");
      return (TextView)value;
   }

   public final View getSaveLayout() {
      Object value = this.saveLayout$delegate.getValue();
      L5.a_2.j(value, "getValue(...)");
      return (View)value;
   }

   public final View getDeleteLayout() {
      Object value = this.deleteLayout$delegate.getValue();
      L5.a_2.j(value, "getValue(...)");
      return (View)value;
   }

   /**
    * Multi-select media list: backup and delete are VISIBLE (0) and save is GONE (8). The backup
    * callback is always the fixed INSTANCE, not a caller value.
    */
   public static void initMediaListBottomView(AlbumBottomViewComponent component, FragmentActivity activity, F_2 owner, MediaAdapter mediaAdapter, BackupPhotosViewModel backupPhotosViewModel, R5.a_2 deleteCallback) {
      AlbumBottomViewComponent$initMediaListBottomView$1 backupCallback = AlbumBottomViewComponent$initMediaListBottomView$1.INSTANCE;
      L5.a_2.k(owner, "owner");
      L5.a_2.k(mediaAdapter, "mediaAdapter");
      L5.a_2.k(backupPhotosViewModel, "backupPhotosViewModel");
      L5.a_2.k(backupCallback, "backupCallback");
      component.getBackupLayout().setVisibility(0);
      component.getSaveLayout().setVisibility(8);
      component.getDeleteLayout().setVisibility(0);
      org.slf4j.helpers.c_2.e(component.getBackupLayout(), new AlbumBottomViewComponent$initMediaListBottomView$3(mediaAdapter, backupPhotosViewModel, component));
      org.slf4j.helpers.c_2.e(component.getDeleteLayout(), new AlbumBottomViewComponent$initMediaListBottomView$4(component, mediaAdapter, activity, deleteCallback));
      M_2 statusLiveData = backupPhotosViewModel.statusLiveData;
      AlbumBottomViewComponent$initMediaListBottomView$5 observer = new AlbumBottomViewComponent$initMediaListBottomView$5(component);
      statusLiveData.o(owner, new androidx.lifecycle.o0_2(14, observer));
   }

   /**
    * Single-photo media view. A null fragment passes a null activity to the click handlers. If the
    * photo is not a Media and no file job runs, the enabled states are left as they were.
    */
   public final void initMediaListBottomView(C_2 fragment, Photo data, R5.a_2 backupCallback, l_2 deleteCallback) {
      L5.a_2.k(data, "data");
      L5.a_2.k(backupCallback, "backupCallback");
      L5.a_2.k(deleteCallback, "deleteCallback");
      FragmentActivity activity;
      if (fragment != null) {
         activity = fragment.W();
      } else {
         activity = null;
      }

      this.getDeleteLayout().setVisibility(0);
      this.getBackupLayout().setVisibility(0);
      this.getSaveLayout().setVisibility(8);
      FileJobService instance = FileJobService.instance;
      // A running file job disables all three buttons, whatever the photo's status.
      if (FileJobHelper.isRunning()) {
         this.setSaveEnabled(false);
         this.setBackupEnabled(false);
         this.setDeleteEnabled(false);
      } else if (data instanceof Media) {
         // Backup is enabled only for a TO_BACKUP item with no copy on storage yet. Delete is
         // always enabled for a Media.
         if (isMissingOnStorage(data) && ((Media)data).getMediaStatus() == MediaStatus.TO_BACKUP) {
            this.setBackupEnabled(true);
         } else {
            this.setBackupEnabled(false);
         }

         this.setDeleteEnabled(true);
      }

      org.slf4j.helpers.c_2.e(this.getBackupLayout(), new AlbumBottomViewComponent$initMediaListBottomView$6(activity, data, this, fragment));
      org.slf4j.helpers.c_2.e(this.getDeleteLayout(), new AlbumBottomViewComponent$initMediaListBottomView$7(this, activity, data, deleteCallback));
   }

   public final void initFileItemListBottomView(C_2 fragment, Photo data, R5.a_2 saveCallback, l_2 deleteCallback) {
      L5.a_2.k(data, "data");
      L5.a_2.k(saveCallback, "saveCallback");
      L5.a_2.k(deleteCallback, "deleteCallback");
      FragmentActivity activity;
      if (fragment != null) {
         activity = fragment.W();
      } else {
         activity = null;
      }

      this.getDeleteLayout().setVisibility(0);
      this.getBackupLayout().setVisibility(8);
      this.getSaveLayout().setVisibility(0);
      FileJobService instance = FileJobService.instance;
      // Save and delete are enabled only when no file job runs and the static busy flag is clear.
      if (!FileJobHelper.isRunning() && !busy) {
         this.setSaveEnabled(true);
         this.setDeleteEnabled(true);
      } else {
         this.setSaveEnabled(false);
         this.setDeleteEnabled(false);
      }

      org.slf4j.helpers.c_2.e(this.getSaveLayout(), new AlbumBottomViewComponent$initFileItemListBottomView$5(data, activity, this, fragment, saveCallback));
      org.slf4j.helpers.c_2.e(this.getDeleteLayout(), new AlbumBottomViewComponent$initFileItemListBottomView$6(this, activity, data, deleteCallback));
   }

   /**
    * List variant: sets visibility and click handlers only. Enabled states are not touched.
    */
   public final void initFileItemListBottomView(FragmentActivity activity, FileItemAdapter fileItemAdapter, R5.a_2 saveCallback, R5.a_2 deleteCallback) {
      L5.a_2.k(fileItemAdapter, "fileItemAdapter");
      this.getBackupLayout().setVisibility(8);
      this.getSaveLayout().setVisibility(0);
      this.getDeleteLayout().setVisibility(0);
      org.slf4j.helpers.c_2.e(this.getSaveLayout(), new AlbumBottomViewComponent$initFileItemListBottomView$3(fileItemAdapter, this, saveCallback, activity));
      org.slf4j.helpers.c_2.e(this.getDeleteLayout(), new AlbumBottomViewComponent$initFileItemListBottomView$4(this, fileItemAdapter, activity, deleteCallback));
   }

   // Backup stays disabled while no storage volume is available.
   public final void setBackupEnabled(boolean enabled) {
      this.getBackupLayout().setEnabled(enabled && com.bumptech.glide.d_2.Y((List)J5.b_2.i0(StorageVolumes.volumes)) != null);
      Object value = this.backupImageView$delegate.getValue();
      L5.a_2.j(value, "getValue(...)");
      ((View)value).setEnabled(enabled && com.bumptech.glide.d_2.Y((List)J5.b_2.i0(StorageVolumes.volumes)) != null);
      this.getBackupTextView().setEnabled(enabled && com.bumptech.glide.d_2.Y((List)J5.b_2.i0(StorageVolumes.volumes)) != null);
   }

   public final void setSaveEnabled(boolean enabled) {
      this.getSaveLayout().setEnabled(enabled);
      Object value = this.saveImageView$delegate.getValue();
      L5.a_2.j(value, "getValue(...)");
      ((View)value).setEnabled(enabled);
      Object value1 = this.saveTextView$delegate.getValue();
      L5.a_2.j(value1, "getValue(...)");
      ((TextView)value1).setEnabled(enabled);
   }

   public final void setDeleteEnabled(boolean enabled) {
      this.getDeleteLayout().setEnabled(enabled);
      Object value = this.deleteImageView$delegate.getValue();
      L5.a_2.j(value, "getValue(...)");
      ((View)value).setEnabled(enabled);
      Object value1 = this.deleteTextView$delegate.getValue();
      L5.a_2.j(value1, "getValue(...)");
      ((TextView)value1).setEnabled(enabled);
   }

   /**
    * Non-Media photos are ignored, and the bottom view's visibility stays as it was.
    */
   public final void bindPhoto(Photo photo) {
      L5.a_2.k(photo, "photo");
      if (photo instanceof Media) {
         Media media = (Media)photo;
         AppContextHolder.setVisible(this.bottomView, true);
         FileJobService instance = FileJobService.instance;
         // While a job runs, the label still follows the status, but backup and delete stay
         // disabled.
         if (FileJobHelper.isRunning()) {
            this.setDeleteEnabled(false);
            this.setBackupEnabled(false);
            if (media.getMediaStatus() == MediaStatus.BACKING_UP) {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               L5.a_2.j(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(AlbumResources.string.backing_up));
            } else {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               L5.a_2.j(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(AlbumResources.string.backup));
            }
         } else {
            this.setDeleteEnabled(true);
            MediaStatus mediaStatus = media.getMediaStatus();
            // Java throws NullPointerException when switching on a null enum, so getMediaStatus()
            // must not be null here.
            switch(mediaStatus) {
            case BACKING_UP: {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               L5.a_2.j(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(AlbumResources.string.backing_up));
               this.setBackupEnabled(false);
               break;
            }
            case BACKUPED: {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               L5.a_2.j(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(AlbumResources.string.backed_up));
               this.setBackupEnabled(false);
               break;
            }
            default: {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               L5.a_2.j(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(AlbumResources.string.backup));
               // Any other status enables backup only when the storage has no copy.
               this.setBackupEnabled(isMissingOnStorage(media));
               break;
            }
            }
         }
      }

   }

   // True when a storage volume is present and the photo has no copy under its backup folder yet.
   public static boolean isMissingOnStorage(Photo photo) {
      StorageVolumeItem item = com.bumptech.glide.d_2.Y((List)J5.b_2.i0(StorageVolumes.volumes));
      boolean exists = false;
      if (item == null) {
         return false;
      }

      I5.b_2 deviceModel = AlbumUtil.deviceModel$delegate;
      File volumeDir = StorageVolumeUtils.resolveDirectory(item.getStorageVolume());
      // A null volume directory is passed on to getBackupPath as null.
      p_2 backupPath = AlbumUtil.getBackupPath(volumeDir != null ? volumeDir.getPath() : null);
      String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
      String[] more = new String[0];
      java8.nio.file.d_2 fileSystem = java8.nio.file.f_2.a;
      // The photo path is taken relative to external storage. For example, root
      // /storage/emulated/0 and photo /storage/emulated/0/DCIM/a.jpg give DCIM/a.jpg, which is
      // then looked up under the backup path.
      p_2 relativePath = fileSystem.getPath(externalRoot, more).relativize(fileSystem.getPath(photo.filePath()));
      L5.a_2.h(relativePath);
      File backupFile = ViewClickTracker.resolve(backupPath, relativePath).toFile();
      // A null file counts as missing, so the result is true.
      return !(backupFile != null && backupFile.exists() ? true : exists);
   }

   /**
    * Each job that was set gets b(null). The fields are not reset afterwards.
    */
   public final void cancelJobs() {
      g0_2 saveJob = this.saveJob;
      if (saveJob != null) {
         saveJob.b(null);
      }

      g0_2 deleteJob = this.deleteJob;
      if (deleteJob != null) {
         deleteJob.b(null);
      }

      Z_2 backupJob = this.backupJob;
      if (backupJob != null) {
         backupJob.b(null);
      }

      Z_2 scanJob = this.scanJob;
      if (scanJob != null) {
         scanJob.b(null);
      }

      g0_2 checkJob = this.checkJob;
      if (checkJob != null) {
         checkJob.b(null);
      }

   }
}
