package router

import com.alibaba.android.arouter.launcher.ARouter

/** Looks up the app's services (the @Route providers) by their interface, through ARouter. */
object ServiceRouter {
    @JvmStatic
    fun getInstance(): ServiceRouter = this

    @JvmStatic
    fun navigation(service: Class<*>): Any? = ARouter.getInstance().navigation(service)

    @JvmStatic
    fun <T> getService(service: Class<T>): T = ARouter.getInstance().navigation(service)

    fun <T> findService(service: Class<T>): T = ARouter.getInstance().navigation(service)
}
