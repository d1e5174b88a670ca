package org.slf4j.helpers

import android.util.Log
import android.view.View
import click.guard.DebouncedClickListener
import kotlin.jvm.internal.Ref

/** The app's click helper: a tracked click that ignores repeats within 500 ms. */
object c_2 {
    @JvmStatic
    fun e(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(false, Ref.LongRef(), 500L, onClick))
    }

    /** The current call stack as text, logged beside an error dialog to show where it came from. */
    @JvmStatic
    fun j(): String = Log.getStackTraceString(Throwable())
}
