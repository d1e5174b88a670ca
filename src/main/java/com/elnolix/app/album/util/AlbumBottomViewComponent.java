/*
 * Drives the bottom action bar of the album screens. The bar has three actions, backup, save and
 * delete, each made of a layout, an icon and a text view. Each view comes from its own lookup
 * object the first time a getter asks for it, and is cached after that. The init methods pick
 * which actions are visible for a phone media list, a single photo, a single file item or a file
 * item list. Their enabled state comes from FileJobHelper.isRunning(), the static busy flag and
 * whether a storage volume exists. The component is its own CoroutineScope backed by MainScope,
 * and cancelJobs cancels the job handles it holds.
 */
package com.elnolix.app.album.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.router.AppContextHolder;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.filejob.FileJobHelper;
import com.elnolix.android.files.filejob.FileJobService;
import com.elnolix.android.files.navigation.StorageVolumeItem;
import com.elnolix.android.files.navigation.StorageVolumes;
import com.elnolix.app.album.R;
import com.elnolix.app.album.adapter.FileItemAdapter;
import com.elnolix.app.album.adapter.MediaAdapter;
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel;
import com.elnolix.base.album.domain.model.Media;
import com.elnolix.base.bean.Photo;
import com.elnolix.base.enums.MediaStatus;
import com.elnolix.kernel.util.DialogUtilsKt;

import java.io.File;
import java.util.List;

import java.nio.file.Path;
import java.nio.file.Paths;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;


import app.support2.AppUtils;

public final class AlbumBottomViewComponent implements CoroutineScope {
   public final Fragment fragment;
   public final View bottomView;
   /**
    * MainScope from kotlinx.coroutines runs on the main dispatcher with a supervisor job.
    * Coroutines launched on this component, such as the one AlbumDeleteRunner starts, use this
    * context.
    */
   public final CoroutineScope scope;
   public final kotlin.Lazy backupPhotosViewModel$delegate;
   public final kotlin.Lazy backupLayout$delegate;
   public final kotlin.Lazy backupImageView$delegate;
   public final kotlin.Lazy backupTextView$delegate;
   public final kotlin.Lazy saveLayout$delegate;
   public final kotlin.Lazy saveImageView$delegate;
   public final kotlin.Lazy saveTextView$delegate;
   public final kotlin.Lazy deleteLayout$delegate;
   public final kotlin.Lazy deleteImageView$delegate;
   public final kotlin.Lazy deleteTextView$delegate;
   /**
    * Handles of running work. cancelJobs cancels each one that is non-null.
    */
   public Job scanJob;
   public Job checkJob;
   public Job backupJob;
   public Job deleteJob;
   public Job saveJob;
   /**
    * Static, so it is shared by every instance. While it is true, the single-file-item bar keeps
    * save and delete disabled.
    */
   public static boolean busy;

   public AlbumBottomViewComponent(Fragment fragment, View bottomView) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomView, "bottomView");
      this.fragment = fragment;
      this.bottomView = bottomView;
      this.scope = CoroutineScopeKt.MainScope();
      // The view-model lookup is a shared singleton that does not take this instance, unlike the
      // view lookups below.
      this.backupPhotosViewModel$delegate = kotlin.LazyKt.lazy(BackupPhotosViewModelLookup.INSTANCE);
      // LazyKt.lazy defaults to synchronized initialisation. Each lookup runs once, on the first
      // getValue, and the view it returns is cached for the life of the component.
      this.backupLayout$delegate = kotlin.LazyKt.lazy(new BackupLayoutLookup(this));
      this.backupImageView$delegate = kotlin.LazyKt.lazy(new BackupImageViewLookup(this));
      this.backupTextView$delegate = kotlin.LazyKt.lazy(new BackupTextViewLookup(this));
      this.saveLayout$delegate = kotlin.LazyKt.lazy(new SaveLayoutProvider(this));
      this.saveImageView$delegate = kotlin.LazyKt.lazy(new SaveImageViewProvider(this));
      this.saveTextView$delegate = kotlin.LazyKt.lazy(new SaveTextViewProvider(this));
      this.deleteLayout$delegate = kotlin.LazyKt.lazy(new DeleteLayoutLookup(this));
      this.deleteImageView$delegate = kotlin.LazyKt.lazy(new DeleteImageViewLookup(this));
      this.deleteTextView$delegate = kotlin.LazyKt.lazy(new DeleteTextViewLookup(this));
   }

   /**
    * Asks for confirmation before a delete. Nothing is shown when the activity is finishing or
    * destroyed, so no dialog window is attached to an activity that is going away.
    */
   public static final void deleteWithDialog(AlbumBottomViewComponent component, Function0<kotlin.Unit> onConfirm) {
      Activity activity = component.fragment.requireActivity();
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         Context context = AppContextHolder.context;
         // The tip text is read through AppContextHolder.context and falls back to
         // AppUtils.getApplication() when that is null. Either way the application context is
         // used, not the activity.
         Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
         // The dialog is shown at once. onConfirm runs only through DeleteWithDialogConfirm, and
         // DeleteWithDialogDismiss handles the other action.
         DialogUtilsKt.showDialog$default(activity, applicationContext.getString(R.string.app_album_delete_dialog_tip), null, new DeleteWithDialogConfirm(onConfirm), DeleteWithDialogDismiss.INSTANCE, 28).show();
      }
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      // Delegating to the MainScope context means BuildersKt.launch(this, ...) runs on the main
      // thread under the same supervisor job.
      return this.scope.getCoroutineContext();
   }

   public final View getBackupLayout() {
      Object value = this.backupLayout$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (View)value;
   }

   /**
    * Unlike the view getters there is no null check here, so the lookup's result is returned
    * as-is.
    */
   public final BackupPhotosViewModel getBackupPhotosViewModel() {
      return (BackupPhotosViewModel)this.backupPhotosViewModel$delegate.getValue();
   }

   public final TextView getBackupTextView() {
      Object value = this.backupTextView$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (TextView)value;
   }

   public final View getSaveLayout() {
      Object value = this.saveLayout$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (View)value;
   }

   public final View getDeleteLayout() {
      Object value = this.deleteLayout$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (View)value;
   }

   /**
    * Sets up the bar for the phone media list: backup and delete are visible and save is gone. The
    * click handlers get the adapter, the view model and this component. The bar then follows the
    * view model's backup status for as long as owner is alive.
    */
   public static void initMediaListBottomView(AlbumBottomViewComponent component, FragmentActivity activity, LifecycleOwner owner, MediaAdapter mediaAdapter, BackupPhotosViewModel backupPhotosViewModel, Function0 deleteCallback) {
      EmptyMediaListAction backupCallback = EmptyMediaListAction.INSTANCE;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaAdapter, "mediaAdapter");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backupPhotosViewModel, "backupPhotosViewModel");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backupCallback, "backupCallback");
      // 0 is View.VISIBLE and 8 is View.GONE.
      component.getBackupLayout().setVisibility(0);
      component.getSaveLayout().setVisibility(8);
      component.getDeleteLayout().setVisibility(0);
      org.slf4j.helpers.c_2.e(component.getBackupLayout(), new MediaListBackupClick(mediaAdapter, backupPhotosViewModel, component));
      org.slf4j.helpers.c_2.e(component.getDeleteLayout(), new MediaListDeleteClick(component, mediaAdapter, activity, deleteCallback));
      androidx.lifecycle.LiveData<com.elnolix.base.enums.BackupStatus> statusLiveData = backupPhotosViewModel.getBackupStatus();
      BackupStatusCallback observer = new BackupStatusCallback(component);
      // The observer is bound to owner's lifecycle, so LiveData stops delivering status changes
      // once owner is destroyed.
      statusLiveData.observe(owner, observer::invoke);
   }

   /**
    * Bar for a single photo. fragment may be null, in which case the activity passed to both click
    * listeners is null too.
    */
   public final void initMediaListBottomView(Fragment fragment, Photo data, Function0 backupCallback, Function1 deleteCallback) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backupCallback, "backupCallback");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deleteCallback, "deleteCallback");
      FragmentActivity activity;
      if (fragment != null) {
         activity = fragment.requireActivity();
      } else {
         activity = null;
      }

      this.getDeleteLayout().setVisibility(0);
      this.getBackupLayout().setVisibility(0);
      this.getSaveLayout().setVisibility(8);
      FileJobService instance = FileJobService.instance;
      // While a file job runs, all three actions are disabled whatever the photo is. Otherwise a
      // Media gets delete enabled and backup enabled only when it has no backup copy and its
      // status is TO_BACKUP. For a Photo that is not a Media, the enabled states are left as they
      // were.
      if (FileJobHelper.isRunning()) {
         this.setSaveEnabled(false);
         this.setBackupEnabled(false);
         this.setDeleteEnabled(false);
      } else if (data instanceof Media) {
         // Example: a TO_BACKUP media whose copy is absent from the backup folder enables backup.
         // The same media with status BACKUPED, or with a copy present, disables it.
         if (isMissingOnStorage(data) && ((Media)data).getMediaStatus() == MediaStatus.TO_BACKUP) {
            this.setBackupEnabled(true);
         } else {
            this.setBackupEnabled(false);
         }

         this.setDeleteEnabled(true);
      }

      org.slf4j.helpers.c_2.e(this.getBackupLayout(), new BackupClickListener(activity, data, this, fragment));
      org.slf4j.helpers.c_2.e(this.getDeleteLayout(), new DeleteClickListener(this, activity, data, deleteCallback));
   }

   /**
    * Bar for a single file item: save replaces backup. Save and delete are enabled only when no
    * file job runs and busy is false. If either holds, both are disabled.
    */
   public final void initFileItemListBottomView(Fragment fragment, Photo data, Function0 saveCallback, Function1 deleteCallback) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(saveCallback, "saveCallback");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deleteCallback, "deleteCallback");
      FragmentActivity activity;
      if (fragment != null) {
         activity = fragment.requireActivity();
      } else {
         activity = null;
      }

      this.getDeleteLayout().setVisibility(0);
      this.getBackupLayout().setVisibility(8);
      this.getSaveLayout().setVisibility(0);
      FileJobService instance = FileJobService.instance;
      if (!FileJobHelper.isRunning() && !busy) {
         this.setSaveEnabled(true);
         this.setDeleteEnabled(true);
      } else {
         this.setSaveEnabled(false);
         this.setDeleteEnabled(false);
      }

      org.slf4j.helpers.c_2.e(this.getSaveLayout(), new SingleFileSaveClick(data, activity, this, fragment, saveCallback));
      org.slf4j.helpers.c_2.e(this.getDeleteLayout(), new SingleFileDeleteClick(this, activity, data, deleteCallback));
   }

   /**
    * List variant. It sets visibility and click handlers only, and leaves the enabled state
    * unchanged.
    */
   public final void initFileItemListBottomView(FragmentActivity activity, FileItemAdapter fileItemAdapter, Function0 saveCallback, Function0 deleteCallback) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileItemAdapter, "fileItemAdapter");
      this.getBackupLayout().setVisibility(8);
      this.getSaveLayout().setVisibility(0);
      this.getDeleteLayout().setVisibility(0);
      org.slf4j.helpers.c_2.e(this.getSaveLayout(), new SaveClickListener(fileItemAdapter, this, saveCallback, activity));
      org.slf4j.helpers.c_2.e(this.getDeleteLayout(), new FileItemListDeleteClick(this, fileItemAdapter, activity, deleteCallback));
   }

   // Backup stays disabled while no storage volume is available.
   public final void setBackupEnabled(boolean enabled) {
      // The volume list is read separately for each of the three views. Example: enabled true with
      // an empty list gives firstOrNull null, so the layout, icon and text all end up disabled.
      this.getBackupLayout().setEnabled(enabled && kotlin.collections.CollectionsKt.firstOrNull((List) util.LiveDataUtils.getValueCompat(StorageVolumes.volumes)) != null);
      Object value = this.backupImageView$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      ((View)value).setEnabled(enabled && kotlin.collections.CollectionsKt.firstOrNull((List) util.LiveDataUtils.getValueCompat(StorageVolumes.volumes)) != null);
      this.getBackupTextView().setEnabled(enabled && kotlin.collections.CollectionsKt.firstOrNull((List) util.LiveDataUtils.getValueCompat(StorageVolumes.volumes)) != null);
   }

   /**
    * The layout, icon and text are toggled together so the three never disagree.
    */
   public final void setSaveEnabled(boolean enabled) {
      this.getSaveLayout().setEnabled(enabled);
      Object value = this.saveImageView$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      ((View)value).setEnabled(enabled);
      Object value1 = this.saveTextView$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value1, "getValue(...)");
      ((TextView)value1).setEnabled(enabled);
   }

   public final void setDeleteEnabled(boolean enabled) {
      this.getDeleteLayout().setEnabled(enabled);
      Object value = this.deleteImageView$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      ((View)value).setEnabled(enabled);
      Object value1 = this.deleteTextView$delegate.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value1, "getValue(...)");
      ((TextView)value1).setEnabled(enabled);
   }

   /**
    * Updates the bar for the photo now shown. Only a Media makes it visible or changes it; any
    * other Photo leaves the bar untouched. The backup label follows the media status in both
    * branches. Enabling differs: during a file job delete and backup are both off, and otherwise
    * delete is on and backup depends on the status.
    */
   public final void bindPhoto(Photo photo) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photo, "photo");
      if (photo instanceof Media) {
         Media media = (Media)photo;
         AppContextHolder.setVisible(this.bottomView, true);
         FileJobService instance = FileJobService.instance;
         if (FileJobHelper.isRunning()) {
            this.setDeleteEnabled(false);
            this.setBackupEnabled(false);
            // BACKING_UP shows the backing-up label. Any other status shows backed-up for
            // BACKUPED, and the plain backup label otherwise.
            if (media.getMediaStatus() == MediaStatus.BACKING_UP) {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(R.string.backing_up));
            } else {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(media.getMediaStatus() == MediaStatus.BACKUPED ? R.string.backed_up : R.string.backup));
            }
         } else {
            // Delete is turned back on here because an earlier bind made during a file job may
            // have left it disabled.
            this.setDeleteEnabled(true);
            MediaStatus mediaStatus = media.getMediaStatus();
            switch(mediaStatus) {
            case BACKING_UP: {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(R.string.backing_up));
               this.setBackupEnabled(false);
               break;
            }
            case BACKUPED: {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(R.string.backed_up));
               this.setBackupEnabled(false);
               break;
            }
            default: {
               TextView view = this.getBackupTextView();
               Context context = AppContextHolder.context;
               Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               view.setText(applicationContext.getString(R.string.backup));
               // Here, unlike initMediaListBottomView, the status is not checked for TO_BACKUP.
               // Any status other than BACKING_UP or BACKUPED enables backup exactly when no copy
               // exists on storage.
               this.setBackupEnabled(isMissingOnStorage(media));
               break;
            }
            }
         }
      }

   }

   // True when a storage volume is present and the photo has no copy under its backup folder yet.
   public static boolean isMissingOnStorage(Photo photo) {
      // Only the first volume in StorageVolumes.volumes is used.
      StorageVolumeItem item = (StorageVolumeItem) kotlin.collections.CollectionsKt.firstOrNull((List) util.LiveDataUtils.getValueCompat(StorageVolumes.volumes));
      boolean exists = false;
      if (item == null) {
         // No volume means false, so callers keep backup disabled.
         return false;
      }

      kotlin.Lazy deviceModel = AlbumUtil.deviceModel;
      File volumeDir = app.files.proxy.StorageVolumes.resolveDirectory(item.getStorageVolume());
      // When the volume has no resolvable directory, null is passed to getBackupPath.
      Path backupPath = AlbumUtil.getBackupPath(volumeDir != null ? volumeDir.getPath() : null);
      String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
      String[] more = new String[0];
      java.nio.file.FileSystem fileSystem = java.nio.file.FileSystems.getDefault();
      // The photo path is taken relative to the external storage root. Example: root /r and photo
      // /r/DCIM/a.jpg give DCIM/a.jpg, which is then resolved under the backup path. A photo
      // outside the root gives a relative path that starts with "..".
      Path relativePath = fileSystem.getPath(externalRoot, more).relativize(fileSystem.getPath(photo.filePath()));
      kotlin.jvm.internal.Intrinsics.checkNotNull(relativePath);
      File backupFile = ViewClickTracker.resolveRelative(backupPath, relativePath).toFile();
      // exists is never set to true, so the result is true exactly when backupFile is null or does
      // not exist.
      return !(backupFile != null && backupFile.exists() ? true : exists);
   }

   /**
    * Each job that was set is cancelled. The fields are not reset afterwards.
    */
   public final void cancelJobs() {
      // Jobs are cancelled in the order save, delete, backup, scan, check, with no cause given.
      // Cancelling a job that has already completed has no effect, so repeated calls are harmless.
      Job saveJob = this.saveJob;
      if (saveJob != null) {
         saveJob.cancel(null);
      }

      Job deleteJob = this.deleteJob;
      if (deleteJob != null) {
         deleteJob.cancel(null);
      }

      Job backupJob = this.backupJob;
      if (backupJob != null) {
         backupJob.cancel(null);
      }

      Job scanJob = this.scanJob;
      if (scanJob != null) {
         scanJob.cancel(null);
      }

      Job checkJob = this.checkJob;
      if (checkJob != null) {
         checkJob.cancel(null);
      }

   }

   /** The phone list's bottom bar (the Kotlin page calls it on the component). */
   public final void initMediaListBottomView(FragmentActivity activity, LifecycleOwner owner, MediaAdapter mediaAdapter, BackupPhotosViewModel backupPhotosViewModel, Function0 deleteCallback) {
      // Instance form of the static overload; it passes this component as the first argument.
      initMediaListBottomView(this, activity, owner, mediaAdapter, backupPhotosViewModel, deleteCallback);
   }

   /** Save and delete together: off while a file job runs. */
   public final void setActionsEnabled(boolean enabled) {
      // Backup is not affected.
      setSaveEnabled(enabled);
      setDeleteEnabled(enabled);
   }
}
