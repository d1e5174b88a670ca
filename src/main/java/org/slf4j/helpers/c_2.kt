package org.slf4j.helpers

import android.view.View
import click.guard.DebouncedClickListener
import kotlin.jvm.internal.Ref

/** The app's click helper: a tracked click that ignores repeats within 500 ms. */
object c_2 {
    @JvmStatic
    fun e(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(false, Ref.LongRef(), 500L, onClick))
    }
}
