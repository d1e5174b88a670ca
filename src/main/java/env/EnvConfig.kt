package env

import app.support2.AppUtils

/** Environment queries for screens; each one hands on to app.support2.AppUtils. */
object EnvConfig {
    /** True when the app talks to the default (production) base URL. */
    @JvmStatic
    fun isDefaultBaseUrl(): Boolean = AppUtils.isDefaultBaseUrl()
}
