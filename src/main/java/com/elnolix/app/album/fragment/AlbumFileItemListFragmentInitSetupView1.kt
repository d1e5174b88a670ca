/*
 * Fills the storage summary panel for a volume. Size strings and byte counts are read on the
 * default dispatcher. The panel is then shown and filled only when a volume exists and the app has
 * all-files access; otherwise it is hidden.
 */
package com.elnolix.app.album.fragment

import android.os.Environment
import android.view.View
import app.support2.AppUtils
import app.router.AppContextHolder
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.app.album.R
import com.elnolix.sdk.core.util.ClassUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initSetupView1(storageItem: StorageVolumeItem?, fragment: AlbumFileItemListFragment) {
    var usageSizeString: String? = null
    var totalSizeString: String? = null
    var freeSizeString: String? = null
    var usageSize = 0L
    // This defaults to 1 so the percentage below never divides by zero when no volume is given.
    var totalSize = 1L
    withContext(Dispatchers.Default) {
        storageItem?.run {
            // Falls back to the application when the holder has no context.
            val context = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
            usageSizeString = this.getUsageSizeString(context)
            freeSizeString = this.getFreeSizeString(context)
            totalSizeString = this.getTotalSizeString(context)
        }
        usageSize = storageItem?.usageSize ?: 0L
        totalSize = storageItem?.totalSize ?: 1L
    }
    // isExternalStorageManager is only reached after ClassUtils.isAvailable accepts Environment.
    if (storageItem != null && ClassUtils.isAvailable(Environment::class) && Environment.isExternalStorageManager()) {
        fragment.storageContainer.visibility = View.VISIBLE
        fragment.storageFreeSpaceView.text = fragment.getString(
            R.string.app_filemanager_used_tip,
            usageSizeString
        )
        fragment.storageUsedSpaceView.text = fragment.getString(
            R.string.app_album_used_space_space,
            freeSizeString,
            totalSizeString
        )
        fragment.progressBar.let {
            // Gives the used share as a whole percent. For example, 30 of 120 gives 30 * 100.0 /
            // 120 = 25.0, then 25; times(100.0) forces floating-point division before toInt
            // truncates.
            it.progress = usageSize.times(100.0).div(totalSize).toInt()
        }
    } else {
        fragment.storageContainer.visibility = View.GONE
    }

}
