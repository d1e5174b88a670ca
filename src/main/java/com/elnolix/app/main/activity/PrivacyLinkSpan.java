/*
 * Acts as a coloured clickable span in the splash screen's privacy dialog: mode 0 opens the
 * privacy notice, and any other mode opens the terms-of-use page. Each click picks the production
 * or test base URL from AppUtils.isDefaultBaseUrl and an edition from the device locale, then asks
 * the system to view that URL. If starting that activity throws, it logs the stack trace and opens
 * the same URL inside WebActivity instead. Drawing is the same in both modes: the superclass
 * styling with no underline or background.
 */
package com.elnolix.app.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.elnolix.app.main.R;
import com.elnolix.base.common.activity.WebActivity;
import com.tencent.mars.xlog.Log;

import app.support2.AppUtils;

import java.util.Locale;

import kotlin.ExceptionsKt;

import span.ColoredClickableSpan;

/**
 * Link to the privacy notice (mode 0) or the terms of use. Opens the page in a browser and
 * falls back to WebActivity when that fails.
 */
public final class PrivacyLinkSpan extends ColoredClickableSpan {
    /**
     * 0 selects the privacy notice; every other value selects the terms of use.
     */
    public final int mode;

    public final SplashActivity activity;

    public PrivacyLinkSpan(SplashActivity splashActivity, int color, int mode) {
        super(color);
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SplashActivity splashActivity = this.activity;
        switch (mode) {
            case 0: {
                try {
                    String baseUrl = AppUtils.isDefaultBaseUrl() ? "https://account.example" : "https://account-test.example";
                    Locale locale = Locale.getDefault();
                    String url;
                    // Only the exact tag zh-CN picks the china edition. For example, en-US, zh-TW
                    // or a bare zh with an empty country (giving "zh-") all fall to global.
                    if (TextUtils.equals(locale.getLanguage() + "-" + locale.getCountry(), "zh-CN")) {
                        url = baseUrl.concat("/legal/privacyNotice?editionType=china");
                    } else {
                        url = baseUrl.concat("/legal/privacyNotice?editionType=global");
                    }
                    String str = "Privacy Browser Url: " + url;
                    Log.i("SplashActivity", str);
                    // An implicit ACTION_VIEW intent lets an installed browser open the page. If
                    // none can handle it, startActivity throws ActivityNotFoundException, and the
                    // catch below turns that into the in-app fallback.
                    splashActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    Log.e("SplashActivity", ExceptionsKt.stackTraceToString(e));
                    // Rebuilds the same URL as the try block, since the values computed there are
                    // out of scope in the catch.
                    Intent intent = new Intent(splashActivity, WebActivity.class);
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage() + "-" + locale.getCountry();
                    String baseUrl = AppUtils.isDefaultBaseUrl() ? "https://account.example" : "https://account-test.example";
                    String url;
                    if (TextUtils.equals(language, "zh-CN")) {
                        url = baseUrl.concat("/legal/privacyNotice?editionType=china");
                    } else {
                        url = baseUrl.concat("/legal/privacyNotice?editionType=global");
                    }
                    String str = "Privacy Native Url: " + url;
                    Log.i("SplashActivity", str);
                    // Hands WebActivity the address, a title taken from the privacy_policy string,
                    // and noCache set to true.
                    intent.putExtra("url", url);
                    intent.putExtra("title", splashActivity.getString(R.string.privacy_policy));
                    intent.putExtra("noCache", true);
                    splashActivity.startActivity(intent);
                }
                return;
            }
            // Same flow as mode 0 but for the appEULA path. It logs under the Use Terms prefix and
            // titles the fallback page with the terms_of_use string.
            default: {
                try {
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage() + "-" + locale.getCountry();
                    String baseUrl = AppUtils.isDefaultBaseUrl() ? "https://account.example" : "https://account-test.example";
                    String url;
                    if (TextUtils.equals(language, "zh-CN")) {
                        url = baseUrl.concat("/legal/appEULA?editionType=china");
                    } else {
                        url = baseUrl.concat("/legal/appEULA?editionType=global");
                    }
                    String str = "Use Terms Browser Url: " + url;
                    Log.i("SplashActivity", str);
                    splashActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    Log.e("SplashActivity", ExceptionsKt.stackTraceToString(e));
                    Intent intent = new Intent(splashActivity, WebActivity.class);
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage() + "-" + locale.getCountry();
                    String baseUrl = AppUtils.isDefaultBaseUrl() ? "https://account.example" : "https://account-test.example";
                    String url;
                    if (TextUtils.equals(language, "zh-CN")) {
                        url = baseUrl.concat("/legal/appEULA?editionType=china");
                    } else {
                        url = baseUrl.concat("/legal/appEULA?editionType=global");
                    }
                    String str = "Use Terms Native Url: " + url;
                    Log.i("SplashActivity", str);
                    intent.putExtra("url", url);
                    intent.putExtra("title", splashActivity.getString(R.string.terms_of_use));
                    intent.putExtra("noCache", true);
                    splashActivity.startActivity(intent);
                }
                return;
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                super.updateDrawState(textPaint);
                // After the superclass applies its styling, the underline is switched off and
                // bgColor 0 makes the span background transparent, so the link is neither
                // underlined nor highlighted.
                textPaint.setUnderlineText(false);
                textPaint.bgColor = 0;
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.bgColor = 0;
                return;
        }
    }
}
