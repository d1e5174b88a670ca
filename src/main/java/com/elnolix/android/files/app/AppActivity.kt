/*
 * Applies the saved night mode once per activity on the first delegate request, keeps the activity
 * in NightModeRegistry until onDestroy, and finishes the activity when Up has no parent to go to.
 */
package com.elnolix.android.files.app

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.elnolix.android.files.theme.night.NightModeRegistry
import extensions.value
import settings.ThemeSettings

/**
 * Base class for activity which require night mode to be applied
 */
abstract class AppActivity : AppCompatActivity() {

    private var nightModeApplied = false

    override fun onDestroy() {
        super.onDestroy()
        NightModeRegistry.unregister(this)
    }

    final override fun getDelegate(): AppCompatDelegate {
        val delegate = super.getDelegate()
        // getDelegate runs many times; the flag is set before the nested this.delegate call, which
        // limits registration and mode setting to one pass.
        if (!nightModeApplied) {
            nightModeApplied = true
            NightModeRegistry.activities.add(this)

            this.delegate.localNightMode = ThemeSettings.nightMode.value().value
        }
        return delegate
    }

    final override fun onSupportNavigateUp(): Boolean {
        if (!super.onSupportNavigateUp()) {
            finish()
        }
        return true
    }
}
