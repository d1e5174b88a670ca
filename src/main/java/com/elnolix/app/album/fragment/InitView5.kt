package com.elnolix.app.album.fragment

import app.router.AppContextHolder
import kotlinx.coroutines.Dispatchers
import coroutine.CoroutineLauncher
import androidx.lifecycle.lifecycleScope

// Clicks the quit-select view from the fragment's scope on the main dispatcher.
internal class InitView5(private val fragment: AlbumFileItemListFragment) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.launch(fragment.lifecycleScope) {
            // Switches to Main because performClick touches a view; the scope's own dispatcher is
            // never relied on.
            CoroutineLauncher.withContext<Unit>(Dispatchers.Main) {
                fragment.quitSelectView.performClick()
            }
        }
    }
}
