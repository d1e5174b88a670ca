package com.elnolix.sdk.widget.view.pinview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The SDK's PIN entry box: one EditText drawn as [itemCount] cells of [itemWidth] px with
 * [itemSpacing] px between them; a password input type shows a dot per entered digit.
 */
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var itemCount: Int = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            requestLayout()
        }

    var itemSpacing: Int = (8 * resources.displayMetrics.density).toInt()
        set(value) {
            field = value
            requestLayout()
        }

    var itemWidth: Int = (44 * resources.displayMetrics.density).toInt()
        set(value) {
            field = value
            requestLayout()
        }

    private var animationEnable = false
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()

    init {
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        isCursorVisible = false
        setBackgroundColor(0)
    }

    /** Turns the cell pop-in animation on or off (only the flag: cells are drawn as typed). */
    fun setAnimationEnable(enable: Boolean) {
        animationEnable = enable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = itemCount * itemWidth + (itemCount - 1).coerceAtLeast(0) * itemSpacing
        setMeasuredDimension(width + paddingLeft + paddingRight, itemWidth + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val text = text?.toString() ?: ""
        val masked = inputType and android.text.InputType.TYPE_MASK_VARIATION ==
            android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        boxPaint.strokeWidth = resources.displayMetrics.density
        boxPaint.color = currentTextColor
        val textPaint = paint.apply { color = currentTextColor; textAlign = Paint.Align.CENTER }
        for (i in 0 until itemCount) {
            val left = paddingLeft + i * (itemWidth + itemSpacing).toFloat()
            rect.set(left, paddingTop.toFloat(), left + itemWidth, (paddingTop + itemWidth).toFloat())
            canvas.drawRoundRect(rect, itemWidth / 8f, itemWidth / 8f, boxPaint)
            if (i < text.length) {
                if (masked) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), itemWidth / 8f, textPaint)
                } else {
                    val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                    canvas.drawText(text, i, i + 1, rect.centerX(), baseline, textPaint)
                }
            }
        }
    }
}
