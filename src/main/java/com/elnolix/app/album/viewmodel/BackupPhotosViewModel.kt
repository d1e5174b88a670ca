/*
 * Runs a backup of album media to the first storage volume and holds the state the backup screen
 * observes. backupMedias checks the volume, write access, any running file job and the backup
 * directory, then publishes the pending map and starts a CopyFileJob with a BackupCallback. The
 * internal suspend methods report job start, progress, each copied item, completion and failure by
 * posting to the LiveData fields. Posts to pendingMedias go through lock. reset cancels the job
 * whose id is in backupCount, clears the maps and stops the producer/consumer; onCleared calls it.
 */
package com.elnolix.app.album.viewmodel

import android.app.AlertDialog
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.router.AppContextHolder
import app.support2.AppUtils
import backup.MediaBackupEvent
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.filejob.CopyFileJob
import com.elnolix.android.files.filejob.FileJob
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.android.files.filejob.TransferInfo
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.R
import com.elnolix.app.album.bean.DialogTipBean
import com.elnolix.app.album.helper.AlbumBackupDialogHelper
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.BackupStatus
import com.elnolix.base.enums.MediaStatus
import com.elnolix.base.router.service.IFileManagerService
import com.tencent.mars.xlog.Log
import event.MessageEvent
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.greenrobot.eventbus.EventBus
import router.ServiceRouter
import util.LiveDataUtils

class BackupPhotosViewModel: ViewModel() {

    /**
     * Holds the id of the most recently started file job, not a number of items; reset and the
     * next backupMedias pass it to FileJobService.cancelJob.
     */
    var backupCount = 0

    /**
     * Replaced on each backup that has data; recordMediaCopiedInBackground appends to its
     * pendingItems, and reset stops its consumer.
     */
    @JvmField internal var producerConsumer: ProducerConsumerModel? = null
    // 事件节流相关字段
    private var lastEventTime = 0L
    /**
     * Minimum gap in milliseconds between MediaBackupEvent posts. With copies finishing at t,
     * t+300 and t+600, events go out at t and t+600, since 300 is not above 500.
     */
    @JvmField internal val eventIntervalMs = 500L

    @JvmField var lastUpdateTime = 0L

    /**
     * Resolved on first use, which is the first progress report.
     */
    private val routerService by lazy {
        ServiceRouter.getService(IFileManagerService::class.java)
    }

    /**
     * Set on the main thread when a job starts; progress reports measure elapsed time from it.
     */
    private var startTime = 0L

    /**
     * When false, a failed run also posts the event that hides the top snack bar.
     */
    private var backupAll = false

    @JvmField internal var job: Job? = null
    /**
     * Guards the posts and reads of pendingMedias made by the setters and by job completion.
     */
    @JvmField internal val lock = Any()


    @JvmField internal val mediaCache = LinkedHashMap<Any?, Any?>()

    companion object {
        private const val TAG = "BackupPhotosViewModel"

        @JvmStatic
        fun matchesType(filterType: String?, media: Media): Boolean {
            val isPhotoFilter = TextUtils.equals(filterType, "PHOTOS")
            val isVideoFilter = TextUtils.equals(filterType, "VIDEOS")
            return when {
                isPhotoFilter -> media.isImage
                isVideoFilter -> media.isVideo
                else -> media.isImage || media.isVideo
            }
        }
    }


    val backupStatus = MutableLiveData<BackupStatus>()

    /**
     * 备份速度文本
     */
    val speedText = MutableLiveData<String?>()

    val progress = MutableLiveData<Int>()

    /**
     * Full media map that filterMedias and getToBackupList read; reset clears it in place without
     * a post, so observers are not notified.
     */
    val sourceMedias = MutableLiveData<MutableMap<Any?, Any?>>()

    /**
     * Starts with an empty map, so its value is not null before the first post.
     */
    val pendingMedias: MutableLiveData<MutableMap<Any?, Any?>?> =
        MutableLiveData<MutableMap<Any?, Any?>?>(LinkedHashMap<Any?, Any?>())

    val resultMessage = MutableLiveData<Media?>()

    // 使用 LiveData 作为 UI 更新总线
    val mediaUpdated = MutableLiveData<Media?>()

    // UI 状态
    val finished = MutableLiveData<Boolean?>()
    /**
     * Tip codes used here: 100 for an unwritable drive, 1 on completion, the job's fail code on
     * failure, and -1 to clear.
     */
    val dialogTip = MutableLiveData<DialogTipBean?>()
    val failCode = MutableLiveData<Int?>()
    //根据Item Type过滤数据
    val selectedFilter = MutableLiveData<String?>()

    /**
     * Passes no owner, so the job is cancelled and the maps are cleared, but no observers are
     * removed.
     */
    override fun onCleared() {
        reset(null)
    }

    /**
     * fragment : 用于权限请求和弹窗显示
     */
    fun backupMedias(
        fragment: Fragment,
        data: Map<*, *>?, isBackupAll : Boolean
    ) {

        //获取存储设备
        val volumeList: List<StorageVolumeItem> = LiveDataUtils.getValueCompat(StorageVolumes.volumes)
        // Only the first volume is used; with no volume, the status goes to IDLE and nothing
        // starts.
        val firstOrNull = volumeList.firstOrNull()
        if (firstOrNull == null) {
            setBackupStatus(BackupStatus.IDLE)
            return
        }

        // The notification permission is requested before the other checks, even if the backup
        // then stops.
        if(fragment is FilePermissionFragment){
            fragment.requestNotificationPermission()
        }

        val backupPath = firstOrNull.path
        //判断是否有权限
        if (!File(backupPath).canWrite()) {
            // An unwritable volume root posts tip 100 and WAITING, and no job starts.
            dialogTip.postValue(
                DialogTipBean(
                    100,
                    false, null, fragment.javaClass.simpleName
                )
            )
            //设置状态， 权限不足提示 重新等待
            backupStatus.postValue(BackupStatus.WAITING)
            return
        }

        // Returns without changing any state while a file job is already running.
        if (FileJobService.isRunning()) {
            return
        }

        //获取备份目录
        val directoryInfo: File? =
            firstOrNull.storageVolume?.let { app.files.proxy.StorageVolumes.resolveDirectory(it) }
        // directoryInfo may be null when the volume has no StorageVolume; its null path is still
        // passed to getBackupPath.
        val backupDirectory: Path = AlbumUtil.getBackupPath(directoryInfo?.path)

        //判断备份目录是否存在, 不存在则创建
        if (!ViewClickTracker.exists(backupDirectory)) {
            //备份目录不存在, 直接创建
            try {
                // Only an exception whose message contains "I/O error" shows the dialog and stops.
                // Any other failure is just logged, and the backup goes on.
                Files.createDirectories(Paths.get(backupDirectory.toString()))
            } catch (e: Exception) {
                Log.e(TAG, e.stackTraceToString())
                val message = e.message ?: ""
                if (message.contains("I/O error", false)) {
                    //显示提示
                    AlbumBackupDialogHelper.showOtherErrorDialog(
                        fragment.requireActivity(),
                        { it: AlertDialog -> it.dismiss() },
                        null
                    )
                    return
                }
            }
        }

        //启动备份
        this.backupAll = isBackupAll
        Log.d(TAG, "this.isBackupAll : $isBackupAll")

        // backupAll is already set even if the data is null or empty and nothing starts.
        if (!data.isNullOrEmpty()) {

            // 1. 设置待备份数据到 LiveData
            this.setPendingMedias(data)

            // 2. 创建生产者/消费者模型
            producerConsumer = ProducerConsumerModel()

            //执行备份
            val activity: FragmentActivity = fragment.requireActivity()

            // Every value must be a Media, or the cast throws.
            val list: List<Media> = data.entries.map { it.value as Media }

            val fragmentName = fragment.javaClass.simpleName
            val currentFileJob: FileJob = CopyFileJob(list, backupDirectory, BackupCallback(this, fragmentName))
            // The new job starts before the old one is cancelled. For example, with backupCount 0
            // and a new id of 7, cancelJob(0, 3) runs and backupCount becomes 7.
            FileJobService.startJob(currentFileJob, activity)
            val jobId: Int = currentFileJob.id
            if (backupCount != jobId) {
                //取消上一次的任务
                FileJobService.cancelJob(backupCount, 3)
                backupCount = jobId
            }
        }
    }

    //设置备份状态
    fun setBackupStatus(status: BackupStatus) {
        // postValue delivers on the main thread later. Several posts made before delivery collapse
        // into the last one.
        backupStatus.postValue(status)
    }

    //清除弹窗提示
    fun clearTip() {
        dialogTip.postValue(DialogTipBean(-1))
    }

    //加锁复制后设置待备份数据
    fun setPendingMedias(pendingMedias: Map<*, *>?) {
        synchronized(lock) {
            // Posts a copy, so later changes to the caller's map do not reach observers; a null
            // argument posts null.
            this.pendingMedias.postValue(pendingMedias?.toMutableMap())
        }
    }

    /** The same, from a list of media keyed by their ids. */
    fun setPendingMedias(pendingMedias: List<Media>) = setPendingMedias(pendingMedias.associateBy { it.id })

    internal fun filterMedias(source: Map<*, *>?): LinkedHashMap<Any?, Any?>? {

        // Keeps insertion order; a null source gives null, not an empty map.
        return source?.filterTo(LinkedHashMap<Any?, Any?>()) {
            // The filter is read each call, so a change to selectedFilter applies to the next
            // call.
            matchesType(selectedFilter.value, it.value as Media)
        }
    }

    fun getToBackupList(): List<Media> {
        // Keeps only BACKING_UP and TO_BACKUP items from the filtered source; a null source gives
        // an empty list.
        val list =
            this@BackupPhotosViewModel.filterMedias(sourceMedias.value)?.map { it.value as Media }?.filter {
                it.mediaStatus == MediaStatus.BACKING_UP ||
                        it.mediaStatus == MediaStatus.TO_BACKUP
            } ?: emptyList()

        Log.d(TAG, "getToBackupList: " + list.size)

        return list
    }

    fun reset(owner: LifecycleOwner?) {

        // Cancels by the stored job id, then posts the initial status, finished = false, no result
        // and a cleared tip.
        FileJobService.cancelJob(backupCount, 3)
        backupStatus.postValue(BackupStatus.INIT)
        finished.postValue(false)
        resultMessage.postValue(null)
        clearTip()

        sourceMedias.value?.clear()
        pendingMedias.value?.clear()

        //确保所有Lifecycle Owner监听的对象,一定要销毁
        owner?.let {
            // Removes only these observers; progress and mediaUpdated observers stay registered.
            sourceMedias.removeObservers(it)
            pendingMedias.removeObservers(it)
            resultMessage.removeObservers(it)
            backupStatus.removeObservers(it)
            speedText.removeObservers(it)
            finished.removeObservers(it)
            dialogTip.removeObservers(it)
            failCode.removeObservers(it)
        }

        // 停止生产者/消费者协程任务
        producerConsumer?.stopConsumer()

        mediaCache.clear()
    }

    internal suspend fun startJobInBackground() {
        withContext(Dispatchers.Main) {
            Log.i(TAG, "backup onFileJobStart")
            // Resetting the start time here makes the speed text cover only the current job.
            startTime = System.currentTimeMillis()
            setBackupStatus(BackupStatus.BACKING_UP)
        }
    }

    internal suspend fun completeJobInBackground(
        transferInfo: TransferInfo,
        fragmentName: String
    ) {
        withContext(Dispatchers.Main) {

            Log.i(TAG, "backup onFileJobComplete")
            // Completion always posts tip code 1 and failCode 1 for the fragment that started the
            // job.
            dialogTip.postValue(
                DialogTipBean(
                    1, true,
                    transferInfo, fragmentName
                )
            )
            failCode.postValue(1)
            synchronized(lock){
                // Remaining entries are only logged before the pending map is replaced with an
                // empty one.
                val currentMedias = pendingMedias.value
                if (!currentMedias.isNullOrEmpty()) {
                    for (entry in currentMedias.entries) {
                        val media = entry.value as Media
                        Log.d(TAG, "onFileJobComplete remain item: " + media.path)
                    }
                    pendingMedias.postValue(LinkedHashMap())
                }
            }
            finished.postValue(true)
            // As after a failed run: the pending set is rebuilt from what is left to back up (the
            // run's copies are done, so only TO_BACKUP counts). yield() lets that post be applied
            // before WAITING is posted, so the header's arrow takes the new set.
            setPendingMedias(getToBackupList().filter { it.mediaStatus == MediaStatus.TO_BACKUP })
            yield()
            backupStatus.postValue(BackupStatus.WAITING)
        }
    }

    internal suspend fun failJobInBackground(
        copyFail: List<Path>,
        failCode: Int,
        transferInfo: TransferInfo,
        fragmentName: String
    ) {
        withContext(Dispatchers.Main) {
            Log.i(TAG, "backup onFileJobFail, copyFail: " + copyFail.size)

            // finished is posted before the tip and fail code, so observers of finished run first.
            this@BackupPhotosViewModel.finished.postValue(true)

            if (!backupAll) {
                //剔除顶部的提示
                EventBus.getDefault().post(MessageEvent().apply {
                    key = "event_hide_snack_bar"
                })
            }
            dialogTip.postValue(DialogTipBean(failCode, true, transferInfo, fragmentName))
            this@BackupPhotosViewModel.failCode.postValue(failCode)
            // The filtering and status changes below run off the main thread.
            withContext(Dispatchers.IO) {

                // 筛选待备份数据
                val toBackupMap =
                    filterMedias(sourceMedias.value)?.map { it.value as Media }?.filter {
                        it.mediaStatus == MediaStatus.BACKING_UP || it.mediaStatus == MediaStatus.TO_BACKUP
                    } ?: emptyList<Media>()

                Log.d(TAG, "copyFail size: " + copyFail.size)
                //失败的文件重新标记为待备份
                copyFail.forEach { path ->
                    toBackupMap.firstOrNull { it.path == path.toString() }
                        ?.apply {
                            this.mediaStatus = MediaStatus.TO_BACKUP
                        }
                }

                // Keyed by id; with duplicate ids, the last media wins.
                val containerCount = toBackupMap.associateBy<Media, Any?> { it.id }

                setPendingMedias(containerCount)
                // Posted after the new pending map, so WAITING follows the rebuilt set.
                backupStatus.postValue(BackupStatus.WAITING)
            }
        }
    }

    //计算备份速度,并更新UI
    internal suspend fun reportProgressInBackground(max: Long, transfered: Long) {
        withContext(Dispatchers.IO) {
            val ms = System.currentTimeMillis()
            val elapsedMs = ms - startTime
            // Speed text is built from total bytes, bytes copied and time since startTime.
            val backupInfoText = routerService.formatCopyStatus(max, transfered, elapsedMs)
            // Falls back to the application when no context is held.
            val context = AppContextHolder.context ?: AppUtils.getApplication()
            val backupSpeed = context.applicationContext.getString(
                R.string.app_album_copy_speed_about,
                backupInfoText
            )
            //更新ui
            speedText.postValue(backupSpeed)
            // Integer percent with the divisor kept at least 1. For example, max 4000 and
            // transfered 1000 give 25; max 0 divides by 1.
            val per = 100L * transfered / max.coerceAtLeast(1L)
            progress.postValue(per.toInt())
        }
    }

    //单个媒体复制完成后的处理
    internal suspend fun recordMediaCopiedInBackground(
        media: Photo,
        target: Path
    ) {

        withContext(Dispatchers.IO){
            // Sets the copy's modification time to the media's sort time. A failure is only
            // logged, and the item is still marked backed up below.
            try {
                //以排序时间作为文件修改时间
                val fileTime = java.nio.file.attribute.FileTime.from(media.sortTime(), TimeUnit.MILLISECONDS)
                Files.getFileAttributeView(target, java.nio.file.attribute.BasicFileAttributeView::class.java)
                    .setTimes(fileTime, null, null)
            } catch (e: Exception) {
                Log.e(TAG, "setLastModifiedTime fail: ${e.stackTraceToString()}")
            }
        }
        // 更新 UI 状态 LiveData
        if (media is Media) {
            //更新ui
            mediaUpdated.postValue(media)
            producerConsumer?.let { pc ->
                synchronized(pc.pendingItems) {
                    pc.pendingItems.add(media)
                }
            }
        }
        media.mediaStatus(MediaStatus.BACKUPED)
        // Removing in place posts nothing, so observers see the smaller map only on the next post.
        pendingMedias.value?.remove(media.id())
        // EventBus 节流
        val now = System.currentTimeMillis()
        // Posts only when more than eventIntervalMs has passed since the last post; skipped items
        // send no event.
        if (now - lastEventTime > eventIntervalMs) {
            EventBus.getDefault().post(MediaBackupEvent(media))
            lastEventTime = now
        }

    }



    /** The media still to back up, keyed by [Media.id], as the phone list merges into it. */
    @Suppress("UNCHECKED_CAST")
    val toBackupMedias: MutableLiveData<MutableMap<Long, Media>?>
        get() = pendingMedias as MutableLiveData<MutableMap<Long, Media>?>

    /** The pending map, as the phone list follows it. */
    val mediaStateLiveData: LiveData<MutableMap<Any?, Any?>?> get() = pendingMedias

    /** The drives a backup can go to (the first one is used). */
    val storageListLiveData: LiveData<List<StorageVolumeItem>> get() = StorageVolumes.volumes

    /** Drops every observer a screen registered with [owner] (its view is going away). */
    fun unregister(owner: LifecycleOwner) {
        sourceMedias.removeObservers(owner)
        pendingMedias.removeObservers(owner)
        resultMessage.removeObservers(owner)
        backupStatus.removeObservers(owner)
        speedText.removeObservers(owner)
        progress.removeObservers(owner)
        finished.removeObservers(owner)
        dialogTip.removeObservers(owner)
        failCode.removeObservers(owner)
    }
}
