/*
 * Builds and shows an AlertDialog from a custom layout with an icon, an optional title, a list of
 * descriptions and up to two buttons. createDialog inflates the layout, fills each view, and wires
 * the button, dismiss and show callbacks to the created dialog. It shows the dialog only while the
 * activity is alive and returns the dialog in every case. Every call reads resources through
 * AppContextHolder.requireContext(), including the default button labels when okText or cancelText
 * are omitted.
 */
package com.elnolix.kernel.util

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.router.AppContextHolder
import com.elnolix.app.nfcreader.helper.DialogButtonClickListener
import com.elnolix.base.common.activity.DialogShowListener
import com.elnolix.sdk.widget.R
import java.io.Serializable

object DialogWithIconUtil {


    /**
     * One description line whose optional highlight is bolded and colored where it occurs in desc;
     * a null field is rendered as an empty string.
     */
    data class DescBean(
        val desc: String? = null,
        val highlight: String? = null
    ) : Serializable


    /**
     * onOkClick has no default and must always be passed; passing null hides the positive button,
     * and likewise a null onCancelClick hides the negative one.
     */
    fun createDialog(
        activity: Activity,
        @DrawableRes iconResId: Int,
        title: String?,
        descList: ArrayList<DescBean>? = arrayListOf(),
        okText: String? = AppContextHolder.requireContext().applicationContext.getString(R.string.ok),
        cancelText: String? = AppContextHolder.requireContext().applicationContext.getString(R.string.cancel),
        onOkClick: ((AlertDialog) -> Unit)?,
        onCancelClick: ((AlertDialog) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        onShow: ((AlertDialog) -> Unit)? = null,
        descTextSize: Float = 16.0f,
        cancelable: Boolean = true,
    ): AlertDialog {

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_with_icon_custom, null)
        val dialogRoot =
            view.findViewById<View>(R.id.dialog_root_view)

        // 动态设置margin
        val params = dialogRoot.layoutParams as? ViewGroup.MarginLayoutParams
        // The side margins are applied only when the root's layout params are margin params;
        // otherwise the safe calls skip both assignments.
        val marginPx =
            AppContextHolder.requireContext().resources.getDimensionPixelSize(R.dimen.dialog_root_view_margin)
        params?.leftMargin = marginPx
        params?.rightMargin = marginPx

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme)
        var iconId: ImageView
        var titleView: TextView
        var descContainer: LinearLayout
        var positiveButton: TextView?
        var negativeButton: TextView?
        var tipButton: TextView?
        iconId = view.findViewById(R.id.dialogIcon)
        titleView = view.findViewById(R.id.dialogTitle)
        descContainer = view.findViewById(R.id.content_container)
        positiveButton = view.findViewById(R.id.dialogPositiveButton)
        negativeButton = view.findViewById(R.id.dialogNegativeButton)
        tipButton = view.findViewById(R.id.dialogTipButton)
        // Title visibility is set here and again after the dialog is created; both checks treat
        // null and empty as no title, so they agree.
        titleView.visibility = if (!TextUtils.isEmpty(title)) View.VISIBLE else View.GONE
        // 设置字体
        titleView.typeface = AppUtils.getAppTypeface()
        positiveButton?.typeface = AppUtils.getAppTypeface()
        // 设置图标
        iconId.setImageResource(iconResId)
        // 设置按钮文字
        if (TextUtils.isEmpty(okText)) {
            // A null or empty okText falls back to the ok string resource, so the label is never
            // blank; cancelText follows the same rule just below.
            positiveButton?.text = AppContextHolder.requireContext().getString(R.string.ok)
        } else {
            positiveButton?.text = okText
        }
        if (TextUtils.isEmpty(cancelText)) {
            negativeButton?.text = AppContextHolder.requireContext().getString(R.string.cancel)
        } else {
            negativeButton?.text = cancelText
        }
        builder.setView(view)
        // The dialog is created before the listeners are set because each button listener and the
        // show listener receive this dialog instance.
        val dialog: AlertDialog = builder.create()
        // 设置标题
        if (title?.isNotEmpty() == true) {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }

        // 处理描述列表
        if (!descList.isNullOrEmpty()) {
            descContainer?.visibility = View.VISIBLE
            val itemCount = descList.size
            // 清空并重新添加
            descContainer.removeAllViews()
            // Each item is inflated with descContainer as parent and attachToRoot false, so it
            // gets that container's layout params and is added only after it has been filled.
            descList.forEachIndexed { index, item ->

                val descItem = LayoutInflater.from(descContainer.context)
                    .inflate(R.layout.item_dialog_desc, descContainer, false)

                val container = descItem.findViewById<LinearLayout>(R.id.item_container)
                val serialNumText = descItem.findViewById<TextView>(R.id.serial_num)
                val descText = descItem.findViewById<TextView>(R.id.desc)

                // descTextSize is in scaled pixels, because the one-argument setTextSize uses sp;
                // the default is 16.
                serialNumText.setTextSize(descTextSize)
                descText.setTextSize(descTextSize)

                // With a single item, the line is centered and unnumbered; with three items, they
                // read "1.", "2.", "3." and are aligned to the start.
                if (itemCount == 1) {
                    serialNumText.visibility = View.GONE
                    descText.gravity = Gravity.CENTER_HORIZONTAL
                    container.gravity = Gravity.CENTER_HORIZONTAL
                } else {
                    serialNumText.visibility = View.VISIBLE
                    serialNumText.text = "${index + 1}."
                    descText.gravity = Gravity.START
                    container.gravity = Gravity.START
                }

                val descContent = item.desc ?: ""
                val highlight = item.highlight ?: ""

                val spannable = SpannableString.valueOf(descContent)
                // Only the first occurrence is styled, and an empty highlight is skipped because
                // indexOf("") would return 0. For example, desc "Tap OK now" with highlight "OK"
                // gives start 4 and end 6, and a highlight that is not found gives -1 and no
                // spans.
                val start = if (highlight.isNotEmpty()) descContent.indexOf(highlight) else -1
                if (start >= 0) {
                    val end = start + highlight.length
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(
                            descText.context.getColor(R.color.color_text_1)
                        ),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                descText.text = spannable
                descContainer.addView(descItem)

                // 为每个描述项添加上边距（除第一个外）
                if (index > 0) {
                    // The cast holds because inflating with descContainer as parent produced
                    // LinearLayout params, which extend MarginLayoutParams.
                    val params = descItem.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = (AppContextHolder.requireContext().applicationContext.resources.getDimensionPixelSize(R.dimen.sw_12pt))
                }
            }
        } else {
            descContainer?.visibility = View.GONE
        }


        // A button is shown only when its callback is given, so a dialog whose onOkClick and
        // onCancelClick are both null has no buttons.
        if (onOkClick == null) {
            positiveButton?.visibility = View.GONE
        } else {
            positiveButton?.visibility = View.VISIBLE
            positiveButton?.setOnClickListener(DialogButtonClickListener(onOkClick, dialog, 3))
        }
        if (onCancelClick == null) {
            negativeButton?.visibility = View.GONE
        } else {
            negativeButton?.visibility = View.VISIBLE
            negativeButton?.setOnClickListener(DialogButtonClickListener(onCancelClick, dialog, 4))
        }
        // This method always hides the tip button.
        tipButton?.visibility = View.GONE

        // The single cancelable flag controls both back-key cancel and cancel on touch outside.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // The listener wraps onDismiss so that a null callback simply does nothing on dismissal.
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.setOnShowListener(DialogShowListener(onShow, 1))
        // Showing a dialog on a finishing or destroyed activity can fail with a window token
        // error, so the dialog is then returned unshown; callers cannot assume it is visible.
        if (!activity.isDestroyed && !activity.isFinishing) {
            dialog.show()
        }
        return dialog
    }

}
