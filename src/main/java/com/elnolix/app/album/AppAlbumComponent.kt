/*
 * Ties the album module into the AppComponent lifecycle callbacks. Most callbacks only log, while
 * termination resets the shared backup view model and low memory clears Glide's in-memory image
 * cache. The view model comes lazily from BackupPhotosViewModelHelper, so it is first resolved
 * when onTerminate runs.
 */
package com.elnolix.app.album

import app.router.AppContextHolder
import android.app.Application
import android.content.res.Configuration
import android.util.Log
import com.bumptech.glide.Glide
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.apm.EventMessage
import app.support2.AppUtils
import org.greenrobot.eventbus.EventBus
import v4.AppComponent

class AppAlbumComponent : AppComponent{

    private val backupPhotosViewModel: BackupPhotosViewModel by lazy {
        BackupPhotosViewModelHelper.backupPhotosViewModel.value
    }

    override fun onCreate(application: Application) {
        Log.d("AppAlbumComponent", "onCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("AppAlbumComponent", "onAgreePrivacy")
    }

    override fun onTerminate() {
        Log.i("AppAlbumComponent","onTerminate")
        backupPhotosViewModel.reset(null)
    }

    override fun onConfigurationChanged(config: Configuration) {
    }

    override fun onLowMemory() {
        Log.i("AppAlbumComponent","onLowMemory")

        // Uses the holder's context when it is set, otherwise the application from AppUtils, and
        // in both cases takes its application context.
        val context =
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        Glide.get(context).clearMemory()
    }

    override fun onAppForeground() {
        Log.d("AppAlbumComponent", "onAppForeground")
        // Posts EventMessage(23) through EventBus each time the app comes to the foreground.
        EventBus.getDefault().post(EventMessage(23))

    }
    override fun onAppBackground() {
        Log.d("AppAlbumComponent", "onAppBackground")
    }

}
