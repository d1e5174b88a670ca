package com.elnolix.app.album.fragment

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elnolix.app.album.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The backup home's result observers: 0 = result dialogs, 1 = notifications in the background. */
typealias BackupTipObserver = BackupStatusObserver

/**
 * The backup home's two tabs, "Drive" (page 0) then "Phone" (page 1), each a category label.
 * As a Runnable (after the first layout) it marks the selected tab's label.
 */
class AlbumBackupHomeTabConfigurator(private val fragment: AlbumBackupHomeFragment) :
    TabLayoutMediator.TabConfigurationStrategy, Runnable {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_album_tab_category, null)
        view.findViewById<TextView>(R.id.category).setText(
            if (position == 0) R.string.app_album_drive_tab else R.string.app_album_phone_tab
        )
        tab.customView = view
    }

    override fun run() {
        val tabLayout = fragment.view?.findViewById<TabLayout>(R.id.tabLayout) ?: return
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            tab.customView?.findViewById<TextView>(R.id.category)?.isEnabled = !tab.isSelected
        }
    }
}

/** Kind 1: keeps the backup home's [AlbumBackupHomeFragment.isBackground] in step with the app's process. */
class ProcessStateObserver(private val fragment: AlbumBackupHomeFragment, private val kind: Int) :
    DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (kind == 1) fragment.isBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        if (kind == 1) fragment.isBackground = true
    }
}
