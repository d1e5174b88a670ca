/*
 * Builds and shows a custom AlertDialog from the dialog_custom layout, with a bit mask choosing
 * which arguments take defaults. The title, message and each button are shown or hidden depending
 * on whether their text or callback is present. The positive label switches between ok and yes
 * depending on whether a negative action exists, and the divider appears only between two visible
 * buttons. The dialog is created before the listeners so that each DialogButtonClickListener can
 * be given it.
 */
package com.elnolix.kernel.util;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.router.AppContextHolder;

import com.elnolix.app.nfcreader.helper.DialogButtonClickListener;
import com.elnolix.sdk.widget.R;

import env.AppEnv;


public final class DialogUtilsKt {
    /**
     * Mask bits 2, 4 and 64 clear title, message and onNegative, and only bit 16 makes the dialog
     * cancelable. For example, mask 66 gives no title, no negative button, and a dialog that back
     * or an outside touch cannot dismiss.
     */
    public static AlertDialog showDialog$default(Activity ctx, String title, String message, Function1 onPositive, Function1 onNegative, int mask) {
        // Bits in mask select the default values
        String titleText = (mask & 2) != 0 ? "" : title;
        String msg = (mask & 4) != 0 ? "" : message;
        boolean cancelable = (mask & 16) != 0;
        if ((mask & 64) != 0) {
            onNegative = null;
        }
        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_custom, (ViewGroup) null);
        View rootView = dialogView.findViewById(R.id.dialog_root_view);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The side margins from dialog_root_view_margin are applied only when the root view's
        // layout params support margins; otherwise the layout's own margins stay.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        Context holderContext = AppContextHolder.context;
        Context applicationContext = (holderContext == null ? AppEnv.getAppContext() : holderContext).getApplicationContext();
        int dimensionPixelSize = applicationContext.getResources().getDimensionPixelSize(R.dimen.dialog_root_view_margin);
        if (marginLayoutParams != null) {
            marginLayoutParams.leftMargin = dimensionPixelSize;
        }
        if (marginLayoutParams != null) {
            marginLayoutParams.rightMargin = dimensionPixelSize;
        }
        View foundTitle = dialogView.findViewById(R.id.dialogTitle);
        TextView titleView = (TextView) foundTitle;
        View foundMessage = dialogView.findViewById(R.id.dialogMessage);
        TextView messageView = (TextView) foundMessage;
        View foundPositive = dialogView.findViewById(R.id.dialogPositiveButton);
        TextView positiveButton = (TextView) foundPositive;
        View foundNegative = dialogView.findViewById(R.id.dialogNegativeButton);
        TextView negativeButton = (TextView) foundNegative;
        View buttonDivider = dialogView.findViewById(R.id.buttonDivider);
        AlertDialog dialog = new AlertDialog.Builder(ctx, R.style.CustomAlertDialogTheme).setView(dialogView).create();
        // Visibility 0 is VISIBLE and 8 is GONE, so a null or empty title removes the title view
        // from the layout rather than leaving blank space.
        if (titleText != null && titleText.length() != 0) {
            titleView.setVisibility(0);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(8);
        }
        if (msg == null || msg.length() == 0) {
            messageView.setVisibility(8);
        } else {
            messageView.setVisibility(0);
            if ("".length() == 0) {
                messageView.setText(msg);
            } else {
                try {
                    SpannableString spannableString = new SpannableString(msg);
                    int start = msg.indexOf("");
                    int length = "".length() + start;
                    spannableString.setSpan(new StyleSpan(1), start, length, 33);
                    messageView.setText(spannableString);
                } catch (Exception unused) {
                    messageView.setText(msg);
                }
            }
        }
        if (onPositive == null) {
            positiveButton.setVisibility(8);
        } else {
            positiveButton.setVisibility(0);
            positiveButton.setOnClickListener(new DialogButtonClickListener(onPositive, dialog, 1));
        }
        // Without a negative action the lone positive button reads ok; with one, it reads yes next
        // to the negative button.
        if (onNegative == null) {
            Context holderContext2 = AppContextHolder.context;
            Context applicationContext2 = (holderContext2 == null ? AppEnv.getAppContext() : holderContext2).getApplicationContext();
            positiveButton.setText(applicationContext2.getString(R.string.ok));
            negativeButton.setVisibility(8);
        } else {
            Context holderContext3 = AppContextHolder.context;
            Context applicationContext3 = (holderContext3 == null ? AppEnv.getAppContext() : holderContext3).getApplicationContext();
            positiveButton.setText(applicationContext3.getString(R.string.yes));
            negativeButton.setVisibility(0);
            negativeButton.setOnClickListener(new DialogButtonClickListener(onNegative, dialog, 2));
        }
        // This check runs after both buttons are configured, so a dialog with a single visible
        // button shows no divider.
        if (positiveButton.getVisibility() == 0 && negativeButton.getVisibility() == 0) {
            buttonDivider.setVisibility(0);
        } else {
            buttonDivider.setVisibility(8);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // On a destroyed or finishing activity the dialog is not shown but is still returned, so
        // callers cannot assume it is on screen.
        if (!ctx.isDestroyed() && !ctx.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
