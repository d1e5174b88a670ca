/*
 * Lets the user change the automatic media backup settings after the initial setup, keeping the
 * choices in the default MMKV store under "backup_type" and "automatically_backup_status".
 * initData reads those keys to set the checkboxes and the visibility of each section.
 * saveBackupSettings, resetBackupContent and applyAutoBackupStatus compare the new values with the
 * stored ones and write them back. When a value changes, they call showChangesEffectTip, which
 * shows one tip dialog at a time and only while file jobs are running. onResume keeps the
 * selected-album count current, and onDestroyView posts a media refresh event when
 * hasAlbumsChanged is set.
 */
package com.elnolix.app.album.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.R
import com.elnolix.app.album.activity.AlbumSelectLauncher
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.base.album.data.repository.MediaRepositoryImpl
import com.elnolix.base.album.domain.usecase.MediaUseCases
import com.elnolix.base.album.viewmodel.AlbumsViewModel
import com.elnolix.android.files.base.LambdaViewModelFactory
import com.elnolix.base.bean.Album
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.CoreMmkvHolder
import event.MessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.slf4j.helpers.e

class AlbumBackupSetupFragment : AlbumBackupInitSetupFragment() {
    /**
     * Non-null while a tip dialog is open, which stops showChangesEffectTip from stacking a second
     * one. Only the confirm callback sets it back to null.
     */
    private var changesEffectTipDialog: AlertDialog? = null
    /**
     * Held so that onResume can cancel the previous collector before starting a new one. Without
     * that, each resume would add another collector writing to the same text view.
     */
    private var selectedAlbumsJob: Job? = null

    private val backupDriverLayout by bindFragmentView<View>(R.id.backup_driver_layout)
    private val backupDriverText by bindFragmentView<TextView>(R.id.backup_driver_text)
    private val selectAlbumLayout by bindFragmentView<View>(R.id.select_albums_layout)
    private val selectAlbumsText by bindFragmentView<TextView>(R.id.select_albums_text)
    /**
     * Built lazily by viewModels through a factory that wraps MediaRepositoryImpl in
     * MediaUseCases. Both use requireContext, so the first access must come after the fragment is
     * attached.
     */
    private val albumViewmodel: AlbumsViewModel by viewModels {
        fragmentFactoryWrapper { {
            val combinedUseCases = MediaUseCases(
                requireContext(),
                MediaRepositoryImpl(requireContext())
            )
            AlbumsViewModel(combinedUseCases)

        } }
    }
    private val divider1 by bindFragmentView<View>(R.id.divider1)
    private val divider2 by bindFragmentView<View>(R.id.divider2)

    /**
     * Saves the name of the type resolved from the three checkboxes. For example, if "PHOTOS" is
     * stored and "BOTH" is chosen, the tip is shown before the write.
     */
    override fun saveBackupSettings() {
        val mediaType = resolveMediaType(
            automaticallyCheckBox2.isChecked,
            photosCheckBox2.isChecked,
            videosCheckBox2.isChecked
        )
        val typeValue = mediaType.name
        val oldType = CoreMmkvHolder.defaultMMKV.decodeString(
            "backup_type", ""
        )
        // An empty stored type is never treated as a change, so the first save after the type was
        // cleared shows no tip.
        if (!oldType.isNullOrEmpty()) {
            if (oldType != typeValue) {
                showChangesEffectTip()
            }
        }
        CoreMmkvHolder.defaultMMKV.encode(
            "backup_type",
            typeValue
        )

    }

    /**
     * Unlike saveBackupSettings, this compares even against an empty stored type, so "" against
     * "BOTH" shows the tip. It then turns automatic backup off.
     */
    override fun resetBackupContent() {
        val mediaType = resolveMediaType(
            automaticallyCheckBox2.isChecked,
            photosCheckBox2.isChecked,
            videosCheckBox2.isChecked
        )
        val typeValue = mediaType.name
        val oldType = CoreMmkvHolder.defaultMMKV.decodeString(
            "backup_type", ""
        )
        if (oldType != typeValue) {
            showChangesEffectTip()
        }
        CoreMmkvHolder.defaultMMKV.encode(
            "backup_type",
            typeValue
        )
        automaticallyCheckBox2.isChecked = false
        CoreMmkvHolder.defaultMMKV.encode(
            "automatically_backup_status",
            false
        )
        // This overwrites the write above, so the method always ends with an empty type. Because
        // the key exists, initData's "BOTH" default does not apply and both media boxes come up
        // unchecked.
        CoreMmkvHolder.defaultMMKV.encode("backup_type", "")
        rulesLayout2.visibility = View.GONE
    }

    private fun showChangesEffectTip() {
        if (changesEffectTipDialog == null) {
            // The tip is only shown while file jobs are running
            if (FileJobHelper.isRunning()) {
                changesEffectTipDialog = showDialog(
                    activity = requireActivity(),
                    message = getString(R.string.app_album_auto_backup_config_change_tip),
                    onConfirm = {
                        it.dismiss()
                        changesEffectTipDialog = null
                    }
                )
            }
        }
    }

    /**
     * Listeners receive "event_notify_init_medias" only when the album selection was marked as
     * changed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (hasAlbumsChanged) {
            EventBus.getDefault().post(MessageEvent("event_notify_init_medias"))
        }
    }

    override fun onResume() {
        super.onResume()
        albumViewmodel.getMedias()
        selectedAlbumsJob?.cancel()
        // Runs on IO and is tied to the view lifecycle, so it stops with the view. If the
        // repository throws, the list falls back to empty and the count shows 0.
        selectedAlbumsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val albums = try {
                albumRepositoryDelegate.value.getAllAlbums()
            } catch (e: Exception) {
                ArrayList<Album>()
            }
            // collectLatest drops an unfinished block when a newer state arrives. For example, if
            // the state holds 5 albums and the stored list matches the ids of 2 of them plus one
            // absent id, the text shows 2.
            albumViewmodel.stateFlow.collectLatest { state ->
                // Keep only the loaded albums that were saved as selected
                val selectLocalAlbums = withContext(Dispatchers.IO) {
                    state.albums.filter {
                        albums.any { album -> album.id == it.id }
                    }
                }
                // The text view must be updated on the main thread.
                withContext(Dispatchers.Main) {
                    selectAlbumsText.text = getString(
                        R.string.app_album_selected_albums_num_tip,
                        selectLocalAlbums.size
                    )
                }
            }
        }

    }

    override fun initData() {
        super.initData()
        setBackButtonVisible(true)
        setActionBarVisible(true)
        setRightButtonVisible(false)
        setTitle(R.string.app_album_backup_setup)
        // If the keys are absent, the defaults are enabled and "BOTH", so a first run shows
        // everything checked.
        val isAutomaticallyEnabled = CoreMmkvHolder.defaultMMKV.decodeBool(
            "automatically_backup_status",
            true
        )
        val backupType = CoreMmkvHolder.defaultMMKV.decodeString(
            "backup_type",
            "BOTH"
        )
        // For example, a stored "VIDEOS" with backup enabled leaves photos unchecked and videos
        // checked. If backup is off, both stay unchecked whatever the type.
        val isEnabledPhotos = (backupType == "BOTH") || (backupType == "PHOTOS")
        val isEnabledVideos = (backupType == "BOTH") || (backupType == "VIDEOS")
        automaticallyCheckBox2.isChecked = isAutomaticallyEnabled
        photosCheckBox2.isChecked = isAutomaticallyEnabled && isEnabledPhotos
        videosCheckBox2.isChecked = isAutomaticallyEnabled && isEnabledVideos
        rulesLayout2.visibility =
            if (isAutomaticallyEnabled) View.VISIBLE else View.GONE
        backupDriverLayout.visibility = View.VISIBLE
        selectAlbumLayout.visibility = View.VISIBLE
        divider1.visibility = View.VISIBLE
        divider2.visibility = View.VISIBLE
        setupTitleDelegate.visibility = View.GONE
        // Only the presence of a first storage volume is checked. The label adds a trailing slash
        // to the path from AlbumUtil.getBackupPath.
        val driverVolume = StorageVolumes.volumes.value?.firstOrNull()
        if (driverVolume != null) {
            val backupPath = AlbumUtil.getBackupPath(" ")
            backupDriverText.text = getString(
                R.string.app_album_backup_destination_folder,
                "$backupPath/"
            )
            backupDriverText.visibility = View.VISIBLE
        } else {
            backupDriverText.visibility = View.GONE
        }
        // Opens album selection with isFromSetupInitial set to false.
        selectAlbumLayout.e {
            val bundle = Bundle()
            bundle.putBoolean("isFromSetupInitial", false)
            AlbumSelectLauncher.start(requireContext(), bundle)
        }
    }

    /**
     * The stored status defaults to true, so turning backup off on a fresh store counts as a
     * change and shows the tip. Turning it off also clears "backup_type", and both media boxes
     * follow the new state.
     */
    override fun applyAutoBackupStatus(isAutomaticallyAvailable: Boolean) {
        val isEnabledBackup = CoreMmkvHolder.defaultMMKV.decodeBool(
            "automatically_backup_status",
            true
        )
        if (isEnabledBackup != isAutomaticallyAvailable) {
            showChangesEffectTip()
        }
        CoreMmkvHolder.defaultMMKV.encode(
            "automatically_backup_status",
            isAutomaticallyAvailable
        )
        if (!isAutomaticallyAvailable) {
            CoreMmkvHolder.defaultMMKV.encode("backup_type", "")
        }
        photosCheckBox2.isChecked = isAutomaticallyAvailable
        videosCheckBox2.isChecked = isAutomaticallyAvailable
        rulesLayout2.visibility =
            if (isAutomaticallyAvailable) View.VISIBLE else View.GONE
    }
}
