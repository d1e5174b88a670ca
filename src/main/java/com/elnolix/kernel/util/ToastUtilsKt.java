/*
 * Shows a short custom toast built from the toast_view layout with the given text. Gravity 17 is
 * center, and a vertical offset is converted from dp to pixels. The view is inflated and the toast
 * created against AppContextHolder.getTopActivity(), while the string and display metrics come
 * from the application context.
 */
package com.elnolix.kernel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.router.AppContextHolder;

import com.elnolix.kernel.R;

import env.AppEnv;

public abstract class ToastUtilsKt {
    public static final void showToastResource(int resId) {
        Context holderContext = AppContextHolder.context;
        Context applicationContext = (holderContext == null ? AppEnv.getAppContext() : holderContext).getApplicationContext();
        String string = applicationContext.getString(resId);
        View toastView = LayoutInflater.from(AppContextHolder.getTopActivity()).inflate(R.layout.toast_view, (ViewGroup) null);
        ((TextView) toastView.findViewById(R.id.tv_message)).setText(string);
        Toast toast = new Toast(AppContextHolder.getTopActivity());
        Context holderContext2 = AppContextHolder.context;
        Context applicationContext2 = (holderContext2 == null ? AppEnv.getAppContext() : holderContext2).getApplicationContext();
        // Centered, shifted by 60dp
        toast.setGravity(17, 0, (int) ((60.0f * applicationContext2.getResources().getDisplayMetrics().density) + 0.5f));
        // Duration 0 is Toast.LENGTH_SHORT.
        toast.setDuration(0);
        toast.setView(toastView);
        toast.show();
    }

    public static final void showToast(String message) {
        // This variant takes the text directly, skipping the resource lookup, and builds the same
        // layout, gravity and offset.
        View toastView = LayoutInflater.from(AppContextHolder.getTopActivity()).inflate(R.layout.toast_view, (ViewGroup) null);
        ((TextView) toastView.findViewById(R.id.tv_message)).setText(message);
        Toast toast = new Toast(AppContextHolder.getTopActivity());
        Context holderContext = AppContextHolder.context;
        Context applicationContext = (holderContext == null ? AppEnv.getAppContext() : holderContext).getApplicationContext();
        // The + 0.5f rounds instead of truncating: at density 1.33, 60dp is 79.8, plus 0.5 is
        // 80.3, which casts to 80 rather than 79.
        toast.setGravity(17, 0, (int) ((60.0f * applicationContext.getResources().getDisplayMetrics().density) + 0.5f));
        toast.setDuration(0);
        toast.setView(toastView);
        toast.show();
    }
}
