/*
 * Settings screen with a back button and a title, plus a switch that mirrors the stored
 * "file_manager_check_integrity" boolean. Its views are bound lazily from the layout, so they can
 * only be used after the content layout is inflated. initViews reads the preference once and then
 * attaches listeners to the switch and to the user-manual row.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.elnolix.app.filemanager.R
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.kernel.util.bindFragmentView
import org.slf4j.helpers.c_2

class BackupSettingFragment : BaseFragment() {

    private val checkIntegrityCheckbox: SwitchCompat by bindFragmentView<SwitchCompat>(R.id.file_manager_check_file_status, this)

    private val userManualView: View by bindFragmentView(R.id.ll_user_manual, this)

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_backup_setting
    }

    override fun initData() {

    }

    override fun initViews() {
        setBackButtonVisible(true)
        setTitle(R.string.settings_title)

        val checkIntegrity = UserPreferences.getBoolean("file_manager_check_integrity")
        // The stored value is applied before the listener is installed, so loading the initial
        // state does not fire IntegrityCheckListener.
        checkIntegrityCheckbox.isChecked = checkIntegrity
        checkIntegrityCheckbox.setOnCheckedChangeListener(IntegrityCheckListener())
        c_2.e(userManualView, OpenFileManagerClickListener(this))
    }
}
