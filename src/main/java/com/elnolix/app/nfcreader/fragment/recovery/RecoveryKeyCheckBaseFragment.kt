/*
 * Builds a list of recovery words from the card number held in the activity-scoped
 * PSSDOperateViewModel and shows it in a two-column grid. The same words go to a second header
 * view, which is drawn into a PNG when the user saves the key as an image. Events from
 * RecoveryKeyViewModel decide whether the words are saved as a photo, shared as plain text or
 * copied. initViews must create saveBitmapHolder before onResume calls onDataLoaded, so both the
 * grid and the export view get the list. Subclasses cannot change the layout or the event
 * handling, because those overrides are final.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import unnamed.SnackBarUtil
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.adapter.RecoveryKeyCheckAdapter
import com.elnolix.app.nfcreader.fragment.bottomsheet.SaveRecoveryKeyBottomSheetFragment
import com.elnolix.app.nfcreader.helper.NfcHeaderViewHolder
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.app.nfcreader.viewmodel.RecoveryKeyViewModel
import com.elnolix.base.common.fragment.BaseFragment
import androidx.fragment.app.activityViewModels
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.app.AppServiceHolder
import com.elnolix.sdk.core.util.copyToClipboard
import com.tencent.mars.xlog.Log
import decoration.GridSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.router.AppContextHolder
import app.support2.AppUtils
import mnemonic.PasswordToEntropyConstructor

abstract class RecoveryKeyCheckBaseFragment : BaseFragment() {
    /**
     * Both view models are scoped to the activity, so this page reads the cardNumber and payload
     * set by the pages before it.
     */
    val viewModel by activityViewModels<PSSDOperateViewModel> { viewModelFactory { initializer { PSSDOperateViewModel() } } }
    val recyclerView: RecyclerView by bindFragmentView(R.id.default_recycler_view, this)
    private val saveBitmapView: View by bindFragmentView(R.id.save_recovery_key_view, this)
    val saveRecoveryKey: View by bindFragmentView(R.id.save_recovery_key, this)
    private val nextView: View by bindFragmentView(R.id.app_nfc_recovery_key_next, this)
    private val wordAdapter = RecoveryKeyCheckAdapter()
    private val recoveryViewModel by activityViewModels<RecoveryKeyViewModel> { viewModelFactory { initializer { RecoveryKeyViewModel() } } }
    /**
     * Cached so that sharing and copying use the same word string that the grid shows.
     */
    private var mnemonicWords: String? = null
    /**
     * Kept so that tapping the save control can dismiss a snackbar still on screen from a copy or
     * save.
     */
    var snackBar: com.google.android.material.snackbar.Snackbar? = null
    /**
     * Null until initViews runs; the safe calls in onDataLoaded skip the export view while it is
     * null.
     */
    private var saveBitmapHolder: NfcHeaderViewHolder? = null

    fun onDataLoaded() {
        // A null or empty card number does not reach passwordToEntropy; an empty byte array is
        // passed on instead.
        val pass = viewModel.cardNumber?.takeIf { it.isNotEmpty() }?.let { PasswordToEntropyConstructor.passwordToEntropy(it) } ?: ByteArray(0)
        val words = PasswordToEntropyConstructor.entropyToMnemonic(pass)
        mnemonicWords = words

        // Splits on single spaces, so "a b c" becomes three items, which fill two rows of the
        // two-column grid.
        val split = words!!.split(" ")
        wordAdapter.submitList(split)
        Log.d("RecoveryKeyCheckFragment", "mnemonic words: ${split.size}")
        // The export view gets the same list, so the saved image matches what is on screen.
        saveBitmapHolder?.adapter?.submitList(split)

        // The serial bytes are decoded with the default charset; a missing payload gives an empty
        // string in the caption.
        val serialNumberText = viewModel.payload?.serialNumber ?: ByteArray(0)
        val deviceNumberStr = String(serialNumberText)
        saveBitmapHolder?.serialNumberView?.text =
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.getString(
                R.string.app_nfc_save_recovery_to_bitmap_key,
                deviceNumberStr
            )
    }

    final override fun getContentLayoutId(): Int {
        return R.layout.fragment_recovery_key_check
    }

    final override fun initData() {
        // Events are plain strings; any value other than the three handled below is ignored.
        recoveryViewModel.dialogEvent.observe(this) {
            when (it) {
                "save_as_photo" -> {
                    saveToPhoto()
                }
                "send_to" -> {
                    // The shared text embeds the full word string inside the tip resource.
                    val title = getString(R.string.app_nfc_share_recovery_key_tip, mnemonicWords)
                    val serialNumberText = viewModel.payload?.serialNumber ?: ByteArray(0)
                    val deviceNumberStr = String(serialNumberText)
                    val subject =
                        String.format(
                            getString(R.string.app_nfc_share_recovery_key_title),
                            deviceNumberStr
                        )
                    val requireActivity = requireActivity()
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"

                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, title)
                    }

                    // The chooser is only started if some activity can handle ACTION_SEND, so
                    // startActivity is not called when nothing can receive the text.
                    if (sendIntent.resolveActivity(AppServiceHolder.packageManager.value) != null) {
                        requireActivity.startActivity(Intent.createChooser(sendIntent, ""))
                    }
                }
                "copy" -> {
                    // The clipboard is only written when words exist, but the confirmation
                    // snackbar below is shown in either case.
                    mnemonicWords?.let {
                        val title = getString(R.string.app_nfc_share_recovery_key_tip, it)
                        AppServiceHolder.clipboardManager.value.copyToClipboard(
                            title,
                            requireContext()
                        )
                    }
                    snackBar = SnackBarUtil.showSnackBar(
                        recyclerView,
                        requireContext(),
                        getString(R.string.app_nfc_copied),
                        R.drawable.icon_finish,
                        1500
                    )
                }
            }
        }
    }

    /** The PIN is set by the earlier pages, so the words are built when this page comes to the front. */
    override fun onResume() {
        super.onResume()
        // The words are rebuilt on every resume, so a card number changed on an earlier page shows
        // up when the user comes back.
        onDataLoaded()
    }

    private fun saveToPhoto() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The view is drawn into the bitmap on Main. The MediaStore work runs on IO. The
            // snackbar below runs on Main after this block returns.
            val view = saveBitmapHolder?.rootView
            // The bitmap takes the export view's measured size and is filled by drawing the view
            // onto a Canvas backed by it.
            val bitmap = view?.let {
                Bitmap.createBitmap(
                    it.measuredWidth,
                    it.measuredHeight,
                    Bitmap.Config.ARGB_8888
                ).also { bmp -> it.draw(Canvas(bmp)) }
            }
            withContext(Dispatchers.IO) {
                if (view != null && bitmap != null) {
                    // The file name comes from the current time in milliseconds, so saves made in
                    // different milliseconds get different names.
                    val fileName = "${System.currentTimeMillis()}.png"
                    // The entry stays pending until the image data has been written
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/NfcReader")
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                    val resolver = view.context.contentResolver
                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        resolver.openOutputStream(uri)?.use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                        // The values are cleared so that the update only sets IS_PENDING to 0,
                        // which makes the finished image visible in the media store.
                        values.clear()
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        resolver.update(uri, values, null, null)
                    }
                }
            }
            snackBar = SnackBarUtil.showSnackBar(
                recyclerView,
                requireContext(),
                String.format(
                    getString(R.string.app_nfc_saved_to_photos),
                    "/DCIM/NfcReader/"
                ),
                R.drawable.icon_finish,
                1500
            )
        }
    }

    override fun initViews() {
        setActionBarVisible(false)

        // Keep the next button above the navigation bar
        val bottomMargin = (nextView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        // bottomMargin is read once, outside the listener, so each inset pass adds the navigation
        // bar height to the original margin and repeated passes do not stack it.
        ViewCompat.setOnApplyWindowInsetsListener(nextView) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomMargin + navigationBars.bottom
            view.layoutParams = params
            insets
        }
        // Asks for insets to be dispatched again, so the listener runs even if insets were already
        // applied before it was set.
        ViewCompat.requestApplyInsets(nextView)

        // Two columns, so the words fill the grid row by row.
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        recyclerView.layoutManager = layoutManager

        val dp12: Int = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.resources
            .getDimensionPixelOffset(R.dimen.sw_12pt)
        // The spacing comes from the sw_12pt dimension, read through the application context.
        recyclerView.addItemDecoration(GridSpacingDecoration(dp12))
        recyclerView.adapter = wordAdapter
        // Wraps the export view; it is created here so that onDataLoaded, called from onResume,
        // can fill it.
        saveBitmapHolder = NfcHeaderViewHolder(saveBitmapView)
        org.slf4j.helpers.c_2.e(saveRecoveryKey) {
            // Before the save sheet opens, any snackbar left from a copy or save is dismissed,
            // along with SnackBarUtil's dialog.
            snackBar?.let { bar ->
                android.util.Log.d("SnackBarUtil", "Hide SnackBar")
                bar.dismiss()
                SnackBarUtil.dialog?.dismiss()
            }
            val fragment = SaveRecoveryKeyBottomSheetFragment.newInstance(null)
            // The sheet is shown on the activity's fragment manager, so its choices come back
            // through the shared RecoveryKeyViewModel events observed in initData.
            fragment.show(requireActivity().supportFragmentManager, fragment.tag)
        }
    }
}
