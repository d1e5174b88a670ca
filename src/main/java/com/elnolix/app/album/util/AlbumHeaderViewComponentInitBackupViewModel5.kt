/*
 * Turns each BackupStatus into the header's visible state: status text, description line, main,
 * temporary and breathing images, spinner, next image, linear progress bar and the scanning timer.
 * The branch is picked by ordinal. Every branch sets the visibility of the description, both
 * status images, the spinner, the next image and the progress bar itself, so none of these carries
 * over from the previous state. Only the ordinal 6 branch makes the progress bar visible, which is
 * the condition InitBackupViewModel3 checks before writing speed text into the description.
 * Strings and colors come from AppContextHolder.context, falling back to the application when it
 * is null.
 */
package com.elnolix.app.album.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.R
import com.elnolix.app.album.activity.PhotosBackupListActivity
import com.elnolix.app.album.helper.AlbumBackupDialogHelper
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.base.enums.BackupStatus
import com.tencent.mars.xlog.Log
import app.router.AppContextHolder
import org.slf4j.helpers.c_2
import app.support2.AppUtils

internal class AlbumHeaderViewComponentInitBackupViewModel5(
    private val component: AlbumHeaderViewComponent,
    private val context: Context,
    private val model: BackupPhotosViewModel
) :
    Function1<BackupStatus, Unit> {
    override fun invoke(backupStatus: BackupStatus) {
        Log.d("BackupStatusHeaderView", "backup status: ${backupStatus.name}")
        // Read once for the next image's visibility; the click lambdas below re-read
        // component.fileScanEnabled when they run, so a later change affects the click but not the
        // image.
        val fileScanEnabled = component.fileScanEnabled
        // branches follow the declaration order of BackupStatus
        when (backupStatus.ordinal) {
            // Ordinal 2 shows the tap-to-backup tip and the pending count, gives the main image a
            // lambda that can start a backup, and pulses the breathing image.
            2 -> {
                component.fileScanningTimer.cancel()
                component.backupDescView.isVisible = true
                component.backupDescView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(R.string.app_album_tap_to_backup_tip)
                // The lambda below backs up the map read here, even if pendingMedias is later set
                // to another map.
                val pendingMedias = model.pendingMedias.value
                component.backupStatusView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(
                    R.string.app_album_items_to_backup,
                    AppUtils.formatThousandsNotZero(pendingMedias?.size ?: 0)
                )
                component.backupStatusImageView.isVisible = true
                component.backupStatusTmpImageView.isVisible = false
                // The lambda cancels component.callback, then backs up only when a volume exists
                // and the captured map is non-empty; with no volume and an Activity context it
                // shows the connect-error dialog, whose button just dismisses it. Example: one
                // volume and zero pending does nothing.
                c_2.e(component.backupStatusImageView) {
                    component.callback?.cancel()
                    // orEmpty turns a null volume list into an empty one, which counts as no
                    // drive; only the first volume's presence is checked.
                    val externalStorageVolumes = StorageVolumes.volumes.value.orEmpty()
                    val haveBackupDrive = externalStorageVolumes.firstOrNull()
                    if (haveBackupDrive != null) {
                        if (pendingMedias?.isNotEmpty() == true) {
                            model.backupMedias(component.fragment, pendingMedias, true)
                        }
                    } else {
                        if (context is Activity) {
                            AlbumBackupDialogHelper.showConnectErrorDialog(context) { dialog: AlertDialog ->
                                dialog.dismiss()
                            }
                        }
                    }
                }
                component.circleProgressView.isVisible = false
                component.nextImageView.isVisible = fileScanEnabled
                // Opens the backup list page only when file scanning is enabled at tap time.
                c_2.e(component.backupStatusLayout) {
                    if (component.fileScanEnabled) {
                        PhotosBackupListActivity.pageArgs.open(
                            context,
                            null
                        )
                    }
                }
                // GONE here also makes InitBackupViewModel3 ignore speed text that arrives
                // afterwards.
                component.progressBar.visibility = View.GONE
                with(component.backupStatusBreathImageView) {
                    visibility = View.VISIBLE
                    // The animator is built once and kept on the component, so re-entering this
                    // state calls start on the same instance instead of creating another.
                    if (component.animator == null) {
                        component.animator = ObjectAnimator.ofFloat(
                            this,
                            "alpha",
                            0.1f,
                            1f
                        ).apply {
                            // Alpha runs 0.1 to 1 in 700 ms and back again, forever, so one full
                            // pulse takes 1.4 s.
                            duration = 700
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                        }
                    }
                    component.animator?.start()
                }
                AlbumHeaderViewComponent.resetImages(
                    component.backupStatusImageView,
                    component.backupStatusTmpImageView
                )
                // Set last, after resetImages. This is R.drawable.icon_to_backup_arrow, a
                // different resource from the app_album_icon_to_backup_arrow used by the ordinal 5
                // and 6 branches.
                component.backupStatusImageView.setImageResource(R.drawable.icon_to_backup_arrow)
            }

            // Ordinals 3 and 4 share one look: the new-items-checking text with the spinner in
            // color_primary, while the description, both status images, the next image and the
            // progress bar are hidden.
            3, 4 -> {
                component.fileScanningTimer.cancel()
                component.backupStatusView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(R.string.app_album_new_items_checking)
                component.backupDescView.isVisible = false
                component.backupStatusTmpImageView.isVisible = false
                component.backupStatusImageView.isVisible = false
                c_2.e(component.backupStatusImageView) {
                }
                component.circleProgressView.isVisible = true
                component.circleProgressView.setIndicatorColor(
                    (AppContextHolder.context
                        ?: AppUtils.getApplication()).applicationContext.getColor(
                        R.color.color_primary
                    )
                )
                component.nextImageView.isVisible = false
                c_2.e(component.backupStatusLayout) {
                }
                component.progressBar.visibility = View.GONE
                component.hideImage(component.backupStatusBreathImageView)
                AlbumHeaderViewComponent.resetImages(
                    component.backupStatusImageView,
                    component.backupStatusTmpImageView
                )
            }

            // Ordinal 5 is the only branch that posts the scanning timer's resetRunnable instead
            // of cancelling it; it shows the pending count and speed text, with the spinner in
            // color_primary_red.
            5 -> {
                // schedule the file scanning timer
                val timer = component.fileScanningTimer
                timer.handler.postDelayed(timer.resetRunnable, timer.delayMillis)
                component.backupDescView.isVisible = true
                // speedText.value may be null, which leaves the description empty.
                component.backupDescView.text = model.speedText.value
                component.backupStatusTmpImageView.isVisible = false
                component.backupStatusImageView.isVisible = true
                val pendingMedias = model.pendingMedias.value
                component.backupStatusView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(
                    R.string.app_album_items_to_backup,
                    AppUtils.formatThousandsNotZero(pendingMedias?.size ?: 0)
                )
                c_2.e(component.backupStatusImageView) {
                }
                component.circleProgressView.isVisible = true
                component.circleProgressView.setIndicatorColor(
                    (AppContextHolder.context
                        ?: AppUtils.getApplication()).applicationContext.getColor(
                        R.color.color_primary_red
                    )
                )
                component.nextImageView.isVisible = fileScanEnabled
                c_2.e(component.backupStatusLayout) {
                    if (component.fileScanEnabled) {
                        PhotosBackupListActivity.pageArgs.open(
                            context,
                            null
                        )
                    }
                }
                component.progressBar.visibility = View.GONE
                component.hideImage(component.backupStatusBreathImageView)
                AlbumHeaderViewComponent.resetImages(
                    component.backupStatusImageView,
                    component.backupStatusTmpImageView
                )
                component.backupStatusImageView.setImageResource(R.drawable.app_album_icon_to_backup_arrow)
            }

            // Ordinal 6 is the only branch that shows the linear progress bar and the temporary
            // image, and it calls no resetImages, so thumbnails loaded by initBackupViewModel2
            // stay in place.
            6 -> {
                // 备份中
                component.fileScanningTimer.cancel()
                component.backupDescView.isVisible = true
                component.backupDescView.text = model.speedText.value
                val pendingMedias = model.pendingMedias.value
                // Uses the backing-up wording, with the pending count computed the same way as in
                // ordinal 5.
                component.backupStatusView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(
                    R.string.app_album_items_to_backing_up,
                    AppUtils.formatThousandsNotZero(pendingMedias?.size ?: 0)
                )
                // Both images stay visible because initBackupViewModel2 copies the old thumbnail
                // onto the temporary view while the main one loads.
                component.backupStatusTmpImageView.isVisible = true
                component.backupStatusImageView.isVisible = true
                component.backupStatusImageView.setImageResource(R.drawable.app_album_icon_to_backup_arrow)
                c_2.e(component.backupStatusImageView) {
                }
                component.circleProgressView.isVisible = false
                component.nextImageView.isVisible = fileScanEnabled
                c_2.e(component.backupStatusLayout) {
                    if (component.fileScanEnabled) {
                        PhotosBackupListActivity.pageArgs.open(
                            context,
                            null
                        )
                    }
                }
                // VISIBLE is the condition InitBackupViewModel3 checks before writing speed text;
                // InitBackupViewModel4 sets this bar's progress.
                component.progressBar.visibility = View.VISIBLE
                component.hideImage(component.backupStatusBreathImageView)
            }

            // Ordinal 1 shows the no-backup-drive text and icon and hides everything except the
            // main image.
            1 -> {
                // 无备份设备
                component.fileScanningTimer.cancel()
                component.backupStatusView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(R.string.app_album_no_backup_drive_detected)
                component.backupDescView.isVisible = false
                component.backupStatusTmpImageView.isVisible = false
                component.backupStatusImageView.isVisible = true
                component.circleProgressView.isVisible = false
                c_2.e(component.backupStatusImageView) {
                }
                component.nextImageView.isVisible = false
                c_2.e(component.backupStatusLayout) {
                }
                component.progressBar.visibility = View.GONE
                component.hideImage(component.backupStatusBreathImageView)
                AlbumHeaderViewComponent.resetImages(
                    component.backupStatusImageView,
                    component.backupStatusTmpImageView
                )
                component.backupStatusImageView.setImageResource(R.drawable.app_album_icon_backup_no_drive)
            }

            else -> {
                // Ordinal 0 and any ordinal above 6 land here: the no-new-items text and icon, in
                // the same layout as ordinal 1.
                component.fileScanningTimer.cancel()
                component.backupStatusView.text = (AppContextHolder.context
                    ?: AppUtils.getApplication()).applicationContext.getString(R.string.app_album_no_new_items)
                component.backupDescView.isVisible = false
                component.backupStatusImageView.isVisible = true
                component.backupStatusTmpImageView.isVisible = false
                component.circleProgressView.isVisible = false
                c_2.e(component.backupStatusImageView) {
                }
                component.nextImageView.isVisible = false
                c_2.e(component.backupStatusLayout) {
                }
                component.progressBar.visibility = View.GONE
                component.hideImage(component.backupStatusBreathImageView)
                AlbumHeaderViewComponent.resetImages(
                    component.backupStatusImageView,
                    component.backupStatusTmpImageView
                )
                component.backupStatusImageView.setImageResource(R.drawable.app_album_icon_backup_no_new)
            }
        }
    }
}
