package com.elnolix.app.album.fragment

import androidx.lifecycle.lifecycleScope
import com.elnolix.app.album.bean.DialogTipBean
import kotlinx.coroutines.launch

/**
 * For the handled fail codes, resets medias stuck in [MediaStatus.BACKING_UP] and rebuilds the
 * list with the current media-type filter.
 */
class DialogTipHandler(
    private val fragment: AlbumMediaListFragment
) : (DialogTipBean) -> Unit {

    override fun invoke(bean: DialogTipBean) {
        when (bean.failCode) {
            // Only these fail codes trigger the reset; any other code is ignored.
            2, 9, 4, 5 -> {
                // The filter and media are read now, before the coroutine starts.
                val allowedMediaType = fragment.filterViewModel.allowedMediaType.value
                val medias = fragment.mediaViewModel.mediaState.value.media

                // Launched in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    ApplyBackupFilter(fragment, medias, allowedMediaType).invoke(this)
                }
            }
            else -> Unit
        }
    }
}
