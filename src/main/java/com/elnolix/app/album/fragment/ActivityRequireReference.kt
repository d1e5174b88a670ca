/*
 * Returns the fragment's hosting activity.
 */
package com.elnolix.app.album.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
internal fun Fragment.activityReference(): FragmentActivity = requireActivity()
