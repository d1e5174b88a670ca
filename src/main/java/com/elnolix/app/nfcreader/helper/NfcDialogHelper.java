/*
 * Builds the text and dialogs of an NFC card flow. Lockout and remaining-attempt messages are
 * assembled as spannable text with bold or colored parts, a custom lock dialog is inflated from a
 * layout, and the other dialogs are handed to DialogWithIconUtil.createDialog. The text helpers
 * build on each other: applySpan styles the first match of a string, buildHighlightedText and
 * appendSpaced use it, and the attempt and lockout builders return SpannableStringBuilder values
 * that fit createLockDialog's desc and warning parameters. Several show methods share the static
 * dialogCache: each checks its own key in the cache's map and skips creation while that key is
 * present. Otherwise it clears the cache and passes createDialog a clear singleton and a register
 * object carrying that same key.
 */
package com.elnolix.app.nfcreader.helper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnolix.app.nfcreader.R;
import com.elnolix.kernel.util.DialogWithIconUtil;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import app.router.AppContextHolder;
import app.support2.AppUtils;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class NfcDialogHelper {

    /**
     * Static, so one instance is shared by every caller for as long as the class is loaded; its
     * map is checked with the key strings used by the show methods below, such as "SuccessDialog"
     * or "FailToReadDialog".
     */
    public static final DialogMap dialogCache = new DialogMap();

    /**
     * Appends content after the existing text, adding a separator only when the builder is
     * non-empty and does not already end in a newline. Blank content (empty or whitespace only) is
     * dropped, so no stray separator is left. Example: "Lock" plus "and" gives "Lock and", but no
     * space is added when the first default locale's language is zh, ja or ko.
     */
    public static void appendSpaced(SpannableStringBuilder builder, FragmentActivity activity, CharSequence content) {
        if (StringsKt.isBlank(content)) return;
        if (builder.length() > 0) {
            if (builder.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            if (builder.charAt(StringsKt.getLastIndex(builder)) != '\n') {
                // The first entry of the default locale list picks the separator; the activity
                // configuration's first locale is used only when that entry is null.
                Locale locale = LocaleList.getDefault().get(0);
                if (locale == null) locale = activity.getResources().getConfiguration().getLocales().get(0);
                // Languages written without spaces between words
                String spaceSeparator = SetsKt.setOf(new String[]{"zh", "ja", "ko"}).contains(locale.getLanguage()) ? "" : " ";
                builder.append(spaceSeparator);
            }
        }
        // Appending a Spanned value keeps its spans, so bold ranges that callers set on content
        // survive the join.
        builder.append(content);
    }

    /**
     * Styles only the first case-sensitive occurrence of targetText; later repeats stay plain, and
     * nothing happens when targetText is blank or not found. Example: builder "Try again in 5
     * minutes" with target "5" gives start 13 and end 14.
     */
    public static void applySpan(SpannableStringBuilder builder, String targetText, CharacterStyle span) {
        if (StringsKt.isBlank(targetText)) return;
        int start = StringsKt.indexOf(builder, targetText, 0, false);
        if (start < 0) return;
        int end = start + targetText.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text later inserted at either edge of the match from
        // taking on the style.
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Bold and the color_text_1 color land on the same first match, so a number inside a formatted
     * template stands out. If the same digits appear earlier in the template, that earlier spot is
     * styled instead.
     */
    public static SpannableStringBuilder buildHighlightedText(FragmentActivity activity, String fullText, String targetText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        applySpan(builder, targetText, new StyleSpan(Typeface.BOLD));
        applySpan(builder, targetText, new ForegroundColorSpan(activity.getColor(R.color.color_text_1)));
        return builder;
    }

    /**
     * Maps the failed-try count to a lockout period: 6 gives 1 min, 7 gives 5 min, 8 gives 15 min,
     * 9 gives 1 h, 10 gives 3 h, 11 gives 12 h and 12 gives 24 h. Any other count leaves
     * countdownUnit null and falls through to the no-countdown text. The result is the
     * too-many-attempts line, a newline, then the period sentence.
     */
    public static SpannableStringBuilder buildTooManyAttemptsText(FragmentActivity activity, int tries) {
        Object countdownUnit = null;
        switch (tries) {
            case 6:
                countdownUnit = new Minutes(1);
                break;
            case 7:
                countdownUnit = new Minutes(5);
                break;
            case 8:
                countdownUnit = new Minutes(15);
                break;
            case 9:
                countdownUnit = new Hours(1);
                break;
            case 10:
                countdownUnit = new Hours(3);
                break;
            case 11:
                countdownUnit = new Hours(12);
                break;
            case 12:
                countdownUnit = new Hours(24);
                break;
            default:
                break;
        }

        CharSequence countContent;
        // The singular resource is used only for exactly one unit. Example: tries 7 gives
        // Minutes(5), so the app_nfc_try_again_minutes template is formatted with 5 and "5" is
        // highlighted.
        if (countdownUnit instanceof Minutes) {
            Minutes minutes = (Minutes) countdownUnit;
            int num = minutes.value;
            int resId = num == 1 ? R.string.app_nfc_try_again_minute : R.string.app_nfc_try_again_minutes;
            String template = activity.getString(resId, num);
            Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
            countContent = buildHighlightedText(activity, template, String.valueOf(minutes.value));
        } else if (countdownUnit instanceof Hours) {
            Hours hours = (Hours) countdownUnit;
            int num = hours.value;
            int resId = (num == 1) ? R.string.app_nfc_try_again_hour : R.string.app_nfc_try_again_hours;
            String template = activity.getString(resId, num);
            Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
            countContent = buildHighlightedText(activity, template, String.valueOf(hours.value));
        } else {
            // The switch assigns only Minutes, Hours or null, so reaching this else means
            // countdownUnit is null and the fixed no-countdown string is used.
            if (countdownUnit != null) {
                throw new NoWhenBranchMatchedException();
            }
            countContent = activity.getString(R.string.app_nfc_lock_desc_no_countdown_v2);
            Intrinsics.checkNotNullExpressionValue(countContent, "getString(...)");
        }

        // The header string is plain; only countContent can carry spans, and appending keeps them.
        SpannableStringBuilder fullMessage = (SpannableStringBuilder) new SpannableStringBuilder()
                .append(activity.getString(R.string.app_nfc_too_many_attempts))
                .append("\n")
                .append(countContent);
        Intrinsics.checkNotNullExpressionValue(fullMessage, "append(...)");
        return fullMessage;
    }

    // ---------------------- Lock Dialog ----------------------
    public static AlertDialog createLockDialog(
            FragmentActivity activity,
            String title,
            CharSequence desc,
            SpannableStringBuilder warning,
            boolean showCountdown,
            String countdownText,
            Function1<? super AlertDialog, Unit> onPositive
    ) {
        // The dialog is only created, never shown, by this method, so callers must call show() on
        // the returned AlertDialog.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_nfc_security_lock, null);

        // Set dialog margin = 24dp
        ViewGroup.LayoutParams lp = dialogView.findViewById(R.id.dialog_root_view).getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        // 24dp is turned into pixels by screen density and truncated; density 2.75 gives 66 px,
        // and density 3 gives 72.
        int margin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        // Margins are changed only when the view's params support margins; otherwise the layout's
        // own values stay.
        if (marginParams != null) marginParams.leftMargin = margin;
        if (marginParams != null) marginParams.rightMargin = margin;

        // Set texts
        ((TextView) dialogView.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.dialogDesc)).setText(desc);

        TextView warningView = dialogView.findViewById(R.id.dialogWarning);
        // A null, empty or whitespace-only warning hides the view with GONE, so it takes no space
        // instead of leaving a blank gap.
        if (warning == null || StringsKt.isBlank(warning)) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(warning);
        }

        TextView countdownView = dialogView.findViewById(R.id.dialogCountdown);
        // countdownText is ignored when showCountdown is false; formatCountdown produces text in
        // the form this view can take.
        if (showCountdown) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(countdownText);
        } else {
            countdownView.setVisibility(View.GONE);
        }

        // Both setCancelable(false) and setCanceledOnTouchOutside(false) are set, so back presses
        // and outside taps do not close the dialog; the positive-button listener is the only
        // handler this method attaches.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);

        // The transparent window background lets the inflated layout's own background and margins
        // show in place of the default dialog frame.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The listener is attached after create() so it can hold the dialog instance together with
        // onPositive.
        dialogView.findViewById(R.id.dialogPositiveButton)
                .setOnClickListener(new DialogButtonClickListener(onPositive, dialog, 0));

        return dialog;
    }

    // ---------------------- Utils ----------------------
    public static String formatCountdown(long millis) {
        // Sub-second remainders are dropped, negative input clamps to zero, and hours are not
        // wrapped at 24. Examples: 3,725,999 ms gives 3725 s, shown as 01:02:05; 90,000,000 ms
        // gives 25:00:00; -500 gives 00:00:00.
        long totalSeconds = Math.max(millis / 1000L, 0L);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static SpannableStringBuilder buildAttemptsLeftWarning(FragmentActivity activity, int tries) {
        // A warning is built only when 1 to 3 attempts remain, that is for tries 10, 11 or 12.
        // Null is returned otherwise, including for tries of 13 or more, where the difference is
        // zero or negative.
        int attemptsLeft = 13 - tries;
        if (attemptsLeft < 1 || attemptsLeft >= 4) return null;

        // With one attempt left, a single prebuilt sentence is used, and the digit, the
        // lock-warning phrase and the erase phrase are each bolded where they first occur in it.
        if (attemptsLeft == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(activity.getString(R.string.app_nfc_lock_warning_single));
            applySpan(builder, String.valueOf(attemptsLeft), new StyleSpan(Typeface.BOLD));

            String lockWarning = activity.getString(R.string.app_nfc_lock_warning);
            Intrinsics.checkNotNullExpressionValue(lockWarning, "getString(...)");
            applySpan(builder, lockWarning, new StyleSpan(Typeface.BOLD));

            String eraseData = activity.getString(R.string.app_nfc_erase_data);
            Intrinsics.checkNotNullExpressionValue(eraseData, "getString(...)");
            applySpan(builder, eraseData, new StyleSpan(Typeface.BOLD));

            return builder;
        } else {
            // For two or three left, the message is built from four parts: the formatted count
            // sentence with its digit bolded, a newline, then the bold lock warning, the
            // conjunction and the bold erase phrase joined by appendSpaced. Example: tries 11
            // gives 2 left, so the first line is the template formatted with 2, and "2" is bold.
            SpannableStringBuilder fullMessage = new SpannableStringBuilder();
            String fullText = activity.getString(R.string.app_nfc_attempts_left_warning, attemptsLeft);
            Intrinsics.checkNotNullExpressionValue(fullText, "getString(...)");

            String attemptsText = String.valueOf(attemptsLeft);
            SpannableStringBuilder attemptsSpanned = new SpannableStringBuilder(fullText);
            applySpan(attemptsSpanned, attemptsText, new StyleSpan(Typeface.BOLD));

            fullMessage.append(attemptsSpanned);
            // Because the builder now ends in a newline, the next appendSpaced call adds no
            // separator before the lock warning.
            fullMessage.append("\n");

            String lockWarning = activity.getString(R.string.app_nfc_lock_warning);
            Intrinsics.checkNotNullExpressionValue(lockWarning, "getString(...)");
            SpannableStringBuilder lockWarningSpanned = new SpannableStringBuilder(lockWarning);
            // The whole phrase is bolded directly because this builder holds only that phrase; the
            // length check skips styling when the string resource is empty.
            if (lockWarningSpanned.length() > 0) lockWarningSpanned.setSpan(new StyleSpan(Typeface.BOLD), 0, lockWarningSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appendSpaced(fullMessage, activity, lockWarningSpanned);

            String andStr = activity.getString(R.string.app_common_and);
            Intrinsics.checkNotNullExpressionValue(andStr, "getString(...)");
            // The plain conjunction sits between the two bold phrases; appendSpaced drops it if it
            // is blank.
            appendSpaced(fullMessage, activity, andStr);

            String eraseData = activity.getString(R.string.app_nfc_erase_data);
            Intrinsics.checkNotNullExpressionValue(eraseData, "getString(...)");
            SpannableStringBuilder eraseSpanned = new SpannableStringBuilder(eraseData);
            if (eraseSpanned.length() > 0) eraseSpanned.setSpan(new StyleSpan(Typeface.BOLD), 0, eraseSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appendSpaced(fullMessage, activity, eraseSpanned);

            return fullMessage;
        }
    }

    // ---------------------- Recovery Key Dialog ----------------------
    public static void showCreateRecoveryKeyDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onCreate, Function1<? super AlertDialog, Unit> onSkip) {
        Log.d("showCreateRecoveryKeyDialog", org.slf4j.helpers.c_2.j());
        ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
        descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_create_recovery_key_dialog_tip), ""));
        int icon = R.drawable.icon_create_recovery_key;
        String title = activity.getString(R.string.app_nfc_create_recovery_key);
        // The button labels are read through the application context from AppContextHolder,
        // falling back to AppUtils.getApplication() when the holder returns null, while the title
        // and tip come from the activity.
        Context appContext = AppContextHolder.INSTANCE.getContext();
        Context applicationContext = (appContext == null ? AppUtils.getApplication() : appContext).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        String positive = applicationContext.getString(R.string.app_nfc_create_now);
        Context appContext1 = AppContextHolder.INSTANCE.getContext();
        Context applicationContext1 = (appContext1 == null ? AppUtils.getApplication() : appContext1).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext1, "getApplicationContext(...)");
        String negative = applicationContext1.getString(R.string.skip);
        // Null is passed in the clear and register positions and dialogCache is never checked
        // here, so each call creates a new dialog.
        DialogWithIconUtil.INSTANCE.createDialog(activity, icon, title, descList, positive, negative, onCreate, onSkip, null, null, 16.0f, true);
    }

    public static void showSavedRecoveryKeyDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onSaved, Function1<? super AlertDialog, Unit> onNotYet) {
        Log.d("showSavedRecoveryKeyDialog", org.slf4j.helpers.c_2.j());
        int icon = R.drawable.icon_dialog_warn_blue;
        String title = activity.getString(R.string.app_nfc_saved_recovery_key_title);
        String positive = activity.getString(R.string.saved);
        String negative = activity.getString(R.string.app_nfc_not_yet);
        // A null description list gives a dialog with only icon, title and buttons; all strings
        // here come from the activity.
        DialogWithIconUtil.INSTANCE.createDialog(activity, icon, title, null, positive, negative, onSaved, onNotYet, null, null, 16.0f, true);
    }

    // ---------------------- NFC State Dialogs ----------------------
    public static void showNfcClosedDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onSettings, Function1<? super AlertDialog, Unit> onCancel) {
        Log.i("showNfcClosedDialog", org.slf4j.helpers.c_2.j());
        ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
        descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_closed_desc), ""));
        int icon = R.drawable.icon_dialog_warn;
        String title = activity.getString(R.string.app_nfc_closed_title);
        Context appContext = AppContextHolder.INSTANCE.getContext();
        Context applicationContext = (appContext == null ? AppUtils.getApplication() : appContext).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        String positive = applicationContext.getString(R.string.app_go_to_setting);
        // The positive label uses the null-fallback lookup, while the cancel label is read through
        // requireContext() on the holder.
        DialogWithIconUtil.INSTANCE.createDialog(activity, icon, title, descList, positive, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onSettings, onCancel, null, null, 16.0f, true);
    }

    /**
     * Returns the created dialog, or null when the "PasswordOrDeviceWrongDialog" key is already in
     * dialogCache; the title and description are resource ids chosen by the caller and resolved
     * through the activity.
     */
    public static AlertDialog showPasswordOrDeviceWrongDialog(FragmentActivity activity, int wrgPwdTitle, int wrgPwdDesc, Function1<? super AlertDialog, Unit> onOk) {
        Log.i("PasswordOrDeviceWrongDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        // A present key skips creation. Otherwise every cached entry is cleared first, then
        // createDialog gets the clear singleton and a register holding this same key string, which
        // must stay identical to the string checked here.
        if (!cache.map.containsKey("PasswordOrDeviceWrongDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil.DescBean(activity.getString(wrgPwdDesc), ""));
            return DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail, activity.getString(wrgPwdTitle), descList, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.ok), AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onOk, null, PasswordOrDeviceWrongDialogClear.INSTANCE,
                    new PasswordOrDeviceWrongDialogRegister("PasswordOrDeviceWrongDialog"), 16.0f, true);
        }
        return null;
    }

    public static void showNfcDeviceExistDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onOk) {
        Log.i("NfcDeviceExistDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        // Uses the same key guard as the wrong-password dialog, but returns nothing, so callers
        // cannot reach the created dialog.
        if (!cache.map.containsKey("NfcDeviceExistDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_card_device_exist_desc), ""));
            DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail,
                    activity.getString(R.string.app_nfc_card_device_exist_title), descList, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.ok), AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onOk, null,
                    NfcDeviceExistDialogClear.INSTANCE,
                    new NfcDeviceExistDialogRegister("NfcDeviceExistDialog"), 16.0f, true);
        }
    }

    public static void showDeviceNotSetupDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onOk) {
        Log.i("DeviceNotSetupDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        // Uses the same key guard with "DeviceNotSetupDialog", which also serves as the log tag.
        if (!cache.map.containsKey("DeviceNotSetupDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_card_not_added_desc), ""));
            DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail,
                    activity.getString(R.string.app_nfc_card_not_added_title), descList, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.ok), AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onOk, null,
                    DeviceNotSetupDialogClear.INSTANCE,
                    new DeviceNotSetupDialogRegister("DeviceNotSetupDialog"), 16.0f, true);
        }
    }

    public static void showDeviceSetupDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onOk, Function1<? super AlertDialog, Unit> onSkip) {
        Log.i("DeviceAddedDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        // The key "DeviceAddedDialog" matches the log tag rather than the method name; unlike the
        // other guarded dialogs, both callback positions are filled, with onSkip in the slot the
        // others leave null.
        if (!cache.map.containsKey("DeviceAddedDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_card_added_desc), ""));
            DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail,
                    activity.getString(R.string.app_nfc_card_added_title), descList,
                    activity.getString(R.string.app_nfc_recover_device), activity.getString(R.string.cancel), onOk,
                    onSkip, DeviceSetupDialogClear.INSTANCE,
                    new DeviceSetupDialogRegister("DeviceAddedDialog"), 16.0f, true);
        }
    }

    public static void showScanSuccessDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onOk) {
        Log.d("SuccessDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        // No description list is given; the title is the done string and only onOk gets a
        // callback.
        if (!cache.map.containsKey("SuccessDialog")) {
            cache.clear();
            DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_success, activity.getString(R.string.done),
                    null, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.ok), AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onOk, null, ScanSuccessDialogClear.INSTANCE,
                    new ScanSuccessDialogRegister("SuccessDialog"), 16.0f, true);
        }
    }

    public static void showIncompatibleDeviceDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onOk) {
        Log.i("IncompatibleDeviceDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        // Uses the same key guard with "IncompatibleDeviceDialog", whose name is also used for the
        // register.
        if (!cache.map.containsKey("IncompatibleDeviceDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_worng_card_desc), ""));
            DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail,
                    activity.getString(R.string.app_nfc_worng_card_title), descList, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.ok), AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onOk, null,
                    IncompatibleDeviceDialogClear.INSTANCE,
                    new IncompatibleDeviceDialogRegister("IncompatibleDeviceDialog"), 16.0f, true);
        }
    }

    public static void showFailToReadDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onOk) {
        Log.i("FailToReadDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        // Uses the same key guard with "FailToReadDialog"; the description is the default
        // fail-to-read text.
        if (!cache.map.containsKey("FailToReadDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_fail_to_read_default_desc), ""));
            DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail,
                    activity.getString(R.string.app_nfc_fail_to_read_default_title), descList, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.ok), AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onOk, null,
                    FailToReadDialogClear.INSTANCE,
                    new FailToReadDialogRegister("FailToReadDialog"), 16.0f, true);
        }
    }

    public static void showNfcNameConflictDialog(FragmentActivity activity, Function1<? super AlertDialog, Unit> onOk) {
        Log.i("showNfcNameConflictDialog", org.slf4j.helpers.c_2.j());
        // Has no key guard and passes null for clear and register, so repeated calls each create
        // another dialog.
        ArrayList<DialogWithIconUtil.DescBean> descList = new ArrayList<>();
        descList.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_card_device_name_conflict_desc), ""));
        DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail,
                activity.getString(R.string.app_nfc_card_device_name_conflict_title), descList, AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.ok), AppContextHolder.INSTANCE.requireContext().getApplicationContext().getString(com.elnolix.base.common.R.string.cancel), onOk, null,
                null, null, 16.0f, true);
    }
}
