/*
 * ProgressBar that draws its own rounded track and, over it, a rounded fill whose right edge
 * scales with progress / max. The colors and corner radius come from XML attributes, with defaults
 * of red, green, gray and 10. On API 31 and above the fill uses a linear gradient from startColor
 * to endColor. Below that level it uses a single color resource. super.onDraw runs first, so
 * anything the platform draws sits beneath both shapes.
 */
package com.elnolix.sdk.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.widget.ProgressBar
import com.elnolix.sdk.widget.R

class GradientRoundedProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs, 0) {

    /**
     * One Paint is reused for the track and the fill. Its shader is cleared before each track draw
     * so that the previous frame's gradient does not tint the track.
     */
    private val paint = Paint()
    private val bounds = RectF()

    private var startColor = Color.RED
    private var endColor = Color.GREEN
    private var backgroundColor = Color.GRAY
    private var roundRadius = 10f

    init {
        paint.isAntiAlias = true

        attrs?.let {
            // Attributes are read only when inflated from XML, and the typed array must be
            // recycled after reading.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GradientRoundedProgressBar)
            startColor = typedArray.getColor(R.styleable.GradientRoundedProgressBar_startColor, Color.RED)
            endColor = typedArray.getColor(R.styleable.GradientRoundedProgressBar_endColor, Color.GREEN)
            backgroundColor = typedArray.getColor(R.styleable.GradientRoundedProgressBar_backgroundColor, Color.GRAY)
            // getDimension returns pixels, while the default of 10f is already raw pixels.
            roundRadius = typedArray.getDimension(R.styleable.GradientRoundedProgressBar_roundRadius, 10f)
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算绘制区域
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())

        // 绘制背景
        paint.shader = null
        paint.color = backgroundColor
        canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint)

        // 绘制进度
        val progressWidth = paddingLeft + (progress * (width - paddingLeft - paddingRight)).toFloat() / max
        // Example: progress 50, max 100, width 200, paddingLeft 10, paddingRight 10 gives 10 + 50*180/100 = 100.
        Log.d("GradientRoundedProgressBar", "progress: $progress, max: $max, progressWidth: $progressWidth")

        // 检查版本，若不是大于等于API 31则不绘制LinearGradient
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Shader.TileMode.DECAL only exists from API 31, which is why this branch is
            // version-gated. DECAL leaves the area outside the gradient span transparent instead
            // of repeating or clamping edge colors.
            paint.shader = LinearGradient(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                progressWidth,
                0f,
                startColor,
                endColor,
                Shader.TileMode.DECAL
            )
        }else{
            // The shader is still null from the track step, so this solid color applies to the
            // fill.
            paint.color= context.getColor(R.color.progress_bar_end_color)
        }
        // When max is 0 the division is floating point, so no exception is thrown and
        // progressWidth becomes infinite or NaN.
        canvas.drawRoundRect(RectF(paddingLeft.toFloat(), paddingTop.toFloat(), progressWidth, (height - paddingBottom).toFloat()), roundRadius, roundRadius, paint)
    }
}
