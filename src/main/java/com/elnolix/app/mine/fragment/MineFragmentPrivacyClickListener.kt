/*
 * Click handler for the privacy entry that chooses between an external browser page and the
 * fragment's own openPrivacyPolicy. Devices whose brand or manufacturer contains the checked
 * vendor string get a privacy-notice url: isDefaultBaseUrl picks the host, and the locale picks
 * the edition. All other devices, and any failure to start the browser intent, go to
 * openPrivacyPolicy.
 */
package com.elnolix.app.mine.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.tencent.mars.xlog.Log
import app.support2.AppUtils.Companion.isDefaultBaseUrl
import device.BuildInfo
import java.util.Locale

class MineFragmentPrivacyClickListener(
    private val fragment: MineFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {

        val brand = BuildInfo.brand?.lowercase().orEmpty()
        val manufacturer = Build.MANUFACTURER?.lowercase().orEmpty()
        // Both values are lowercased and compared ignoring case. A null brand or manufacturer
        // becomes an empty string, which never matches.
        val isHuawei = brand.contains("huawei", true) || manufacturer.contains("huawei", true)

        if (isHuawei) {
            with(fragment) {
                val tag = "MineFragment"
                try {
                    var url = "https://account.example/legal/privacyNotice"
                    if(!isDefaultBaseUrl()){
                        url = "https://account-test.example/legal/privacyNotice"
                    }
                    val loc = Locale.getDefault()
                    // The tag joins language and country, so zh_CN gives "zh-CN" and the china
                    // edition. zh_TW, or a locale with no country (which gives "zh-"), falls to
                    // the global edition.
                    val language = loc.language + "-" + loc.country
                    url = if (TextUtils.equals(language, "zh-CN")) {
                        "$url?editionType=china"
                    } else {
                        "$url?editionType=global"
                    }
                    Log.i(tag, "Privacy Browser Url: $url")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    Log.e(tag, e.stackTraceToString())
                    openPrivacyPolicy()
                }
            }
        } else {
            with(fragment) {
                openPrivacyPolicy()
            }
        }
    }
}
