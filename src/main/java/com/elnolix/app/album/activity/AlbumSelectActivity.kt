/*
 * Fragment-hosting activity that forwards every activity result to a callback held in its
 * companion, after the base handling and a log line.
 */
package com.elnolix.app.album.activity

import android.content.Intent
import com.elnolix.base.common.activity.FragmentContainerActivity
import com.tencent.mars.xlog.Log

class AlbumSelectActivity: FragmentContainerActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG,"onActivityResult requestCode: $requestCode")
        resultCallback?.invoke(requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "AlbumSelectActivity"

        /**
         * Shared by all instances and assigned from outside. While it is null, results are only
         * logged.
         */
        @JvmStatic
        var resultCallback: ((Int, Int, Intent?) -> Unit)? =  null
    }

}
