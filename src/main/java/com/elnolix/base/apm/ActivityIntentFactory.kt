package com.elnolix.base.apm

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Intents for a host activity that shows one fragment (FragmentContainerActivity, DevelopToolActivity). */
object ActivityIntentFactory {
    @JvmStatic
    fun createIntent(context: Context, hostClass: Class<*>, fragmentClass: Class<*>, args: Bundle?, flags: Int): Intent =
        Intent(context, hostClass)
            .putExtra("extra_fragment_class_name", fragmentClass.name)
            .putExtra("extra_fragment_args", args)
            .addFlags(flags)
}
