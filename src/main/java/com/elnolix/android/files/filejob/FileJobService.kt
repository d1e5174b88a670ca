package com.elnolix.android.files.filejob

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.tencent.mars.xlog.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The service that runs file jobs on worker threads. Jobs started before the service exists wait
 * until it is created; the service stops itself when no job is left.
 */
class FileJobService : Service() {
    lateinit var notifier: FileJobNotifier
        private set

    private val executorService: ExecutorService = Executors.newCachedThreadPool()

    private val runningJobs = ConcurrentHashMap<FileJob, Future<*>>()

    override fun onCreate() {
        super.onCreate()
        notifier = FileJobNotifier(this)
        instance = this
        synchronized(pendingJobs) {
            pendingJobs.forEach { startJob(it) }
            pendingJobs.clear()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        runningJobs.keys.toList().forEach { cancelJob(it, 0) }
        executorService.shutdown()
        instance = null
    }

    private fun startJob(job: FileJob) {
        // The service is set before a cancel can reach the job, and the job is in the map before
        // it can finish and remove itself.
        job.service = this
        synchronized(runningJobs) {
            runningJobs[job] = executorService.submit {
                try {
                    job.runOn(this)
                } catch (e: InterruptedException) {
                    Log.i(TAG, "job ${job.id} interrupted, cancel reason ${job.cancelReason}")
                } catch (e: java.io.InterruptedIOException) {
                    Log.i(TAG, "job ${job.id} interrupted, cancel reason ${job.cancelReason}")
                } catch (e: Exception) {
                    Log.e(TAG, "job ${job.id} failed: ${e.stackTraceToString()}")
                    job.postResult(100, null)
                } finally {
                    onJobEnded(job)
                }
            }
        }
    }

    private fun onJobEnded(job: FileJob) {
        synchronized(runningJobs) { runningJobs.remove(job) }
        notifier.cancel(job.id)
        if (runningJobs.isEmpty() && synchronized(pendingJobs) { pendingJobs.isEmpty() }) {
            stopSelf()
        }
    }

    private fun cancelJob(job: FileJob, reason: Int) {
        job.cancelReason = reason
        // A job stopped because its source (4) or its drive (5) is gone ends with that failure;
        // any other cancel (3 by the user, 0 the service going away) reports nothing.
        val failedCallback = if (reason == 4 || reason == 5) job.getCallback() else null
        val info = job.transferInfo() ?: TransferInfo(ScanInfo(), null, 0L)
        // The callback goes first so that nothing more is reported once the caller cancels.
        job.releaseCallback()
        job.cancel(null)
        runningJobs.remove(job)?.cancel(true)
        failedCallback?.onFileJobFail(reason, info, emptyList<Any>(), emptyList<Any>())
    }

    companion object {
        private const val TAG = "FileJobService"

        /** The running service, or null before it is created and after it is destroyed. */
        @JvmField
        @Volatile
        var instance: FileJobService? = null

        private val pendingJobs = ArrayList<FileJob>()

        /** Runs job on the service, starting the service first if needed. */
        @JvmStatic
        fun startJob(job: FileJob, context: Context) {
            val service = instance
            if (service != null) {
                service.startJob(job)
                return
            }
            synchronized(pendingJobs) {
                pendingJobs.add(job)
            }
            context.startService(Intent(context, FileJobService::class.java))
        }

        /** Whether a job is waiting for the service or still running. */
        @JvmStatic
        fun isRunning(): Boolean {
            if (synchronized(pendingJobs) { pendingJobs.isNotEmpty() }) {
                return true
            }
            return instance?.runningJobs?.isNotEmpty() ?: false
        }

        /**
         * Stops the job with this id and drops its callback; reason tells why (3 cancelled by the
         * user, 5 the drive is gone: reported to the callback as the job's failure). An unknown id
         * does nothing.
         */
        @JvmStatic
        fun cancelJob(id: Int, reason: Int) {
            synchronized(pendingJobs) {
                if (pendingJobs.removeAll { it.id == id }) {
                    return
                }
            }
            val service = instance ?: return
            service.runningJobs.keys.firstOrNull { it.id == id }?.let { service.cancelJob(it, reason) }
        }
    }
}
