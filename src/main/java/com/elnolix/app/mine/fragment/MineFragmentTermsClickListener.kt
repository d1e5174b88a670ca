/*
 * Click handler for the terms-of-use entry. On devices whose brand or manufacturer contains the
 * checked vendor string, it opens an external EULA page. isDefaultBaseUrl chooses the production
 * or test host, and a locale-based edition query is appended. Every other device, and any
 * exception while starting that intent, falls back to the fragment's openTermsOfUse.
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

class MineFragmentTermsClickListener(
    private val fragment: MineFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {

        val brand = BuildInfo.brand?.lowercase().orEmpty()
        val manufacturer = Build.MANUFACTURER?.lowercase().orEmpty()
        // A null brand or manufacturer becomes an empty string after orEmpty, so it never matches,
        // and either field matching is enough.
        val isHuawei = brand.contains("huawei", true) || manufacturer.contains("huawei", true)

        if (isHuawei) {
            with(fragment) {
                val tag = "MineFragment"
                try {
                    val loc = Locale.getDefault()
                    val language = loc.language + "-" + loc.country
                    // The host is decided before the edition is appended. For example, a zh_CN
                    // device on the default base url gets the production page with
                    // editionType=china, while an en_US device on a non-default url gets the test
                    // page with editionType=global.
                    var url = if(isDefaultBaseUrl()){
                        "https://account.example/legal/eula"
                    }else{
                        "https://account-test.example/legal/eula"
                    }
                    url = if (TextUtils.equals(language, "zh-CN")) {
                        "$url?editionType=china"
                    } else {
                        "$url?editionType=global"
                    }
                    Log.i(tag, "Use Terms Browser Url: $url")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    Log.e(tag, e.stackTraceToString())
                    openTermsOfUse()
                }
            }
        } else {
            with(fragment) {
                openTermsOfUse()

            }
        }
    }
}
