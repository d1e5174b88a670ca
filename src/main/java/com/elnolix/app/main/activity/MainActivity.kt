/*
 * Hosts the main fragment and hands NFC intents to a reader service, both at launch and when a new
 * intent reaches the running activity. While the activity is resumed, NFC foreground dispatch is
 * on, with a pending intent that points back to this activity, so scanned tags arrive through
 * onNewIntent. Dispatch is turned off again in onPause. A new intent without NFC data may carry a
 * "targetActivity" class name, which is loaded and opened inside FragmentContainerActivity.
 */
package com.elnolix.app.main.activity

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.app.main.R
import com.elnolix.app.main.fragment.MainFragment
import com.elnolix.base.apm.ActivityIntentFactory
import com.elnolix.base.common.activity.BaseActivity
import com.elnolix.base.common.activity.FragmentContainerActivity
import com.elnolix.base.common.util.PendingIntentFlags
import com.elnolix.base.router.service.INfcReaderService
import com.elnolix.sdk.core.util.ActivityLauncher
import com.tencent.mars.xlog.Log as XLog
import lifecycle.FragmentLifecycleCallback

class MainActivity : BaseActivity() {

    /**
     * registerForActivityResult must run while the activity is being built, before it starts. The
     * result callback is empty, so any returned result is ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val lifecycleCallback = FragmentLifecycleCallback()

    private var nfcAdapter: NfcAdapter? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Reads the activity's current intent, so onNewIntent must call setIntent first or the older
     * intent would be dispatched again.
     */
    private fun startNfcReading() {
        val intent = intent
        ARouter.getInstance().navigation(INfcReaderService::class.java).dispatchIntent(this, intent, true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // If a MainFragment already exists, such as one restored after the activity is recreated,
        // no second one is added.
        if (findFragment(MainFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance())
        }

        // Passing false tracks only fragments of this activity's own fragment manager, not
        // fragments nested inside them.
        supportFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback, false)

        val intent = intent
        val hasNfcData = ARouter.getInstance().navigation(INfcReaderService::class.java).isNfcIntent(intent)
        Log.d("rawMsgs", "hasNfcData == $hasNfcData")
        if (hasNfcData) {
            startNfcReading()
        }
    }

    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallback)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return this intent, which startNfcReading relies on.
        setIntent(intent)
        val hasNfcData = ARouter.getInstance().navigation(INfcReaderService::class.java).isNfcIntent(intent)
        Log.d("rawMsgs", "hasNfcData == $hasNfcData")
        if (hasNfcData) {
            startNfcReading()
        } else {
            // The "targetActivity" extra names a class to open inside FragmentContainerActivity
            val extras = intent.extras
            val targetActivity = extras?.getString("targetActivity")
            XLog.d("MainActivity", "targetActivity: $targetActivity")
            if (targetActivity != null) {
                try {
                    // If the name cannot be loaded, ClassNotFoundException is thrown, caught below
                    // and only logged.
                    val targetClass = Class.forName(targetActivity)
                    ActivityLauncher.launch(
                        activityLauncher,
                        ActivityIntentFactory.createIntent(
                            this,
                            FragmentContainerActivity::class.java,
                            targetClass,
                            null,
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        ), this
                    )
                    extras?.remove("targetActivity")
                } catch (e: ClassNotFoundException) {
                    XLog.e("MainActivity", e.stackTraceToString())
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Android requires foreground dispatch to be turned off before the activity leaves the
        // foreground.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        // The intent must be mutable because the system adds the tag data to it on delivery.
        // CLEAR_TOP removes any activities above an existing MainActivity in the task.
        val pendingIntent = PendingIntent.getActivity(
            this,
            DEFAULT_FLAG,
            Intent(
                this,
                MainActivity::class.java
            ).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            ), PendingIntentFlags.mutableFlag
        )
        // With null filters and tech lists, every tag found while the activity is resumed is sent
        // to it.
        nfcAdapter?.enableForegroundDispatch(this, pendingIntent, null, null)
    }
}
