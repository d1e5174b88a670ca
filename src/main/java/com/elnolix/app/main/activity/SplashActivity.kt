/*
 * Shows the splash layout. Once the user has accepted the privacy prompt, it waits, runs each
 * registered component's privacy-accepted setup, and opens MainActivity with this activity's
 * extras. Without acceptance it only shows a non-cancellable dialog, and the next step is left to
 * that dialog's listener. afterPrivacyAccepted sits in the companion object and needs no instance.
 */
package com.elnolix.app.main.activity

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elnolix.app.main.R
import com.elnolix.base.common.util.ScreenUtils
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.kernel.util.bindActivityView
import com.tencent.mars.xlog.Log
import com.weikaiyun.fragmentation.SupportActivity
import device.BuildInfo
import dialogs.DialogCountdownTimer
import helper.LiveDataUtils
import kotlinx.coroutines.launch
import registry.ComponentRegistry

public class SplashActivity : SupportActivity() {

    private val nfcAdapter: NfcAdapter? by lazy {
        NfcAdapter.getDefaultAdapter(this@SplashActivity)
    }

    private val splashImage: View by bindActivityView(R.id.splash_image)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        ScreenUtils.adaptViews(this, splashImage)

        if (UserPreferences.getBoolean("dialog_privacy")) {
            startMainActivityWithDelay()
        } else {
            // 未同意隐私协议，弹出隐私协议弹窗
            val dialog = DialogCountdownTimer.create(DialogBindListener(this, R.layout.layout_privacy_dialog))
            dialog.show()
            dialog.setCancelable(false)
        }

    }

    private fun startMainActivityWithDelay() {

        lifecycleScope.launch {

            // Read inside the coroutine from the current intent. With no splashTime extra the wait
            // is 1000 ms, and 0 or a negative value skips it.
            val delayTime = intent.getLongExtra("splashTime", 1000L)

            Log.d("SplashActivity", "delayTime: $delayTime")

            if (delayTime > 0) {
                // 开屏页显示一段时间
                LiveDataUtils.delay(delayTime)
            }

            //组件在同意隐私协议后的初始化
            prepareComponentsAfterPrivacy()

            startMainActivity()

        }

    }

    private fun prepareComponentsAfterPrivacy() = afterPrivacyAccepted()

    private fun startMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)
        // All extras, including a pending_uri passed on by SchemeDispatcherActivity, move into the
        // new intent. A missing bundle becomes an empty one, so putExtras always gets a non-null
        // argument.
        mainIntent.putExtras(intent.extras ?: Bundle())
        Log.d("SplashActivity", "startMainActivity extras size: ${mainIntent.extras?.size()}")
        startActivity(mainIntent)
        finish()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent means an intent that arrives during the delay supplies the
        // extras that startMainActivity forwards.
        setIntent(intent)
        Log.d("SplashActivity", "onNewIntent extras size: ${intent?.extras?.size()}")
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun afterPrivacyAccepted() {
            BuildInfo.brand = Build.BRAND
            // Runs in registry order on the calling thread and times each onAgreePrivacy in
            // milliseconds. An exception from one component ends the loop before the remaining
            // ones run.
            for (component in ComponentRegistry.components) {
                val startTime = System.currentTimeMillis()
                component.onAgreePrivacy()
                val cost = System.currentTimeMillis() - startTime
                android.util.Log.d(
                    "ComponentManager",
                    "onAgreePrivacy, class: ${component.javaClass.simpleName} cost: $cost"
                )
            }
        }
    }

}
