package env

import android.content.Context
import app.support2.AppUtils
import com.elnolix.sdk.core.util.CoreMmkvHolder
import livedata.LiveDataUtils

/** The app's environment: application context, production flag and the API server picked in the developer tools. */
object AppEnv {
    @JvmStatic
    fun getAppContext(): Context = AppUtils.getApplication()

    /** True for the "prd" environment, set by the Application at start. */
    @JvmStatic
    fun isProduction(): Boolean = AppUtils.environment == "prd"

    /**
     * API base URL of the environment saved by EnvironmentSwitchFragment under
     * "selected_environment_development" (env_prod, env_pre or env_test; unset means env_test).
     */
    @JvmStatic
    fun getSavedBaseUrl(): String? {
        val china = LiveDataUtils.region == "china"
        return when (CoreMmkvHolder.defaultMMKV.decodeString("selected_environment_development", "env_test")) {
            "env_prod" -> if (china) "https://cn-api.example/" else "https://global-api.example/"
            "env_pre" -> if (china) "https://cn-api-staging.example/" else "https://global-api-staging.example/"
            else -> if (china) "https://cn-api-test.example/" else "https://global-api-test.example/"
        }
    }
}
