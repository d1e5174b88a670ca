package com.elnolix.sdk.core.util

import android.os.Parcelable

/**
 * A fragment's typed arguments: a Parcelable that FragmentUtils.putArgs and getArgs keep in the
 * fragment's arguments bundle under its class name.
 */
interface ParcelableArgs : Parcelable
