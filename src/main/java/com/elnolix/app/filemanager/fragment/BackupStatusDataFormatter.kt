/*
 * Builds a new formatter on every call, giving year/month/day with 24-hour time in the default
 * locale.
 */
package com.elnolix.app.filemanager.fragment

import java.text.SimpleDateFormat
import java.util.Locale

object BackupStatusDataFormatter: ()-> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    }
}
