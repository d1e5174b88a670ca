package v4

import android.app.Application
import android.content.res.Configuration

/**
 * A module of the app. ElnolixAppApplication creates every component by reflection and forwards
 * the application's lifecycle to each, in its list order. Every hook defaults to nothing;
 * onCreate hands on to onAppCreate, which most components override.
 */
interface AppComponent {
    fun onCreate(application: Application) = onAppCreate(application)

    fun onAppCreate(application: Application) {}

    /** Called once the user has agreed to the privacy policy (SplashActivity). */
    fun onAgreePrivacy() {}

    fun onAppStart() {}

    fun onAppForeground() {}

    fun onAppBackground() {}

    fun onTerminate() = onAppTerminate()

    fun onAppTerminate() {}

    fun onLowMemory() {}

    fun onConfigurationChanged(config: Configuration) {}
}
