/*
 * ARouter provider contract for the file manager module. It covers path and permission queries, a
 * call that takes an activity and an action to run after permission, opening the manager or a
 * picker through a given launcher, and building the storage-selection fragment from an optional
 * Bundle. It also formats copy status text from the total size, the copied size and the elapsed
 * time.
 */
package com.elnolix.base.router.service

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.elnolix.app.filemanager.fragment.SelectStorageFragment

interface IFileManagerService : IProvider {
    fun getCurrentPath(): String
    fun hasPermission(): Boolean
    fun runAfterPermission(activity: FragmentActivity, action: () -> Unit)
    fun openFileManager(context: Context, isSelected: Boolean)
    fun launchPicker(context: Context, launcher: ActivityResultLauncher<android.content.Intent>)
    fun createFragment(bundle: Bundle?): SelectStorageFragment
    fun getFileCount(): Int
    fun isSupported(): Boolean
    fun getTitleSpannable(): SpannableString

    /** The picture of the "auto-create folder" guide shown before the first destination pick: the implementation gives it as getFileCount. */
    fun getGuideImageRes(): Int = getFileCount()
    fun formatCopyStatus(totalSize: Long, copiedSize: Long, costTime: Long): String
}
