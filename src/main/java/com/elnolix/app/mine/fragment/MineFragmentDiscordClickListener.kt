/*
 * Click handler for the fragment's community entry. It opens the bean's url with an external
 * ACTION_VIEW intent and, if that start throws, opens WebActivity with the url, the bean's content
 * as title and caching disabled. Either way it then reports the bean's event key through the APM
 * listener.
 */
package com.elnolix.app.mine.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.elnolix.base.apm.ApmHolder
import com.elnolix.base.bean.DiscordBean
import com.elnolix.base.common.activity.WebActivity
import com.tencent.mars.xlog.Log

class MineFragmentDiscordClickListener(
    private val fragment: MineFragment,
    private val discordBean: DiscordBean
) : Function1<View, Unit> {
    override fun invoke(p1: View) {

        val url = discordBean.url
        val content = discordBean.content
        // Inside with, startActivity resolves to the fragment's own method, while the fallback
        // launch uses the context of the fragment's discordContainer view.
        with(fragment) {
            val tag = "MineFragment"
            try {
                Log.i(tag, "Discord Browser Url: $url")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Log.e(tag, e.stackTraceToString())
                discordContainer.context.startActivity(
                    Intent(
                        discordContainer.context,
                        WebActivity::class.java
                    ).apply {
                        putExtra("url", url)
                        putExtra("title", content)
                        putExtra("noCache", true)
                    }
                )
            }
        }
        val value = ApmHolder.listener
        val str = discordBean.eventKey
        val bundle = Bundle().apply {

        }
        // The report runs after either launch path, and a null or blank key skips it.
        if (str != null && str.isNotBlank()) {
            value.report(str, bundle)
        }

    }
}
