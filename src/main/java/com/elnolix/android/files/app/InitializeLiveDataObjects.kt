package com.elnolix.android.files.app

import livedata.LiveDataObjects
import settings.ThemeSettings

internal fun initializeLiveDataObjects() {
    // Touch these objects so that they get initialized here
    LiveDataObjects.connectivity
    ThemeSettings.themeSetting
}
