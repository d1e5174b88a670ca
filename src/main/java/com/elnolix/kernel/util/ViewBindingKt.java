/*
 * Creates ViewBindingDelegate instances whose root view is provided from a fragment or an
 * activity, and derives a short language tag from the default locale.
 */
package com.elnolix.kernel.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

public abstract class ViewBindingKt {
    public static final ViewBindingDelegate bindFragmentView(int viewId, Fragment fragment) {
        return new ViewBindingDelegate(new BindViewFragmentViewLambda(fragment), viewId);
    }

    public static final ViewBindingDelegate bindActivityView(Activity activity, int viewId) {
        return new ViewBindingDelegate(new BindViewActivityContentLambda(activity), viewId);
    }

    public static String getLanguageTag() {
        String language = Locale.getDefault().getLanguage();
        Locale locale = Locale.ROOT;
        String languageLower = language.toLowerCase(locale);
        String country = Locale.getDefault().getCountry();
        String countryLower = country.toLowerCase(locale);
        // Language and country are lowercased with Locale.ROOT. zh with a country containing tw,
        // hk or hant yields "zh-tw", so zh-HK gives "zh-tw", zh-CN gives "zh" and en-US gives
        // "en".
        return (Objects.equals(languageLower, "zh") && (StringsKt.contains(countryLower, "tw", false) || StringsKt.contains(countryLower, "hk", false) || StringsKt.contains(countryLower, "hant", false))) ? "zh-tw" : languageLower;
    }
}
