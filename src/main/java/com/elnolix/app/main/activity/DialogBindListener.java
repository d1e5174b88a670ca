/*
 * Fills in the privacy dialog's view when it is bound. The message gets link spans for the
 * terms-of-use phrase (PrivacyLinkSpan mode 1) and the privacy-policy phrase (mode 0). The two
 * buttons get listeners that share the dialog's countdown timer.
 */
package com.elnolix.app.main.activity;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import binder.DialogViewBinder;

import com.elnolix.app.main.R;

import dialogs.DialogCountdownTimer;


/**
 * Binds the privacy dialog: turns the terms-of-use and privacy-policy phrases into links and
 * wires the decline and accept buttons.
 */
public final class DialogBindListener extends DialogViewBinder {

    public final SplashActivity activity;

    public DialogBindListener(SplashActivity splashActivity, int layoutId) {
        super(layoutId);
        this.activity = splashActivity;
    }

    @Override
    public final void onBind(View view, Object obj) {
        // The bound object must be the countdown timer; any other type throws ClassCastException
        // before anything is set.
        DialogCountdownTimer dialogCountdownTimer = (DialogCountdownTimer) obj;
        TextView textView = (TextView) view.findViewById(R.id.tv_message);
        SplashActivity splashActivity = this.activity;
        String string = splashActivity.getString(R.string.login_dialog_pricacy);
        try {
            SpannableString spannableString = new SpannableString(string);
            int color = splashActivity.getResources().getColor(R.color.color_link);
            PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan(splashActivity, color, 1);
            int color2 = splashActivity.getResources().getColor(R.color.color_link);
            PrivacyLinkSpan privacyLinkSpan2 = new PrivacyLinkSpan(splashActivity, color2, 0);
            String string3 = splashActivity.getString(R.string.hightlight_terms_of_use);
            // indexOf marks only the first occurrence. If a phrase is absent it returns -1,
            // setSpan throws, and the catch shows plain text instead. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            int termsStart = string.indexOf(string3);
            spannableString.setSpan(privacyLinkSpan, termsStart, string3.length() + termsStart, 33);
            String string4 = splashActivity.getString(R.string.privacy_policy);
            int privacyStart = string.indexOf(string4);
            spannableString.setSpan(privacyLinkSpan2, privacyStart, string4.length() + privacyStart, 33);
            // Without LinkMovementMethod the TextView would not route touches to the spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        } catch (Exception e) {
            textView.setText(string);
        }
        // Decline is mode 0 and accept is mode 1 of SplashDialogClickListener.
        view.findViewById(R.id.rl_no).setOnClickListener(new SplashDialogClickListener(dialogCountdownTimer, splashActivity, 0));
        view.findViewById(R.id.rl_yes).setOnClickListener(new SplashDialogClickListener(dialogCountdownTimer, splashActivity, 1));
    }
}
