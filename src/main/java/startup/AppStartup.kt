package startup

import android.app.Application
import app.support2.AppUtils

/**
 * First step of the app's start, before the components are created: makes sure that the
 * application is known to AppUtils even where AppProvider did not run (another process).
 */
object AppStartup {
    fun start(application: Application) {
        AppUtils.application = application
    }
}
