package com.elnolix.base.album

import android.app.Application
import android.util.Log
import v4.AppComponent

/**
 * 相册: lifecycle hooks only log under this class's name.
 */
class BaseAlbumComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("BaseAlbumComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("BaseAlbumComponent", "onAgreePrivacy")
    }

    override fun onAppForeground() {
        Log.d("BaseAlbumComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BaseAlbumComponent", "onAppBackground")
    }
}
