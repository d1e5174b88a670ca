package com.elnolix.sdk.core.util

import android.os.Parcelable

/**
 * A view's or dialog's saved state: a Parcelable that AppUtils.putParcelableState and
 * getParcelableState keep in a Bundle under its class name.
 */
interface ParcelableState : Parcelable
