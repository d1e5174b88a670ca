package com.elnolix.base.nfcreader

import android.app.Application
import android.util.Log
import v4.AppComponent

/**
 * nfc 读卡: lifecycle hooks only log under this class's name.
 */
class BaseNfcReaderComponent : AppComponent {
    override fun onAppCreate(application: Application) {
        Log.d("BaseNfcReaderComponent", "onAppCreate")
    }

    override fun onAgreePrivacy() {
        Log.d("BaseNfcReaderComponent", "onAgreePrivacy")
    }

    override fun onAppForeground() {
        Log.d("BaseNfcReaderComponent", "onAppForeground")
    }

    override fun onAppBackground() {
        Log.d("BaseNfcReaderComponent", "onAppBackground")
    }
}
