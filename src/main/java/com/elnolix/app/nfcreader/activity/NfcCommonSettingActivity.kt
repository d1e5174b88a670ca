/*
 * Fragment-container activity with a helper that starts it showing a given fragment class, with
 * optional arguments and intent flags.
 */
package com.elnolix.app.nfcreader.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elnolix.base.common.activity.FragmentContainerActivity

class NfcCommonSettingActivity : FragmentContainerActivity() {

    companion object

    /** Starts this activity hosting a fragment (extras read by FragmentContainerActivity). */
    object fragmentSpec {
        fun startFragment(activity: Activity, fragmentClass: Class<*>, args: Bundle?, flags: Int) {
            // The fragment goes across only as its class-name string. Null args are put as a null
            // extra, and addFlags ORs the flags in rather than replacing them.
            val intent = Intent(activity, NfcCommonSettingActivity::class.java)
                .putExtra("extra_fragment_class_name", fragmentClass.name)
                .putExtra("extra_fragment_args", args)
                .addFlags(flags)
            activity.startActivity(intent)
        }
    }
}
