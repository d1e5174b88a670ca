/*
 * Receives external links in an activity with no layout, forwards each one to a single
 * destination, and then finishes. Control runs top to bottom through onCreate. A missing URI ends
 * it at once. A user who has not accepted the privacy prompt goes to SplashActivity with the link
 * in the pending_uri extra. For an accepted user, an https link on either known host is split by
 * path between the NFC reader service and SplashActivity. Anything else is logged and dropped.
 */
package com.elnolix.app.main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.router.service.INfcReaderService
import com.tencent.mars.xlog.Log
import router.ServiceRouter

/**
 * 外部链接分发入口（无界面Activity）。
 * 未同意隐私协议时转到启动页，否则按链接的域名和路径分发。
 */
public class SchemeDispatcherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //直接disable调动画效果
        overridePendingTransition(0, 0)

        val data: Uri? = intent?.data
        if (data == null) {
            Log.i("SchemeLauncherActivity", "intent中uri数据为空")
            finish()
            return
        }

        //没有同意过隐私协议时先走启动页
        if (!UserPreferences.getBoolean("dialog_privacy")) {
            Log.i("SchemeLauncherActivity", "没有同意过隐私协议，跳转到启动页")
            //第一步：创建目标Intent
            val targetIntent = Intent(this, SplashActivity::class.java)
            // 第二步：把uri字符串传递过去
            targetIntent.putExtra("pending_uri", data.toString())

            // 第三步：跳转启动页
            startActivity(targetIntent)

            //直接disable调动画效果
            overridePendingTransition(0, 0)
            finish()
            return
        }

        //走到这里是同意隐私
        if (
            data.scheme == "https" &&
            (data.host == "m.brand.example" || data.host == "staging.brand.example")
        ) {
            val path = data.path
            Log.d("SchemeLauncherActivity", "routeByUri path: $path")

            //NFC链接
            if (path?.startsWith("/clip") == true) {
                val isActivityExists =
                    ServiceRouter.getService(INfcReaderService::class.java).isNfcSupported()
                val isOperateActivityOnTop =
                    ServiceRouter.getService(INfcReaderService::class.java).isNfcEnabled()
                Log.d("SchemeLauncherActivity", "isActivityExists: $isActivityExists, isOperateActivityOnTop: $isOperateActivityOnTop")
                // The service is called only when one of the two checks is false. When both are
                // true, nothing is dispatched and the activity just finishes below.
                if (!isActivityExists || !isOperateActivityOnTop) {
                    intent.putExtra("show_scan_dialog", true)
                    ServiceRouter.getInstance()
                    val nfcReaderService =
                        ServiceRouter.navigation(INfcReaderService::class.java) as INfcReaderService
                    nfcReaderService.dispatchIntent(
                        this@SchemeDispatcherActivity,
                        intent,
                        true,
                        false
                    )
                }
            }else{
                // 正常启动 APP 的拉活逻辑
                val mainIntent =
                    Intent(this@SchemeDispatcherActivity, SplashActivity::class.java)
                // Only extras are copied; the link itself is not set as the new intent's data.
                intent?.extras?.let(mainIntent::putExtras)
                startActivity(mainIntent)
            }

            //直接disable调动画效果
            overridePendingTransition(0, 0)
            finish()
            return
        }

        // 不合法
        Log.i("SchemeLauncherActivity", "不是一个可用的scheme，不处理")
        finish()

    }
}
