/*
 * Bottom sheet offering three ways to keep the recovery key: copy it, save it as a photo, or send
 * it. Each option's block selects its own row and icon, clears the other two, posts an action
 * string to the activity-scoped RecoveryKeyViewModel, then calls showDelayed. Anything that
 * observes dialogEvent in the host activity's scope receives the chosen action.
 */
package com.elnolix.app.nfcreader.fragment.bottomsheet

import android.view.View
import androidx.fragment.app.activityViewModels
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.viewmodel.RecoveryKeyViewModel
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.kernel.util.bindFragmentView
import org.slf4j.helpers.c_2

/**
 * 保存恢复密钥.
 */
class SaveRecoveryKeyBottomSheetFragment : BaseBottomSheetDialogFragment<Void>() {

    /**
     * Each option has a row view and an icon view, and the click blocks keep their selection
     * states in step.
     */
    private val copyView: View by bindFragmentView(R.id.copy_recovery_key_view, this)
    private val savePhotoView: View by bindFragmentView(R.id.save_as_photo_view, this)
    private val sendToView: View by bindFragmentView(R.id.send_to_view, this)
    private val copyImageView: View by bindFragmentView(R.id.copy_recovery_key_image_view, this)
    private val savePhotoImageView: View by bindFragmentView(R.id.save_as_photo_image_view, this)
    private val sendToImageView: View by bindFragmentView(R.id.send_to_image_view, this)

    /**
     * activityViewModels shares one instance with the host activity, so events posted here reach
     * observers scoped to that activity.
     */
    private val viewModel: RecoveryKeyViewModel by activityViewModels {
        LazyViewModelFactory {
            RecoveryKeyViewModel()
        }
    }

    companion object {
        /** A new sheet with these arguments. */
        fun newInstance(args: android.os.Bundle?): SaveRecoveryKeyBottomSheetFragment =
            SaveRecoveryKeyBottomSheetFragment().apply { arguments = args }
    }

    override val titleText: String get() =
        getString(R.string.app_nfc_save_my_recovery_key)

    /**
     * The layout that holds all six ids bound above.
     */
    override val getContentLayoutId: Int get() =
        R.layout.layout_bottom_sheet_nfc_save_recovery_key

    override fun setupContent() {
        c_2.e(copyView) {
            copyView.isSelected = true
            savePhotoView.isSelected = false
            sendToView.isSelected = false
            copyImageView.isSelected = true
            savePhotoImageView.isSelected = false
            sendToImageView.isSelected = false
            // Each option posts its own key string: copy, save_as_photo or send_to.
            viewModel.dialogEvent.postValue("copy")
            // As in the other two blocks, this is called after the event is posted.
            showDelayed()
        }

        c_2.e(savePhotoView) {
            copyView.isSelected = false
            savePhotoView.isSelected = true
            sendToView.isSelected = false
            copyImageView.isSelected = false
            savePhotoImageView.isSelected = true
            sendToImageView.isSelected = false
            viewModel.dialogEvent.postValue("save_as_photo")
            showDelayed()
        }
        // This follows the same pattern as the blocks above, and only the send option and its icon
        // end up selected.
        c_2.e(sendToView) {
            copyView.isSelected = false
            savePhotoView.isSelected = false
            sendToView.isSelected = true
            copyImageView.isSelected = false
            savePhotoImageView.isSelected = false
            sendToImageView.isSelected = true
            viewModel.dialogEvent.postValue("send_to")
            showDelayed()
        }
    }
}
