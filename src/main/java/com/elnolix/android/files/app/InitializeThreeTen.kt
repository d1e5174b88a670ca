/*
 * Installs a ThreeTenInitializer for zone rules, guarded by an atomic flag so that repeated calls
 * install it only once.
 */
package com.elnolix.android.files.app

import org.threeten.bp.zone.ZoneRulesInitializer
import threeten.ThreeTenInitFlag
import threeten.ThreeTenInitializer
import app.support2.AppUtils

internal fun initializeThreeTen() {
    val application = AppUtils.getApplication()
    if (!ThreeTenInitFlag.initialized.getAndSet(true)) {
        ZoneRulesInitializer.setInitializer(ThreeTenInitializer(application))
    }
}
