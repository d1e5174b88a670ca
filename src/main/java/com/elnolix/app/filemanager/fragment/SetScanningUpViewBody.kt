package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.app.filemanager.R

/**
 * Resets the screen to scanning: progress at 0, loading layout shown, result layout and fail
 * button hidden, and the detail and info texts cleared.
 */
internal class SetScanningUpViewBody(
    private val fragment: BackupStatusFragment
) : Runnable {
    override fun run() {
        if (!fragment.z()) {
            return
        }
        fragment.progressBar.progress = 0
        fragment.mLoadingLayout.visibility = View.VISIBLE
        fragment.mWarpingLayout.visibility = View.GONE
        fragment.progressText.text = "0%"

        fragment.statusText.text = fragment.getString(R.string.scanning)
        fragment.detailText.text = ""

        fragment.infoText.text = ""
        fragment.hintView.visibility = View.GONE
        fragment.integrityFailView.visibility = View.GONE
        fragment.scanningActionView.visibility = View.VISIBLE

        fragment.failActionButton.visibility = View.GONE
    }
}
