/*
 * Callback that ignores every result, typed to fit AlbumSelectActivity.resultCallback.
 */
package com.elnolix.app.album.activity

import android.content.Intent

internal object AlbumSelectResultListener: (Int, Int, Intent?) -> Unit {
    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
