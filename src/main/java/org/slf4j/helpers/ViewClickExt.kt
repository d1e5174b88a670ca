@file:JvmName("ViewClickExt")

package org.slf4j.helpers

import android.view.View

/** Extension forms of the app's click and layout helpers in [c_2], as the album pages call them. */
fun View.e(onClick: (View) -> Unit) = c_2.e(this, onClick)

fun View.y() = c_2.y(this)

fun View.z() = c_2.z(this)
