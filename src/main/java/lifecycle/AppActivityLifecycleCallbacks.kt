package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.router.AppContextHolder
import registry.ComponentRegistry

/**
 * Tells the components when the app comes to the foreground (its first activity starts) and
 * goes to the background (its last activity stops), and keeps the top activity (the one most
 * recently created or resumed).
 */
class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) {
            ComponentRegistry.components.forEach { it.onAppForeground() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) {
            ComponentRegistry.components.forEach { it.onAppBackground() }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        AppContextHolder.topActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (AppContextHolder.topActivity === activity) {
            AppContextHolder.topActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppContextHolder.topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
