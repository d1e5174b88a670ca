package com.elnolix.app.main

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elnolix.app.filemanager.activity.BackupHomeActivity
import com.elnolix.app.filemanager.activity.UserGuideMainActivity
import com.elnolix.app.filemanager.fragment.BackupHomeFragment
import com.elnolix.app.filemanager.fragment.SelectStorageFragment
import com.elnolix.app.filemanager.fragment.UserGuideMainFragment
import com.elnolix.app.main.activity.MainActivity
import com.elnolix.app.main.fragment.HomeFragment
import com.elnolix.app.main.fragment.MainFragment
import com.elnolix.base.common.util.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration
import com.elnolix.app.filemanager.R as FileR
import com.elnolix.base.common.R as CommonR

/** Home's quick-backup tool: the user guide on first use, then the storage picker. */
@RunWith(RobolectricTestRunner::class)
class QuickBackupFromHomeTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun homeOf(main: MainActivity): HomeFragment {
        val mainFragment = main.supportFragmentManager.fragments.first { it is MainFragment }
        return mainFragment.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    private fun tapQuickBackup(main: MainActivity) {
        homeOf(main).requireView().findViewById<View>(R.id.tool_quick_backup).performClick()
        idle()
    }

    private fun <T : Fragment> contentOf(activity: androidx.fragment.app.FragmentActivity): T =
        @Suppress("UNCHECKED_CAST")
        (activity.supportFragmentManager.findFragmentById(CommonR.id.fragment_content_container) as T)

    @Test
    fun firstTapShowsTheGuideOverThePickerLaterTapsOpenThePickerOnly() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertFalse(UserPreferences.getBoolean("has_shown_user_guide"))

        tapQuickBackup(main)
        // The picker starts first and the guide on top of it (the latest started comes first here).
        val guideIntent = shadowOf(main).nextStartedActivity
        assertEquals(UserGuideMainActivity::class.java.name, guideIntent.component!!.className)
        val picker = shadowOf(main).nextStartedActivity
        assertEquals(BackupHomeActivity::class.java.name, picker.component!!.className)
        assertEquals(BackupHomeFragment::class.java.name, picker.getStringExtra("extra_fragment_class_name"))
        assertTrue(UserPreferences.getBoolean("has_shown_user_guide"))

        // Through the guide: from Home it offers "skip"; confirm (which closes it) waits for the last page.
        val guide = Robolectric.buildActivity(UserGuideMainActivity::class.java, guideIntent).setup().get()
        idle()
        val fragment = contentOf<UserGuideMainFragment>(guide)
        assertEquals(View.VISIBLE, fragment.getSkipView2().visibility)
        assertEquals(View.GONE, guide.findViewById<View>(FileR.id.close_imageview).visibility)
        val pager = guide.findViewById<ViewPager2>(FileR.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, fragment.getTabLayout3().tabCount)
        for (page in 1 until 4) {
            assertEquals(View.INVISIBLE, fragment.getConfirmView3().visibility)
            pager.currentItem = page
            idle()
        }
        assertEquals(3, fragment.getTabLayout3().selectedTabPosition)
        assertEquals(View.VISIBLE, fragment.getConfirmView3().visibility)
        fragment.getConfirmView3().performClick()
        assertTrue(guide.isFinishing)

        // What is left is the picker.
        val home = Robolectric.buildActivity(BackupHomeActivity::class.java, picker).setup().get()
        idle()
        assertTrue(contentOf<Fragment>(home) is BackupHomeFragment)

        // Second time: the picker alone (the tool ignores taps within 500 ms of the last, by the wall clock).
        Thread.sleep(600)
        tapQuickBackup(main)
        assertEquals(BackupHomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    private fun phoneStorage(context: Context, directory: File) {
        directory.mkdirs()
        ShadowEnvironment.addExternalDir(directory.path)
        val volume = StorageVolume("emulated", directory, directory, "Internal storage", true, false, true, false, false,
            0L, UserHandle.getUserHandleForUid(android.os.Process.myUid()), null, null, Environment.MEDIA_MOUNTED)
        shadowOf(context.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
    }

    private fun openSheet(activity: BackupHomeActivity, card: Int): SelectStorageFragment {
        activity.findViewById<View>(card).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.last { it is SelectStorageFragment } as SelectStorageFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(FileR.id.recycler_view)
        val tip = sheet.requireView().findViewById<View>(FileR.id.file_manager_no_device_tip)
        // Volume sizes are read on IO before the rows arrive.
        for (i in 0 until 250) {
            if ((rows.adapter?.itemCount ?: 0) > 0 || tip.visibility == View.VISIBLE) break
            Thread.sleep(20)
            idle()
        }
        rows.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        rows.layout(0, 0, 1080, 1920)
        return sheet
    }

    @Test
    fun withNoDrivePluggedInThePickerFindsNoDestination() {
        val app = RuntimeEnvironment.getApplication()
        phoneStorage(app, File(app.filesDir, "phone"))
        standin.storage.StandInDrive.mount(app, File(app.filesDir, "usb"), "USB", "1234-ABCD").unmount(app) // pulled out again
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        UserPreferences.putBoolean("has_shown_user_guide", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The volume lists are app-wide: drop what earlier tests in this process mounted.
        com.elnolix.android.files.navigation.StorageVolumes.load()
        idle()
        tapQuickBackup(main)
        val pickerIntent = shadowOf(main).nextStartedActivity
        val picker = Robolectric.buildActivity(BackupHomeActivity::class.java, pickerIntent).setup().get()
        idle()

        // The phone is the source.
        val sourceSheet = openSheet(picker, FileR.id.file_manager_source_layout)
        val rows = sourceSheet.requireView().findViewById<RecyclerView>(FileR.id.recycler_view)
        assertEquals(1, rows.adapter!!.itemCount)
        val adapter = rows.adapter!!
        val row = adapter.createViewHolder(rows, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        sourceSheet.getConfirmView2().performClick()
        idle()
        idle()
        assertEquals(View.VISIBLE, picker.findViewById<View>(FileR.id.include_source_layout).visibility)
        // The chosen card names the phone and offers to clear it.
        val card = picker.findViewById<View>(FileR.id.include_source_layout)
        assertEquals("Internal storage", card.findViewById<TextView>(FileR.id.titleText).text.toString())
        assertTrue(card.findViewById<View>(FileR.id.subtitleDesc).isShown)
        assertTrue(card.findViewById<View>(FileR.id.delete_image).isShown)

        // Nothing else is mounted: the destination sheet says so and cannot be confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val destinationSheet = openSheet(picker, FileR.id.file_manager_destination_layout)
        val tip = destinationSheet.requireView().findViewById<TextView>(FileR.id.file_manager_no_device_tip)
        assertEquals(View.VISIBLE, tip.visibility)
        assertTrue(tip.isShown)
        assertEquals(app.getString(FileR.string.app_filemanager_destination_not_detected), tip.text.toString())
        assertFalse(destinationSheet.getConfirmView2().isEnabled)
        assertFalse(picker.findViewById<View>(FileR.id.file_manager_backup).isEnabled)
    }
}
