package com.elnolix.base.permission

import android.app.Application
import android.util.Log
import v4.AppComponent

/**
 * 权限: lifecycle hooks only log under this class's name.
 */
class BasePermissionComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("BasePermissionComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("BasePermissionComponent", "onAgreePrivacy")
    }

    override fun onAppForeground() {
        Log.d("BasePermissionComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BasePermissionComponent", "onAppBackground")
    }
}
