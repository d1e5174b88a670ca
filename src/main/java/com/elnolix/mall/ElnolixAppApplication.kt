/*
 * Bootstraps the app by building an ordered list of AppComponent instances through reflection and
 * then passing Application lifecycle events on to them. attachBaseContext sets two global values
 * and creates each listed class through its public no-argument constructor. It keeps the ones that
 * succeed in components and copies that list into ComponentRegistry. onCreate publishes this
 * Application to AppContextHolder, runs AppStartup, forces light mode, then calls each component's
 * onCreate in list order and logs how long each took. onConfigurationChanged and onLowMemory
 * forward to the same list in the same order, so the order in the companion is the order used
 * everywhere.
 */
package com.elnolix.mall

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.example.app.encrypt.AppEncryptComponent
import com.elnolix.android.files.BaseFileManagerComponent
import com.elnolix.app.album.AppAlbumComponent
import com.elnolix.app.filemanager.AppFileManagerComponent
import com.elnolix.app.main.AppMainComponent
import com.elnolix.app.media.AppMediaComponent
import com.elnolix.app.mine.AppMineComponent
import com.elnolix.app.nfcreader.AppNfcReaderComponent
import com.elnolix.app.upgrade.AppUpgradeComponent
import com.elnolix.app.usercenter.AppUserCenterComponent
import com.elnolix.base.album.BaseAlbumComponent
import com.elnolix.base.apm.BaseApmComponent
import com.elnolix.base.common.BaseCommonComponent
import com.elnolix.base.db.BaseDbComponent
import com.elnolix.base.encrypt.BaseEncryptComponent
import com.elnolix.base.log.BaseLogComponent
import com.elnolix.base.media.BaseMediaComponent
import com.elnolix.base.net.BaseNetComponent
import com.elnolix.base.nfcreader.BaseNfcReaderComponent
import com.elnolix.base.permission.BasePermissionComponent
import com.elnolix.base.router.BaseRouterComponent
import com.elnolix.kernel.KernelComponent
import v4.AppComponent
import app.router.AppContextHolder
import lifecycle.AppActivityLifecycleCallbacks
import livedata.LiveDataUtils
import registry.ComponentRegistry
import startup.AppStartup
import app.support2.AppUtils
import java.lang.reflect.InvocationTargetException

class ElnolixAppApplication : MultiDexApplication() {
    companion object {
        /**
         * Order matters: components are created and initialised in exactly this sequence, kernel
         * and base modules before app modules. A class added here needs a public no-argument
         * constructor and must be an AppComponent.
         */
        private val componentClassNames = arrayListOf(
            KernelComponent::class.java.name,  //内核
            BaseLogComponent::class.java.name,  //log
            BaseRouterComponent::class.java.name,  //路由
            BaseApmComponent::class.java.name,  //APM
            BaseEncryptComponent::class.java.name,  //加密
            BasePermissionComponent::class.java.name,  //权限
            BaseNetComponent::class.java.name,  //网络
            BaseCommonComponent::class.java.name,  //公共
            BaseFileManagerComponent::class.java.name,
            BaseDbComponent::class.java.name,  //数据库
            BaseMediaComponent::class.java.name,  //媒体
            BaseAlbumComponent::class.java.name,  //相册
            BaseNfcReaderComponent::class.java.name,  //nfc 读卡
            AppMineComponent::class.java.name,  // 我的
            AppUserCenterComponent::class.java.name,  // 用户中心
            AppMainComponent::class.java.name,
            AppFileManagerComponent::class.java.name,
            AppUpgradeComponent::class.java.name,  //升级
            AppAlbumComponent::class.java.name,  //相册
            AppMediaComponent::class.java.name,  //媒体
            AppEncryptComponent::class.java.name,  //加密组件
            AppNfcReaderComponent::class.java.name //  读卡
        )
    }

    /**
     * Android calls attachBaseContext before onCreate, so this list is filled before any lifecycle
     * callback below reads it. It is empty only if every class failed to load.
     */
    val components = ArrayList<AppComponent>()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        //当前环境
        AppUtils.environment = "prd"
        //地区
        LiveDataUtils.region = "china"

        // A caught reflection exception is logged and leaves component null, so that class is
        // skipped and the rest still load. Throwables other than the five caught here propagate
        // out of attachBaseContext.
        for (className in componentClassNames) {
            var component: AppComponent? = null
            try {
                // An exception thrown inside the constructor arrives wrapped as
                // InvocationTargetException.
                component = Class.forName(className).getConstructor().newInstance() as AppComponent
            } catch (e: IllegalAccessException) {
                com.tencent.mars.xlog.Log.e(
                    "FileManagerApplication", e.message ?: "IllegalAccessException"
                )
            } catch (e: InstantiationException) {
                com.tencent.mars.xlog.Log.e(
                    "FileManagerApplication", e.message ?: "InstantiationException"
                )
            } catch (e: ClassNotFoundException) {
                com.tencent.mars.xlog.Log.e(
                    "FileManagerApplication", e.message ?: "ClassNotFoundException"
                )
            } catch (e: NoSuchMethodException) {
                com.tencent.mars.xlog.Log.e(
                    "FileManagerApplication", e.message ?: "NoSuchMethodException"
                )
            } catch (e: InvocationTargetException) {
                com.tencent.mars.xlog.Log.e(
                    "FileManagerApplication", e.message ?: "InvocationTargetException"
                )
            }
            if (null != component) {
                components.add(component)
            }
        }
        // Clearing first leaves the registry holding exactly this list, with no entries from an
        // earlier fill.
        ComponentRegistry.components.clear()
        ComponentRegistry.components.addAll(components)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded in list order, only to the components that loaded.
        for (component in components) {
            component.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate() {

        super.onCreate()

        // Set before AppStartup.start and the component loop run, so the Application is already
        // published while they execute.
        AppContextHolder.application = this

        AppStartup.start(this)

        //关闭夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        if (applicationContext != null) { //触发应用启动的初始化操作
            // Components are initialised one after another on the calling thread, so a slow
            // onCreate delays every later one and the whole start.
            for (component in components) {
                val startTime = System.currentTimeMillis()
                component.onCreate(this)
                // Elapsed wall-clock milliseconds: a start at 1000 and a finish at 1042 log cost:
                // 42.
                val endTime = System.currentTimeMillis() - startTime
                android.util.Log.d(
                    "FileManagerApplication", "onAppCreate, class: " + component.javaClass.simpleName + " cost: " + endTime
                )
            }
        }

        // Registered only after every component's onCreate has returned.
        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        for (component in components) {
            component.onLowMemory()
        }
    }
}
