package com.elnolix.app.album.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.l_2;
import com.elnolix.app.album.R;
import com.elnolix.kernel.util.AppUtils;

import app.router.AppContextHolder;
import support.ApplicationProvider;

import kotlin.text.o_2;

/**
 * Wraps an included layout. Its three views are reached only through their delegates' getValue().
 */
public final class NoDriveViewComponent {
    public final View rootView;
    public final I5.b_2 insertDriveImageView$delegate;
    public final I5.b_2 noDetectView$delegate;
    public final I5.b_2 noDetectTipView$delegate;

    public NoDriveViewComponent(View view) {
        L5.a_2.k(view, "includeView");
        this.rootView = view;
        this.insertDriveImageView$delegate = kotlin.a_2.b(new NoDriveViewComponent$insertDriveImageView$2(this));
        this.noDetectView$delegate = kotlin.a_2.b(new NoDriveViewComponent$noDetectView$2(this));
        this.noDetectTipView$delegate = kotlin.a_2.b(new NoDriveViewComponent$noDetectTipView$2(this));
    }

    public final void initErrorLayout(Context context) {
        final I5.b_2 noDetectTipView = this.noDetectTipView$delegate;
        final I5.b_2 insertDriveImageView = this.insertDriveImageView$delegate;
        Object imageView = insertDriveImageView.getValue();
        L5.a_2.j(imageView, "getValue(...)");
        // Glide loads the app_album_initial_backup drawable into the insert-drive image before any
        // text is set.
        i_2 requestBuilder = com.bumptech.glide.b_2.f((ImageView) imageView).l(V0.c_2.class).a(l_2.l);
        i_2 loadRequest = requestBuilder.B(requestBuilder.H(R.drawable.app_album_initial_backup));
        Object targetImageView = insertDriveImageView.getValue();
        L5.a_2.j(targetImageView, "getValue(...)");
        loadRequest.F((ImageView) targetImageView);
        // The passed context goes only to the click span. The strings below come from the
        // application context.
        final I5.b_2 clickableSpan = kotlin.a_2.b(new NoDriveViewComponent$initErrorLayout$clickableSpan$2(context));
        Object noDetectView = this.noDetectView$delegate.getValue();
        L5.a_2.j(noDetectView, "getValue(...)");
        ((TextView) noDetectView).setTypeface(AppUtils.getAppTypeface());
        Context heldContext = AppContextHolder.context;
        // AppContextHolder.context is used when set, otherwise ApplicationProvider.
        Context applicationContext = (heldContext == null ? ApplicationProvider.get() : heldContext).getApplicationContext();
        L5.a_2.j(applicationContext, "getApplicationContext(...)");
        String string = applicationContext.getString(R.string.app_album_connect_error_tip_2);
        L5.a_2.j(string, "getString(...)");
        try {
            SpannableString spannableString = new SpannableString(string);
            Context heldContext2 = AppContextHolder.context;
            Context applicationContext2 = (heldContext2 == null ? ApplicationProvider.get() : heldContext2).getApplicationContext();
            L5.a_2.j(applicationContext2, "getApplicationContext(...)");
            String string2 = applicationContext2.getString(R.string.app_album_connect_error_tip_2_highlight);
            L5.a_2.j(string2, "getString(...)");
            // Start of the highlighted phrase inside the full tip. For example, a highlight of
            // length 4 found at 10 spans 10 to 14.
            int highlightStart = o_2.F0(string, string2, 0, false, 6);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. setSpan throws for an out-of-range
            // span, and the catch then shows the unstyled tip.
            spannableString.setSpan((ClickableSpan) clickableSpan.getValue(), highlightStart, string2.length() + highlightStart, 33);
            Object tipView = noDetectTipView.getValue();
            L5.a_2.j(tipView, "getValue(...)");
            ((TextView) tipView).setText(spannableString);
        } catch (Exception e) {
            // Highlight could not be applied, show the plain text instead
            Object tipView = noDetectTipView.getValue();
            L5.a_2.j(tipView, "getValue(...)");
            ((TextView) tipView).setText(string);
        }
        // This runs after either branch. Without LinkMovementMethod, taps never reach the
        // ClickableSpan.
        Object tipView = noDetectTipView.getValue();
        L5.a_2.j(tipView, "getValue(...)");
        ((TextView) tipView).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
