/*
 * A clickable span in a given color that, when tapped, opens the album initial page through the
 * AlbumNavigator from AlbumInitialMainActivity.getPageArgs, using the stored context. It draws
 * without an underline or a background highlight.
 */
package com.elnolix.app.album.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import com.elnolix.android.files.provider.linux.AlbumNavigator;
import com.elnolix.app.album.activity.AlbumInitialMainActivity;

import span.ColoredClickableSpan;

public final class NoUnderlineClickableSpan extends ColoredClickableSpan {
    public final Context context;

    public NoUnderlineClickableSpan(Context context, int color) {
        super(color);
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widget, "widget");
        AlbumNavigator navigator = AlbumInitialMainActivity.getPageArgs();
        Bundle bundle = new Bundle();
        // The start bundle always carries is_initialize_from_home as false.
        bundle.putBoolean("is_initialize_from_home", false);
        navigator.start(context, bundle);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "ds");
        // The color from ColoredClickableSpan is applied first, then the underline and the
        // background are cleared on top of it; bgColor 0 is transparent.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.bgColor = 0;
    }
}
