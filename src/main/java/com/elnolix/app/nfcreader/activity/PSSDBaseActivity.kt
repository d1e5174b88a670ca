/*
 * Base activity for the encrypted-card flows. A subclass names a fragment class, and onCreate
 * builds that fragment by reflection, gives it the launching intent's extras as arguments and
 * commits it into the container layout. Each new intent is stored with setIntent and then reported
 * to a lazily fetched PSSDOperateViewModel. onTagDiscovered is final and only logs.
 */
package com.elnolix.app.nfcreader.activity

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.base.common.activity.BaseActivity
import com.tencent.mars.xlog.Log

import androidx.lifecycle.ViewModelProvider

import kotlin.reflect.KClass

/**
 * @description 支持加密卡读写操作的 Activity
 */
abstract class PSSDBaseActivity<F : Fragment> : BaseActivity(),
    NfcAdapter.ReaderCallback {

    val operateViewModel = lazy {
        ViewModelProvider(this)[PSSDOperateViewModel::class.java]
    }

    val fragmentInstance = lazy {
        // The fragment class needs a no-argument constructor that reflection can reach. The cast
        // to F is unchecked, so a mismatch shows up only where the fragment is used.
        fragmentClass.java.getDeclaredConstructor().newInstance() as F
    }

    abstract val fragmentClass: KClass<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        fragmentInstance.value.apply {
            val arguments = intent.extras
            this.arguments = arguments
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.fragment_content_container,
                fragmentInstance.value
            )
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // After this call, later reads of intent return the new intent instead of the launching
        // one.
        setIntent(intent)
        Log.i("PSSDBaseActivity", "onNewIntent")
        operateViewModel.value.postOnNewIntent()
    }

    final override fun onTagDiscovered(tag: Tag?) {
        Log.i("PSSDBaseActivity", "onTagDiscovered")
    }
}
