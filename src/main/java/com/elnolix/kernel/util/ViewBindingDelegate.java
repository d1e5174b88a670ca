/*
 * Lazily resolves a view by id inside the root view returned by viewProvider, and keeps it in the
 * view field so later reads skip the lookup.
 */
package com.elnolix.kernel.util;


import android.view.View;

import java.util.Objects;

public final class ViewBindingDelegate {
    public View view;
    public final kotlin.jvm.functions.Function0 viewProvider;
    public final int viewId;

    public ViewBindingDelegate(kotlin.jvm.functions.Function0 viewProvider, int viewId) {
        this.viewProvider = viewProvider;
        this.viewId = viewId;
    }

    // Looks the view up on first access and caches it
    public final Object getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        if (this.view == null) {
            this.view = ((View) this.viewProvider.invoke()).findViewById(this.viewId);
        }
        View cached = this.view;
        // If findViewById returns null, the field stays null, this call throws, and the next read
        // repeats the lookup.
        return Objects.requireNonNull(cached);
    }
}
