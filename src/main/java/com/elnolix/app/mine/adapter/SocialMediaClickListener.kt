/*
 * Click handler for a social media list item. It tries to open the item's url in an external app
 * through ACTION_VIEW and falls back to the in-app WebActivity when that start throws. It then
 * reports the item's event key to the APM listener.
 */
package com.elnolix.app.mine.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.elnolix.base.apm.ApmHolder
import com.elnolix.base.bean.SocialMediaBean
import com.elnolix.base.common.activity.WebActivity
import com.tencent.mars.xlog.Log

class SocialMediaClickListener(
    private val holder: SocialMediaViewHolder,
    private val item: SocialMediaBean
) : Function1<View, Unit> {
    override fun invoke(p1: View) {

        val context = holder.itemView.context
        val url = item.url
        val name = item.name
        val logTag = "SocialMediaViewHolder"

        try {
            Log.i(logTag, "Social Media Browser Url: $url")
            // When no app can handle the view intent, startActivity throws
            // ActivityNotFoundException. The catch turns that into the WebActivity fallback, which
            // passes the url, the item name as title, and noCache.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Log.e(logTag, e.stackTraceToString())

            holder.itemView.context.startActivity(Intent(holder.itemView.context, WebActivity::class.java).apply {
                Log.i(logTag, "social media shortcut Url: $url")
                putExtra("url", url)
                putExtra("title", name)
                putExtra("noCache", true)
            })
        }

        val value = ApmHolder.listener
        val str = item.eventKey
        val bundle = Bundle().apply {

        }
        // Reporting happens whether or not the external launch succeeded. A null, empty or
        // whitespace-only key sends nothing, and the bundle passed is always empty.
        if (str != null && str.isNotBlank()) {
            value.report(str, bundle)
        }

    }
}
