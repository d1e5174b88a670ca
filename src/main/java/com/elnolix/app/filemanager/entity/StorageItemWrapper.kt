/*
 * Pairs a StorageItem with a mutable selection flag; @Parcelize generates the Parcelable
 * implementation.
 */
package com.elnolix.app.filemanager.entity

import android.os.Parcelable

import com.elnolix.android.files.navigation.StorageItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class StorageItemWrapper(var selected: Boolean, val storageItem: StorageItem) : Parcelable
