/** The backup status screen: copies the source into the named folder on the destination and shows the scan, the progress and the result. */
package com.elnolix.app.filemanager.fragment

import android.os.Build
import app.notification.NotificationHelper
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elnolix.android.files.filejob.FileJob
import com.elnolix.app.filemanager.R
import com.elnolix.app.filemanager.entity.PathWrapper
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import kotlinx.coroutines.launch
import org.slf4j.helpers.c_2
import viewmodel.BackupStatusViewModel
import com.elnolix.base.common.R as CommonR

class BackupStatusFragment : BaseFragment() {

    /** Names of the two volumes and the timing of the current run. */
    class BackupTask {
        var sourcePath: String = ""
        var destinationPath: String = ""
        @JvmField
        var startTime: Long = 0
        @JvmField
        var elapsedTime: Long = 0
    }

    /** Reposts tick every interval on handler until stopped; the first tick comes one interval after the post. */
    class DotTimer(val handler: Handler, val interval: Long, tick: () -> Unit) {
        val runnable: Runnable = object : Runnable {
            override fun run() {
                tick()
                handler.postDelayed(this, interval)
            }
        }

        fun stop() {
            handler.removeCallbacks(runnable)
        }
    }

    val viewModel: BackupStatusViewModel by lazy { ViewModelProvider(this)[BackupStatusViewModel::class.java] }

    val backupTask = BackupTask()

    val progressListener = BackupCopyCallback(this)

    /** The running copy; its id is what cancel hands to FileJobService. */
    var fileJob: FileJob? = null
        set(value) {
            field = value
            viewModel.jobId = value?.id ?: 0
        }

    /** Whether the end of the run is also posted as a notification: true while the screen is not visible. */
    var showNotification = false

    var dotCount = 0

    var scanTimer: DotTimer? = null

    var checkTimer: DotTimer? = null

    val dateFormat by lazy { BackupStatusDataFormatter() }

    val actionBarView: View by bindFragmentView(CommonR.id.action_bar_view, this)
    val mProgressContainer: View by bindFragmentView(R.id.backup_progress_container, this)
    val mResultContainer: View by bindFragmentView(R.id.backup_result_container, this)
    val progressBar: ProgressBar by bindFragmentView(R.id.backup_progress_bar, this)
    val percentText: TextView by bindFragmentView(R.id.backup_percent_text, this)
    val statusText: TextView by bindFragmentView(R.id.backup_status_text, this)
    val sizeText: TextView by bindFragmentView(R.id.backup_size_text, this)
    val detailText: TextView by bindFragmentView(R.id.backup_detail_text, this)
    val backingUpHint: View by bindFragmentView(R.id.backup_backing_up_hint, this)
    val resultIcon: ImageView by bindFragmentView(R.id.backup_result_icon, this)
    val resultTitle: TextView by bindFragmentView(R.id.backup_result_title, this)
    val resultMessage: TextView by bindFragmentView(R.id.backup_result_message, this)
    val integrityFailView: View by bindFragmentView(R.id.backup_integrity_fail_view, this)
    val countRow: View by bindFragmentView(R.id.backup_count_row, this)
    val countText: TextView by bindFragmentView(R.id.backup_count_text, this)
    val sizeRow: View by bindFragmentView(R.id.backup_size_row, this)
    val sizeViewDelegate: TextView by bindFragmentView(R.id.backup_size_value, this)
    val durationRow: View by bindFragmentView(R.id.backup_duration_row, this)
    val durationViewDelegate: TextView by bindFragmentView(R.id.backup_duration_value, this)
    val speedRow: View by bindFragmentView(R.id.backup_speed_row, this)
    val backupTimeView: TextView by bindFragmentView(R.id.backup_time_value, this)
    val hintView: View by bindFragmentView(R.id.backup_hint_view, this)
    val previewButton: View by bindFragmentView(R.id.backup_preview_button, this)
    val cancelView: View by bindFragmentView(R.id.backup_cancel_button, this)
    val doneButton: TextView by bindFragmentView(R.id.backup_done_button, this)

    override fun getContentLayoutId(): Int = R.layout.fragment_backup_status

    override fun initData() {
        val args = arguments ?: return
        viewModel.pathWrapper = viewModel.pathWrapper ?: if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("back_up_source_destination", PathWrapper::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("back_up_source_destination")
        }
        backupTask.sourcePath = args.getSerializable("back_up_source_name") as? String ?: ""
        backupTask.destinationPath = args.getSerializable("back_up_destination_name") as? String ?: ""
    }

    override fun initViews() {
        setTitle(R.string.backing_up)
        setBackViewClickListener(BackupStatusCancelClick(this))
        setRightButtonClickListener(BackupStatusRoutingClick(this))
        c_2.e(cancelView, cancelBackupClickAction())
        c_2.e(doneButton, backClickAction())
        c_2.e(previewButton, BackupStatusPreviewClick(this))
        scanTimer = DotTimer(handler, DOT_INTERVAL, BackupStatusTimerTick(this, getString(R.string.scanning)))
        checkTimer = DotTimer(handler, DOT_INTERVAL, BackupStatusTimerTick(this, getString(R.string.app_filemanager_backup_status_checking)))
        // A recreated screen keeps following the job it already started.
        if (viewModel.jobId == 0) {
            startBackupClickAction()(contentView)
        }
    }

    override fun onStart() {
        super.onStart()
        showNotification = false
    }

    override fun onStop() {
        super.onStop()
        showNotification = true
        // Leaving the screen while the copy runs: the ongoing notification (291) says so until the
        // result (292 done, 293 failed) replaces it; coming back to the app clears it.
        if (!requireActivity().isFinishing && mResultContainer.visibility != View.VISIBLE) {
            NotificationHelper.show(requireContext(), getString(R.string.backing_up), "", 291)
        }
    }

    override fun onDestroyView() {
        scanTimer?.stop()
        checkTimer?.stop()
        super.onDestroyView()
    }

    fun isFragmentActive(): Boolean = isAdded && view != null

    /** Starts the copy of the source folder in the fragment's scope. */
    fun startBackup() {
        val source = viewModel.pathWrapper?.source ?: return
        lifecycleScope.launch { startBackup(source) }
    }

    /** 3 (cancelled by the user) leaves the screen; any other state is shown as that failure. */
    fun switchState(state: Int) {
        if (state == 3) {
            FragmentUtils.navigateBack(this)
            return
        }
        lifecycleScope.launch { SetBackupFailViewJob(this@BackupStatusFragment, state, emptyList()).run() }
    }

    /** Stops the dot animations and shows how long the run took before it failed. */
    fun updateFailView() {
        scanTimer?.stop()
        checkTimer?.stop()
        countRow.visibility = View.GONE
        sizeRow.visibility = View.GONE
        speedRow.visibility = View.GONE
        durationRow.visibility = View.VISIBLE
        durationViewDelegate.text = filemanager.FileManagerUtil.formatDuration(backupTask.elapsedTime / 1000)
    }

    private companion object {
        const val DOT_INTERVAL = 500L
    }
}
