@file:JvmName("BackupCallbackLaunchers")

package com.elnolix.app.album.viewmodel

import androidx.lifecycle.viewModelScope
import com.elnolix.android.files.filejob.TransferInfo
import com.elnolix.base.bean.Photo
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Coroutine launches that BackupCallback (Java) makes on the view model's scope for each file-job callback. */

fun launchJobStart(viewModel: BackupPhotosViewModel): Job =
    viewModel.viewModelScope.launch { viewModel.startJobInBackground() }

fun launchJobComplete(viewModel: BackupPhotosViewModel, transferInfo: TransferInfo, fragmentName: String): Job =
    viewModel.viewModelScope.launch { viewModel.completeJobInBackground(transferInfo, fragmentName) }

fun launchJobFail(
    viewModel: BackupPhotosViewModel,
    failedFiles: List<*>?,
    failCode: Int,
    transferInfo: TransferInfo,
    fragmentName: String
): Job = viewModel.viewModelScope.launch {
    viewModel.failJobInBackground(failedFiles.orEmpty().filterIsInstance<Path>(), failCode, transferInfo, fragmentName)
}

fun launchProgress(viewModel: BackupPhotosViewModel, max: Long, transferred: Long): Job =
    viewModel.viewModelScope.launch { viewModel.reportProgressInBackground(max, transferred) }

fun launchMediaCopied(viewModel: BackupPhotosViewModel, photo: Photo, target: Path): Job =
    viewModel.viewModelScope.launch { viewModel.recordMediaCopiedInBackground(photo, target) }

/** The consumer's flush loop (every second), on scope. */
fun launchConsumerLoop(model: ProducerConsumerModel, scope: CoroutineScope): Job =
    scope.launch { model.startConsumerLoop() }

/** The collector that posts each flushed batch, on scope. */
fun launchEventCollector(model: ProducerConsumerModel, scope: CoroutineScope): Job =
    scope.launch { model.collectConsumedEvents() }
