package initializer

import android.app.Application

/**
 * One-time app initialisation step called from BaseCommonComponent.onAppCreate. The original work
 * done here is unknown, so [init] does nothing yet.
 */
object AppInitializer {
    @JvmStatic
    fun init(application: Application) {
    }
}
