/*
 * A bottom sheet that asks for a backup folder name and can also fill the name from a date picker.
 * Next is enabled only while the field holds text. On Next, the trimmed name is checked against a
 * forbidden-character pattern, and then passed to resultListener. The sheet closes on Cancel, or
 * when the listener returns false. Its peek and expanded heights are sized from the screen height
 * before the base view is created.
 */
package com.elnolix.app.filemanager.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.router.AppContextHolder
import com.elnolix.app.filemanager.R as FileManagerResources
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.showDialog
import android.view.inputmethod.InputMethodManager
import com.elnolix.sdk.core.util.FragmentUtils
import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.core.widget.doAfterTextChanged
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.max
import org.slf4j.helpers.c_2

class CreateBackupFolderFragment : BaseBottomSheetDialogFragment<String>(),
    DatePickerDialog.OnDateSetListener {

    private val nameEditText: EditText by bindFragmentView(FileManagerResources.id.name_edit_text)
    private val imageViewClear: View by bindFragmentView(FileManagerResources.id.imageview_clear)
    private val dataView: View by bindFragmentView(FileManagerResources.id.select_data)
    private val cancelView: TextView by bindFragmentView(FileManagerResources.id.cancel)
    private val nextView: TextView by bindFragmentView(FileManagerResources.id.next)
    private val specialCharsView: TextView by bindFragmentView(FileManagerResources.id.special_chars_tip_view)
    /**
     * Matches one or more characters, none of which is / \ : 、 * ? " < > | or #. So "a#b" and the
     * empty string both fail.
     */
    private val charPattern: Pattern by lazy { Pattern.compile("^[^/\\\\:、*?\"<>|#]+$") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The peek height is the larger of this dimension and 35% of the screen height. On a 2400
        // px screen that gives 840 px unless the dimension is bigger. expandedHeight is set to the
        // same value.
        val minPeekSize = resources.getDimensionPixelSize(FileManagerResources.dimen.sw_292pt)
        //设置对话框高度至少为屏幕高度的35%，中间内容比较少。
        val context = AppContextHolder.context ?:
            app.support2.AppUtils.getApplication()
        val windowManager =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        peekHeight = max(minPeekSize, (screenHeight * 0.35f).toInt())
        expandedHeight = peekHeight

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Sets Next from the initial text, because the change listener below only reacts to later
        // edits.
        nextView.isEnabled = !TextUtils.isEmpty(nameEditText.text)
    }

    override val titleText: String get() {
        return getString(FileManagerResources.string.file_manager_create_backup_folder)
    }

    override val getContentLayoutId: Int get() {
        return FileManagerResources.layout.fragment_create_backup_folder
    }

    override fun setupContent() {

        // This list of forbidden characters is the same one shown in the rejection dialog; keep
        // both in sync with charPattern.
        specialCharsView.text = getString(FileManagerResources.string.file_manager_backup_folder_name_rules, "?,  、,  /,  \\,  *,  <,  >,  |,  :,  \",  #")

        c_2.e(imageViewClear) {
            nameEditText.setText("")
        }

        val newLineStripFilter = NewlineStripFilter()
        // Assigning a new array replaces any input filters the layout already set on the field.
        nameEditText.filters = arrayOf<InputFilter>(newLineStripFilter)

        nameEditText.doAfterTextChanged(object : (Editable?) -> Unit {
            override fun invoke(editable: Editable?) {
                nextView.isEnabled = !TextUtils.isEmpty(editable)
            }
        })

        c_2.e(dataView) {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            val dpd = DatePickerDialog(requireContext(), this, currentYear, currentMonth, currentDay)
            val textColor = FragmentUtils.getColor(FileManagerResources.color.color_text_0, this)
            // Copies the RGB of the text color and forces alpha to 0xff, so 0x80336699 becomes
            // 0xFF336699.
            val accentColor = Color.argb(
                0xff,
                Color.red(textColor),
                Color.green(textColor),
                Color.blue(textColor)
            )
            // The positive button is looked up after show(), since the dialog's buttons may not
            // exist before that; the safe call skips tinting if it is still null.
            dpd.show(); dpd.getButton(DatePickerDialog.BUTTON_POSITIVE)?.setTextColor(accentColor)
        }

        cancelView.typeface = AppUtils.getAppTypeface()
        nextView.typeface = AppUtils.getAppTypeface()

        c_2.e(cancelView) {
            close()
        }

        c_2.e(nextView) {
            // Trimming can turn whitespace-only input into an empty string. Next allowed it, but
            // the pattern then rejects it.
            val name = nameEditText.text.toString().trim()
            if (!charPattern.matcher(name).matches()) {
                showDialog(requireActivity(),
                    null,
                    getString(
                        FileManagerResources.string.file_manager_backup_folder_name_rules,
                        "?,  、,  /,  \\,  *,  <,  >,  |,  :,  \",  #"
                    ),
                    onConfirm = { it.dismiss() },
                    cancelable = true
                )
                return@e
            }

            // Closes only on an explicit false. A true result, or a null resultListener (which
            // yields null), leaves the sheet open.
            if (resultListener?.accept(name) == false) {
                close()
            }
        }

        nameEditText.requestFocus()
        val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
        inputMethodManager.showSoftInput(nameEditText, 0)
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so monthOfYear 2 with dayOfMonth 5 becomes year_3_5,
        // with no zero padding. Underscores pass charPattern.
        nameEditText.setText("${year}_${monthOfYear + 1}_$dayOfMonth")
    }
}
