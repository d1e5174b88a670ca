/*
 * Saves the integrity-check switch state in user preferences under file_manager_check_integrity
 * each time the switch is toggled.
 */
package com.elnolix.app.filemanager.fragment;

import android.widget.CompoundButton;

import com.elnolix.base.common.util.UserPreferences;

public final class IntegrityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public IntegrityCheckListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserPreferences.putBoolean("file_manager_check_integrity", isChecked);
    }
}
