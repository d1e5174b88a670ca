/*
 * Resets BackupStatusFragment to its scanning state. The progress bar goes to zero with "0%" and
 * the scanning status, the detail and size texts are cleared, the result, hint, integrity and done
 * views are hidden, and cancel is shown. It returns without touching any view when the fragment is
 * not added. SetScanningUpViewJob calls it on the main thread.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.app.filemanager.R

internal class SetScanningUpViewBody(
    private val fragment: BackupStatusFragment
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) {
            return
        }
        fragment.progressBar.progress = 0
        fragment.mProgressContainer.visibility = View.VISIBLE
        fragment.mResultContainer.visibility = View.GONE
        fragment.percentText.text = "0%"

        fragment.statusText.text = fragment.getString(R.string.scanning)
        fragment.detailText.text = ""

        fragment.sizeText.text = ""
        fragment.hintView.visibility = View.GONE
        fragment.integrityFailView.visibility = View.GONE
        fragment.cancelView.visibility = View.VISIBLE

        fragment.doneButton.visibility = View.GONE
    }
}
