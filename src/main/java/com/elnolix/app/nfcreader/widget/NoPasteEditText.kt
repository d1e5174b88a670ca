/*
 * Intercepts paste and paste-as-plain-text on this field and, when a listener is set, parses the
 * first clipboard item as recovery words instead of inserting it. The text inside the first
 * square-bracket pair is used if it is non-empty; otherwise the whole text is used, split on
 * single spaces. If the word count equals the adapter's item count and every trimmed word is in
 * the word list, each item takes its word and its error flag is cleared. Otherwise the raw text
 * replaces this field's content. The listener is cast to RecoveryKeyInputHolder, so it must be
 * one.
 */
package com.elnolix.app.nfcreader.widget

import listener.FragmentListener
import mnemonic.PasswordToEntropyConstructor
import androidx.appcompat.widget.AppCompatEditText
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputHolder
import com.elnolix.sdk.core.app.AppServiceHolder
import com.tencent.mars.xlog.Log

/**
 * 输入词组的EditText，拦截粘贴操作并交由监听处理
 */
class NoPasteEditText : AppCompatEditText {

    /**
     * While this is null, paste is swallowed: onTextContextMenuItem returns false without calling
     * super.
     */
    private var pasteInterceptListener: FragmentListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun setOnPasteInterceptListener(listener: FragmentListener?) {
        this.pasteInterceptListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            // 获取剪切板信息
            val clipboard = AppServiceHolder.clipboardManager.value
            val clipData = clipboard.primaryClip
            // Only the first clip item is read, and a missing clip or item gives an empty string.
            val clipText = clipData?.getItemAt(0)?.coerceToText(context)?.toString() ?: ""

            pasteInterceptListener?.run {
                val start = System.currentTimeMillis()
                event(clipText)
                val cost = "onPasteIntercept cost ${System.currentTimeMillis() - start}"
                Log.i("RecoveryKeyInputFragment", cost)
                // This is a non-local return out of onTextContextMenuItem, so the false below is
                // reached only when there is no listener.
                return true
            }
            return false
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * [str] 当前剪贴板上的文本
     */
    private fun FragmentListener.event(str: String) {
        /**
         * 主要二级分支
         * 1. 有效的词组列表
         *    有效: 词数对 && 词名对
         *    词数对: 词数与输入框数量一致
         *    词名对: 词名都存在于有效词列表
         * 2. 无效的词组列表
         */
        with(this as RecoveryKeyInputHolder) {
            val wordArr = mutableListOf<String>().apply {
                // The non-greedy group stops at the first closing bracket, so "x [a b] [c]" gives
                // "a b".
                val groups = Regex("\\[(.*?)]").find(str)?.groupValues
                val snapshot = groups?.get(1)
                if (!snapshot.isNullOrEmpty()) {
                    // 若存在方括号内的内容，以其为准
                    addAll(snapshot.split(" "))
                } else {
                    // Splitting on one space keeps empty entries for repeated spaces, so "a  b"
                    // gives ["a", "", "b"]: three entries for the size check below.
                    addAll(str.split(" "))
                }
            }
            val colMgr = fragment.wordAdapter
            val validData = PasswordToEntropyConstructor.wordList
            // Words are trimmed before the word-list check, so surrounding newlines or tabs are
            // ignored.
            if (wordArr.size == colMgr.items.size
                && wordArr.all { it.trim() in validData }
            ) {
                // 使用剪切板上的词组列表
                colMgr.items.let {
                    // Indexing stays in range because the sizes were checked to be equal.
                    wordArr.forEachIndexed { index, s ->
                        it[index].apply {
                            word = s.trim()
                            isError = false
                        }
                    }
                    colMgr.notifyItemRangeChanged(0, colMgr.itemCount, Any())
                }
                // Called only after every item holds its new word.
                fragment.onWordEdited()
                // 隐藏软键盘
                (this@NoPasteEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager)?.let {
                    it.hideSoftInputFromWindow(windowToken, 0)
                }
            } else {
                // 剪切板上的词组列表非法，直接填入剪切板文本
                this@NoPasteEditText.setText(str)
                // 光标停留在最后
                this@NoPasteEditText.setSelection(this@NoPasteEditText.text?.length ?: 0)
            }
        }
    }
}
