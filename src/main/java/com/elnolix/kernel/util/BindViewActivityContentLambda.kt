/*
 * A View supplier that looks up the given activity's android.R.id.content view anew on each
 * invoke.
 */
package com.elnolix.kernel.util

import android.app.Activity
import android.view.View

internal class BindViewActivityContentLambda(private val thisBindView: Activity) : Function0<View> {
    override fun invoke(): View {
        return thisBindView.findViewById(android.R.id.content)
    }
}
