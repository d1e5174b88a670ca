/*
 * Fills in the error layout shown when no drive is detected: an animated GIF in an ImageView, a
 * no-detect text in the app typeface, and a tip whose highlighted part is a tappable link. The
 * three child views are held as lazy delegates built from provider classes given this component,
 * so none is resolved until initErrorLayout first reads it. initErrorLayout loads the GIF with
 * Glide, styles the text, and then builds the tip with a ClickableSpan from ClickableSpanProvider.
 * If it cannot place that span, it falls back to plain text.
 */
package com.elnolix.app.album.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.elnolix.app.album.R;
import com.elnolix.kernel.util.AppUtils;

import app.router.AppContextHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class NoDriveViewComponent {
    public final View rootView;
    /**
     * Each delegate resolves its view on the first getValue and returns the same object on every
     * later call.
     */
    public final Lazy insertDriveImageView$delegate;
    public final Lazy noDetectView$delegate;
    public final Lazy noDetectTipView$delegate;

    public NoDriveViewComponent(View view) {
        Intrinsics.checkNotNullParameter(view, "includeView");
        this.rootView = view;
        this.insertDriveImageView$delegate = LazyKt.lazy(new InsertDriveImageViewProvider(this));
        this.noDetectView$delegate = LazyKt.lazy(new NoDetectViewProvider(this));
        this.noDetectTipView$delegate = LazyKt.lazy(new NoDetectTipViewProvider(this));
    }

    public final void initErrorLayout(Context context) {
        final Lazy noDetectTipView = this.noDetectTipView$delegate;
        final Lazy insertDriveImageView = this.insertDriveImageView$delegate;
        Object imageView = insertDriveImageView.getValue();
        Intrinsics.checkNotNullExpressionValue(imageView, "getValue(...)");
        // Glide is bound to the ImageView, so the request follows the lifecycle of that view's
        // host, and asGif decodes the resource as an animated GifDrawable.
        RequestBuilder<GifDrawable> requestBuilder = Glide.with((ImageView) imageView).asGif();
        RequestBuilder<GifDrawable> loadRequest = requestBuilder.load(R.drawable.app_album_initial_backup);
        Object targetImageView = insertDriveImageView.getValue();
        Intrinsics.checkNotNullExpressionValue(targetImageView, "getValue(...)");
        loadRequest.into((ImageView) targetImageView);
        // The span is only built when the try block first reads it, and it is the only use of the
        // context parameter; if reading the highlight string throws first, no span is created.
        final Lazy clickableSpan = LazyKt.lazy(new ClickableSpanProvider(context));
        Object noDetectView = this.noDetectView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(noDetectView, "getValue(...)");
        ((TextView) noDetectView).setTypeface(AppUtils.getAppTypeface());
        Context heldContext = AppContextHolder.context;
        // Prefers the context held by AppContextHolder and falls back to the application from
        // AppUtils; in both cases only its application context is used, to read the string.
        Context applicationContext = (heldContext == null ? app.support2.AppUtils.getApplication() : heldContext).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        String string = applicationContext.getString(R.string.app_album_connect_error_tip_2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        try {
            SpannableString spannableString = new SpannableString(string);
            Context heldContext2 = AppContextHolder.context;
            Context applicationContext2 = (heldContext2 == null ? app.support2.AppUtils.getApplication() : heldContext2).getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
            String string2 = applicationContext2.getString(R.string.app_album_connect_error_tip_2_highlight);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            // indexOf gives -1 when the highlight is not inside the full tip, and setSpan then
            // throws, so the catch shows the tip without a link. Example: a 4-character highlight
            // found at index 10 gets the span over 10 to 14.
            int highlightStart = string.indexOf(string2);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
            // highlight does not join the span.
            spannableString.setSpan((ClickableSpan) clickableSpan.getValue(), highlightStart, string2.length() + highlightStart, 33);
            Object tipView = noDetectTipView.getValue();
            Intrinsics.checkNotNullExpressionValue(tipView, "getValue(...)");
            ((TextView) tipView).setText(spannableString);
        } catch (Exception e) {
            // Highlight could not be applied, show the plain text instead
            Object tipView = noDetectTipView.getValue();
            Intrinsics.checkNotNullExpressionValue(tipView, "getValue(...)");
            ((TextView) tipView).setText(string);
        }
        // Set after both paths: without LinkMovementMethod the TextView would not pass taps to the
        // ClickableSpan.
        Object tipView = noDetectTipView.getValue();
        Intrinsics.checkNotNullExpressionValue(tipView, "getValue(...)");
        ((TextView) tipView).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
