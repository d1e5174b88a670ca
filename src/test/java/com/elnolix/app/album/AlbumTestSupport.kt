package com.elnolix.app.album

import android.app.AppOpsManager
import android.app.Application
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.router.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.base.bean.Album
import com.elnolix.base.db.repository.AlbumRepository
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import standin.media.StandInMediaStore
import standin.storage.StandInDrive
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * What the album tests share: the app as its start leaves it (with all-files access granted, as
 * the user grants it in the system settings), phone media in the stand-in MediaStore, stand-in
 * drives, and the clock. [finish] in @After stops the pages and unplugs the drives: the volume
 * lists and the backup view model are process-wide, so nothing may be left for the next test.
 */
object AlbumTestSupport {
    lateinit var app: Application
    private val drives = mutableListOf<StandInDrive>()
    private val activities = mutableListOf<FragmentActivity>()

    /** setupDone: the wizard has run before (automatic backup of photos and videos). */
    fun start(setupDone: Boolean): Application {
        app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        ARouter.init(app)
        MMKV.initialize(app)
        CoreMmkvHolder.defaultMMKV = MMKV.defaultMMKV()
        if (setupDone) {
            CoreMmkvHolder.defaultMMKV.encode("storage_initial_status", true)
            CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", true)
            CoreMmkvHolder.defaultMMKV.encode("backup_type", "BOTH")
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        app.getSystemService(AppOpsManager::class.java).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // The phone's storage lies in this test's own app data, so no test sees another's files.
        val phone = File(app.filesDir, "phone").apply { mkdirs() }
        ShadowEnvironment.setExternalStorageDirectory(phone.toPath())
        ShadowEnvironment.addExternalDir(phone.path)
        StorageVolumes.getInstance()
        idle()
        return app
    }

    /** Writes each file (a path under the phone's storage) and lets the stand-in MediaStore scan them. */
    fun phoneMedia(vararg files: Pair<String, ByteArray>): File {
        val phone = Environment.getExternalStorageDirectory()
        for ((path, bytes) in files) File(phone, path).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        Robolectric.setupContentProvider(StandInMediaStore::class.java, "media").scan(phone)
        idle()
        return phone
    }

    /** The albums the wizard stores: folders under the phone's storage, e.g. "DCIM/Camera". */
    fun chooseAlbums(vararg folders: String) = runBlocking(Dispatchers.IO) {
        AlbumRepository().replaceAllAlbums(folders.map {
            val dir = File(Environment.getExternalStorageDirectory(), it)
            Album(id = dir.absolutePath.lowercase(Locale.ROOT).hashCode().toLong(), relativePath = "$it/",
                label = dir.name, uri = Uri.EMPTY, mimeType = "image/jpeg", pathToThumbnail = "", timestamp = 0L)
        })
    }

    fun mountDrive(label: String = "USB", fsUuid: String = "1234-ABCD"): StandInDrive {
        val drive = StandInDrive.mount(app, File(app.filesDir, "usb"), label, fsUuid)
        drives += drive
        StorageVolumes.load()
        idle()
        return drive
    }

    fun unmount(drive: StandInDrive) {
        drives -= drive
        drive.unmount(app)
        StorageVolumes.load()
        idle()
    }

    /**
     * The backup home as the album service opens it once the setup is done (AlbumNavigator page
     * 7), created and resumed but not drawn: ViewPager2 then makes no page, so [addPage] adds one.
     */
    fun openHome(): com.elnolix.app.album.activity.AlbumBackupHomeActivity {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        com.elnolix.app.album.activity.AlbumBackupHomeActivity.pageArgs.open(launcher, null)
        return track(Robolectric.buildActivity(com.elnolix.app.album.activity.AlbumBackupHomeActivity::class.java,
            shadowOf(launcher).nextStartedActivity).create().start().postCreate(null).resume().get())
    }

    /** The page the home's pager adapter gives at [index] (0 drive, 1 phone), added as the pager would. */
    fun addPage(home: FragmentActivity, index: Int): androidx.fragment.app.Fragment {
        val homeFragment = home.supportFragmentManager.fragments.first { it is com.elnolix.app.album.fragment.AlbumBackupHomeFragment }
        val page = com.elnolix.app.album.adapter.AlbumListPagerAdapter(0, homeFragment).createFragment(index)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page, "f$index").commitNow()
        return page
    }

    /** An activity whose fragments [finish] removes. */
    fun <T : FragmentActivity> track(activity: T): T = activity.also { activities += it }

    fun finish() {
        for (activity in activities) activity.supportFragmentManager.run {
            if (!isDestroyed) beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss()
        }
        activities.clear()
        drives.toList().forEach { unmount(it) }
        // Pages going away may post to the process-wide volume lists: a post left queued when
        // the test ends would hold back every later one.
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    /** A tap after the app's 500 ms click guard (wall clock), so each tap counts. */
    fun tap(view: View) {
        Thread.sleep(510)
        view.performClick()
        idle()
    }

    fun until(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            idle()
        }
        throw AssertionError("timed out")
    }
}
