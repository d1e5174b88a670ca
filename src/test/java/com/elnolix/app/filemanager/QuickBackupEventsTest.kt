package com.elnolix.app.filemanager

import android.app.AppOpsManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elnolix.android.files.filejob.CopyFolderJob
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.android.files.filejob.FileJobListener
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.filemanager.activity.BackupHomeActivity
import com.elnolix.app.filemanager.activity.BackupSettingActivity
import com.elnolix.app.filemanager.activity.BackupStatusActivity
import com.elnolix.app.filemanager.entity.PathWrapper
import com.elnolix.app.filemanager.fragment.BackupHomeFragment
import com.elnolix.app.filemanager.fragment.BackupSettingFragment
import com.elnolix.app.filemanager.fragment.BackupStatusFragment
import com.elnolix.app.filemanager.fragment.CreateBackupFolderFragment
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.app.filemanager.fragment.SelectStorageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.nio.file.Files
import java.nio.file.Path
import com.elnolix.base.backup.R as BackupR
import com.elnolix.base.common.R as CommonR
import com.elnolix.sdk.widget.R as WidgetR

/** Quick backup around the copy: permissions on the home screen, USB events, notifications, the integrity check. */
@RunWith(RobolectricTestRunner::class)
class QuickBackupEventsTest {
    private lateinit var app: Application
    private lateinit var source: Path
    private lateinit var drive: Path

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        source = app.filesDir.toPath().resolve("phone")
        drive = app.filesDir.toPath().resolve("usb")
        Files.createDirectories(source.resolve("DCIM"))
        Files.createDirectories(drive)
        Files.write(source.resolve("DCIM/a.jpg"), ByteArray(300_000) { it.toByte() })
        Files.write(source.resolve("notes.txt"), "hello".toByteArray())
        StorageVolumes.getInstance()
        idle()
        StorageVolumes.getInstance().value = listOf(StorageVolumeItem(null, source.toString()), StorageVolumeItem(null, drive.toString()))
        Robolectric.setupService(FileJobService::class.java)
    }

    private fun backupHome(): Pair<ActivityController<BackupHomeActivity>, BackupHomeFragment> {
        val intent = Intent(app, BackupHomeActivity::class.java)
            .putExtra("extra_fragment_class_name", BackupHomeFragment::class.java.name)
        val controller = Robolectric.buildActivity(BackupHomeActivity::class.java, intent).setup()
        idle()
        val fragment = controller.get().supportFragmentManager
            .findFragmentById(CommonR.id.fragment_content_container) as BackupHomeFragment
        return controller to fragment
    }

    /** Back Up on the home with both paths chosen: the first one asks for notifications instead. */
    private fun backUpAskingForNotifications(): Pair<BackupHomeActivity, BackupHomeFragment> {
        val (controller, fragment) = backupHome()
        fragment.sourcePath = source
        fragment.destinationPath = drive.resolve("Backup")
        assertFalse(fragment.confirmBackup(source, drive.resolve("Backup")))
        return controller.get() to fragment
    }

    private fun setAllFilesAccess(mode: Int) {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
    }

    @Test
    fun allFilesAccessIsAskedThenTheStoragePickerOpens() {
        ShadowEnvironment.addExternalDir(source.toString())
        setAllFilesAccess(AppOpsManager.MODE_ERRORED)
        val (controller, fragment) = backupHome()
        val activity = controller.get()
        val sourceCard = activity.findViewById<View>(R.id.file_manager_source_layout)

        sourceCard.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(fragment.getFileManagerViewModel().isStorageChecked)
        dialog.findViewById<View>(BackupR.id.permission_deny).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(fragment.getFileManagerViewModel().isStorageChecked)

        Thread.sleep(500) // the card's click guard counts wall-clock time
        sourceCard.performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(BackupR.id.permission_grant).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null)
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectStorageFragment>().single()
        // With access given, the other card opens its sheet at once.
        sheet.dismissNow()
        activity.findViewById<View>(R.id.file_manager_destination_layout).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SelectStorageFragment && it !== sheet })
    }

    @Test
    fun notificationPermissionIsAskedOnceThenTheBackupStarts() {
        val (activity, fragment) = backUpAskingForNotifications()
        val target = fragment.destinationPath!!
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(BackupR.id.permission_deny).performClick()
        val status = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BackupStatusActivity::class.java.name, status.component!!.className)
        assertEquals(BackupStatusFragment::class.java.name, status.getStringExtra("extra_fragment_class_name"))

        // Asked once ever: the next backup starts at once.
        assertTrue(fragment.confirmBackup(source, target))
        assertEquals(BackupStatusActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun afterTheSystemPromptAnswersTheNextBackUpStarts() {
        val (activity, fragment) = backUpAskingForNotifications()
        val target = fragment.destinationPath!!
        ShadowDialog.getLatestDialog().findViewById<View>(BackupR.id.permission_grant).performClick()
        val prompt = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), prompt.requestedPermissions.toList())
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(BackupStatusActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        // A second Back Up on the same screen starts a run at once.
        assertTrue(fragment.confirmBackup(source, target))
        assertEquals(BackupStatusActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun usbAttachAndDetachAreRelayedInsideTheApp() {
        val relayed = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                relayed += intent.action!!
            }
        }, IntentFilter("local.usb.device.attached").apply { addAction("local.usb.device.detached") })
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        idle()
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
        idle()
        assertEquals(listOf("local.usb.device.attached", "local.usb.device.detached"), relayed)
    }

    private fun statusScreen(args: PathWrapper): ActivityController<BackupStatusActivity> {
        val intent = Intent(app, BackupStatusActivity::class.java)
            .putExtra("extra_fragment_class_name", BackupStatusFragment::class.java.name)
            .putExtra("extra_fragment_args", android.os.Bundle().apply {
                putParcelable("back_up_source_destination", args)
                putSerializable("back_up_source_name", source.toString())
                putSerializable("back_up_destination_name", drive.toString())
            })
        return Robolectric.buildActivity(BackupStatusActivity::class.java, intent).setup()
    }

    private fun fragmentOf(controller: ActivityController<BackupStatusActivity>) =
        controller.get().supportFragmentManager.findFragmentById(CommonR.id.fragment_content_container) as BackupStatusFragment

    private fun waitForResult(fragment: BackupStatusFragment) {
        for (i in 0 until 500) {
            if (fragment.mResultContainer.visibility == View.VISIBLE) return
            Thread.sleep(20)
            idle()
        }
    }

    private fun text(notification: Notification?) = notification?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun backupLeftInTheBackgroundIsFollowedByNotifications() {
        FileJobService.instance = null // the copy waits for the job service, created below
        val controller = statusScreen(PathWrapper(source, drive.resolve("Away")))
        controller.pause().stop()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals(app.getString(R.string.backing_up), text(notifications.getNotification(291)))
        Robolectric.setupService(FileJobService::class.java)

        waitForResult(fragmentOf(controller))
        assertNull(notifications.getNotification(291))
        assertEquals(app.getString(R.string.app_filemanager_offload_success_tip), text(notifications.getNotification(292)))
    }

    @Test
    fun aCopyChangedBeforeTheCheckFailsTheIntegrityCheck() {
        val fragment = fragmentOf(statusScreen(PathWrapper(source, drive.resolve("First"))))
        waitForResult(fragment) // the screen's own run; the next run reports to the same screen
        val target = drive.resolve("Checked")
        val screen = fragment.progressListener
        val changingCopy = object : FileJobListener by screen {
            override fun onMD5Check(fileName: String) {
                Files.write(target.resolve("notes.txt"), "changed".toByteArray())
                screen.onMD5Check(fileName)
            }
        }
        FileJobHelper.start(CopyFolderJob(listOf(source.resolve("notes.txt")), target, changingCopy, true), app)
        for (i in 0 until 500) {
            if (fragment.integrityFailView.visibility == View.VISIBLE) break
            Thread.sleep(20)
            idle()
        }
        assertEquals(app.getString(R.string.file_manager_backup_md5_check_error).format(1), fragment.resultMessage.text.toString())
        assertEquals(View.VISIBLE, fragment.integrityFailView.visibility)
    }

    @Test
    fun folderNameDropsNewlinesAndRefusesEmptyOrBlankNames() {
        val (controller, _) = backupHome()
        controller.get().findViewById<View>(R.id.file_manager_backup).performClick()
        idle()
        val sheet = controller.get().supportFragmentManager.fragments.first { it is CreateBackupFolderFragment }
        val name = sheet.requireView().findViewById<EditText>(R.id.name_edit_text)
        val next = sheet.requireView().findViewById<View>(R.id.next)
        assertFalse(next.isEnabled)
        name.setText("Back\nup")
        assertEquals("Backup", name.text.toString())
        name.setText("")
        assertFalse(next.isEnabled)
        name.setText("   ")
        next.performClick()
        val rules = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(WidgetR.id.dialogMessage)
        assertEquals(sheet.getString(R.string.file_manager_backup_folder_name_rules, "?,  、,  /,  \\,  *,  <,  >,  |,  :,  \",  #"), rules.text.toString())
        assertTrue(sheet.isAdded)
    }

    @Test
    fun cancelStopsTheBackupAndLeavesTheScreen() {
        FileJobService.instance = null // the copy waits for the job service until after the cancel
        val controller = statusScreen(PathWrapper(source, drive.resolve("Cancelled")))
        // The folder walk runs on Dispatchers.IO: the cancel comes once the job waits for the service.
        for (i in 0 until 500) if (FileJobHelper.isRunning()) break else { Thread.sleep(20); idle() }
        fragmentOf(controller).cancelView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(WidgetR.id.dialogPositiveButton).performClick()
        assertTrue(controller.get().isFinishing)
        Robolectric.setupService(FileJobService::class.java)
        assertFalse(FileJobHelper.isRunning())
        assertFalse(Files.exists(drive.resolve("Cancelled")))
    }

    @Test
    fun aCancelInTheMiddleOfAFileLeavesNoPartOfIt() {
        val fragment = fragmentOf(statusScreen(PathWrapper(source, drive.resolve("First"))))
        waitForResult(fragment) // the screen's own run; the next run is the one it cancels
        val partial = drive.resolve("Cancelled/DCIM/a.jpg")
        val firstChunk = java.util.concurrent.CountDownLatch(1)
        val screen = fragment.progressListener
        // The copy holds after its first chunk of a.jpg until the cancel interrupts it.
        val heldCopy = object : FileJobListener by screen {
            override fun onFileJobProgress(transferred: Long, total: Long, currentPath: Path) {
                firstChunk.countDown()
                try {
                    Thread.sleep(10_000)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        val job = CopyFolderJob(listOf(source.resolve("DCIM")), drive.resolve("Cancelled"), heldCopy)
        FileJobHelper.start(job, app)
        fragment.fileJob = job
        assertTrue(firstChunk.await(10, java.util.concurrent.TimeUnit.SECONDS))
        assertTrue(Files.size(partial) in 1 until 300_000)

        fragment.cancelView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(WidgetR.id.dialogPositiveButton).performClick()
        assertFalse(FileJobHelper.isRunning())
        // The worker wakes from the cancel's interrupt and stops within the chunk.
        for (i in 0 until 250) if (Files.exists(partial)) Thread.sleep(20) else break
        assertFalse(Files.exists(partial))
    }

    @Test
    fun drivePulledDuringTheBackupEndsInTheConnectionError() {
        val usb = standin.storage.StandInDrive.mount(app, drive.toFile(), "USB", "1234-ABCD")
        FileJobService.instance = null // the copy waits for the job service: the drive is pulled meanwhile
        val fragment = fragmentOf(statusScreen(PathWrapper(source, drive.resolve("Pulled"))))
        for (i in 0 until 500) if (FileJobHelper.isRunning()) break else { Thread.sleep(20); idle() }
        usb.unmount(app)
        Robolectric.setupService(FileJobService::class.java)
        waitForResult(fragment)
        assertEquals(app.getString(R.string.app_filemanager_fail_to_backup), fragment.resultTitle.text.toString())
        assertEquals(app.getString(R.string.file_manager_backup_connection_error), fragment.resultMessage.text.toString())
    }

    @Test
    fun settingsFromBackupHomeStoreTheCheckAndTheNextBackupRunsIt() {
        val (controller, _) = backupHome()
        controller.get().findViewById<View>(CommonR.id.action_bar_right_button_2).performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BackupSettingFragment::class.java.name, intent.getStringExtra("extra_fragment_class_name"))
        val settings = Robolectric.buildActivity(BackupSettingActivity::class.java, intent).setup().get()
        idle()
        val switch = settings.findViewById<SwitchCompat>(R.id.file_manager_check_file_status)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(UserPreferences.getBoolean("file_manager_check_integrity"))

        val fragment = fragmentOf(statusScreen(PathWrapper(source, drive.resolve("Checked"))))
        waitForResult(fragment)
        val checks = CopyFolderJob::class.java.getDeclaredField("checkIntegrity").apply { isAccessible = true }
        assertTrue(checks.getBoolean(fragment.fileJob))
        assertEquals(app.getString(R.string.app_filemanager_completed), fragment.resultTitle.text.toString())
    }
}
