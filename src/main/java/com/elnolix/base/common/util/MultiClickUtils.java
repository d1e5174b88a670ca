/*
 * Attaches one shared MultiClickHandler, whose callback is a MultiClickAction built from the
 * context, to every given view, so clicks on any view add to the same count.
 */
package com.elnolix.base.common.util;

import android.content.Context;
import android.view.View;

import com.google.android.material.datepicker.w_2;

public abstract class MultiClickUtils {
    public static final void setMultiClickEvent(Context context, View... views) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        MultiClickHandler multiClickHandler = new MultiClickHandler(new MultiClickAction(context));
        for(View view : views) {
            view.setOnClickListener(new w_2(multiClickHandler, 9));
        }
    }
}
