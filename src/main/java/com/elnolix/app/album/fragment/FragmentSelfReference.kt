/*
 * Gives back the fragment itself.
 */
package com.elnolix.app.album.fragment

import androidx.fragment.app.Fragment

/**
 * Returns the receiver unchanged, with no lookup.
 */
internal fun Fragment.selfReference(): Fragment = this
