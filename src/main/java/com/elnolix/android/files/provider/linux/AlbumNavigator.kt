package com.elnolix.android.files.provider.linux

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts one of the album's host activities (a FragmentContainerActivity) with the fragment it
 * shows: page 7 backup home, 8 backup settings, 9 first-run setup, 10 pending-backup list.
 * extraFlags are added to every intent it makes.
 */
class AlbumNavigator(val page: Int, val extraFlags: Int) {

    /** Starts the page's activity with its own fragment and args. */
    fun open(context: Context, args: Bundle?) {
        start(context, fragmentClassName(), args, 0)
    }

    /** Same as open. */
    fun start(context: Context, args: Bundle?) {
        open(context, args)
    }

    /** Starts the page's activity showing fragmentClass with args; flags are added to the intent. */
    fun start(context: Context, fragmentClass: Class<*>, args: Bundle?, flags: Int) {
        start(context, fragmentClass.name, args, flags)
    }

    private fun start(context: Context, fragmentClassName: String, args: Bundle?, flags: Int) {
        val intent = Intent().setClassName(context, activityClassName())
            .putExtra("extra_fragment_class_name", fragmentClassName)
            .putExtra("extra_fragment_args", args)
            .putExtra("needOverridePendingTransition", args?.getBoolean("needOverridePendingTransition") ?: false)
            .addFlags(flags or extraFlags)
        // Outside an activity there is no task to start the activity in, so it gets a new one.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun activityClassName(): String = ACTIVITY_PACKAGE + when (page) {
        7 -> "AlbumBackupHomeActivity"
        8 -> "AlbumBackupSetupActivity"
        9 -> "AlbumInitialMainActivity"
        10 -> "PhotosBackupListActivity"
        else -> throw IllegalArgumentException("no album page $page")
    }

    private fun fragmentClassName(): String = FRAGMENT_PACKAGE + when (page) {
        7 -> "AlbumBackupHomeFragment"
        8 -> "AlbumBackupSetupFragment"
        9 -> "AlbumInitialMainFragment"
        10 -> "PhotosBackupListFragment"
        else -> throw IllegalArgumentException("no album page $page")
    }

    private companion object {
        const val ACTIVITY_PACKAGE = "com.elnolix.app.album.activity."
        const val FRAGMENT_PACKAGE = "com.elnolix.app.album.fragment."
    }
}
