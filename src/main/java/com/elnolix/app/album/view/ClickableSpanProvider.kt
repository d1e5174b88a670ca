/*
 * Builds a new NoUnderlineClickableSpan on every call. Its color is color_link, read from the
 * application context, which is AppContextHolder's application or else AppUtils'. The given
 * context goes to the span.
 */
package com.elnolix.app.album.view

import android.content.Context
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.app.album.R

internal class ClickableSpanProvider(
    private val context: Context,
) : () -> NoUnderlineClickableSpan {
    override fun invoke(): NoUnderlineClickableSpan {
        val applicationContext = (AppContextHolder.application ?: AppUtils.application).applicationContext
        val currentColor = applicationContext.getColor(R.color.color_link)
        return NoUnderlineClickableSpan(context, currentColor)
    }
}
