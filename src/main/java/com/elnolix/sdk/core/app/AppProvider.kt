/*
 * Serves only as an early startup hook. Android creates registered content providers and calls
 * their onCreate before Application.onCreate, and this one stores the Application into
 * AppUtils.application at that point. Every data operation throws UnsupportedOperationException,
 * so it exposes no content.
 */
package com.elnolix.sdk.core.app

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.support2.AppUtils

class AppProvider : ContentProvider() {
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun onCreate(): Boolean {
        // The cast throws ClassCastException if the provider's context is not an Application.
        // Returning true reports a successful start.
        AppUtils.application = this.context as Application
        return true
    }
}
