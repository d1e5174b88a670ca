package com.elnolix.kernel.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Kotlin faces of ViewBindingKt: `val title: TextView by bindFragmentView(R.id.title)`. */
fun <V : View> Activity.bindActivityView(viewId: Int): ReadOnlyProperty<Any?, V> =
    typed(ViewBindingKt.bindActivityView(this, viewId))

fun <V : View> Fragment.bindFragmentView(viewId: Int): ReadOnlyProperty<Any?, V> =
    typed(ViewBindingKt.bindFragmentView(viewId, this))

fun <V : View> bindFragmentView(viewId: Int, fragment: Fragment): ReadOnlyProperty<Any?, V> =
    typed(ViewBindingKt.bindFragmentView(viewId, fragment))

@Suppress("UNCHECKED_CAST")
private fun <V : View> typed(delegate: ViewBindingDelegate) =
    ReadOnlyProperty<Any?, V> { thisRef, property -> delegate.getValue(thisRef, property) as V }
