package com.elnolix.app.nfcreader.helper;

import R5.l_2;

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

import com.elnolix.app.nfcreader.AppResources;
import com.elnolix.kernel.util.DialogWithIconUtil;
import com.elnolix.kernel.util.DialogWithIconUtil$DescBean;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.n_2;
import kotlin.text.o_2;

/**
 * Builds the NFC reader's dialogs and their styled message text. All show* dialogs except the
 * recovery-key and name-conflict ones share one static cache keyed by a tag string.
 */
public final class NfcDialogHelper {

    /**
     * Process-wide and static, so a tag recorded from one activity also blocks the same dialog in
     * another activity.
     */
    public static final DialogMap dialogCache = new DialogMap();

    /**
     * Appends content after a separator that depends on the locale. Example in English: "Lock"
     * then "and" gives "Lock and". In zh, ja or ko the pieces are joined with no space.
     */
    public static void appendSpaced(SpannableStringBuilder builder, FragmentActivity activity, CharSequence content) {
        if (n_2.t0(content)) return;
        // A separator is only needed when the builder already holds text.
        if (builder.length() > 0) {
            if (builder.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // No separator is added right after a newline, so a new line never starts with a
            // space.
            if (builder.charAt(o_2.B0(builder)) != '\n') {
                // The first entry of the default LocaleList is the user's primary locale. The
                // activity's configuration locale is used only when that entry is null.
                Locale locale = LocaleList.getDefault().get(0);
                if (locale == null) locale = activity.getResources().getConfiguration().getLocales().get(0);
                // Languages written without spaces between words
                String spaceSeparator = J5.b_2.Z0(new String[]{"zh", "ja", "ko"}).contains(locale.getLanguage()) ? "" : " ";
                builder.append(spaceSeparator);
            }
        }
        builder.append(content);
    }

    /**
     * Sets at most one span, at the index the search returns. A negative start means no span is
     * set.
     */
    public static void applySpan(SpannableStringBuilder builder, String targetText, CharacterStyle span) {
        if (n_2.t0(targetText)) return;
        int start = o_2.F0(builder, targetText, 0, false, 6);
        if (start < 0) return;
        int end = start + targetText.length();
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge later is not pulled into the
        // span.
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The two spans are separate objects, because one span instance cannot be attached twice.
     */
    public static SpannableStringBuilder buildHighlightedText(FragmentActivity activity, String fullText, String targetText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        applySpan(builder, targetText, new StyleSpan(Typeface.BOLD));
        applySpan(builder, targetText, new ForegroundColorSpan(activity.getColor(AppResources.color.color_text_1)));
        return builder;
    }

    /**
     * Maps the attempt count to an escalating lock time: 6→1 min, 7→5 min, 8→15 min, 9→1 h, 10→3
     * h, 11→12 h, 12→24 h. Any other count gets the text with no countdown.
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
        if (countdownUnit instanceof Minutes) {
            Minutes minutes = (Minutes) countdownUnit;
            int num = minutes.value;
            // The singular string is used only when the value is exactly 1. Example: tries 9 gives
            // Hours(1), so the "hour" string is used.
            int resId = num == 1 ? AppResources.string.app_nfc_try_again_minute : AppResources.string.app_nfc_try_again_minutes;
            String template = activity.getString(resId, num);
            L5.a_2.j(template, "getString(...)");
            // Highlights the first place the digits appear in the translated text. For 15 minutes
            // that is "15".
            countContent = buildHighlightedText(activity, template, String.valueOf(minutes.value));
        } else if (countdownUnit instanceof Hours) {
            Hours hours = (Hours) countdownUnit;
            int num = hours.value;
            int resId = (num == 1) ? AppResources.string.app_nfc_try_again_hour : AppResources.string.app_nfc_try_again_hours;
            String template = activity.getString(resId, num);
            L5.a_2.j(template, "getString(...)");
            countContent = buildHighlightedText(activity, template, String.valueOf(hours.value));
        } else {
            if (countdownUnit != null) {
                throw new NoWhenBranchMatchedException();
            }
            countContent = activity.getString(AppResources.string.app_nfc_lock_desc_no_countdown_v2);
            L5.a_2.j(countContent, "getString(...)");
        }

        // Produces the header line, a newline, then the countdown sentence.
        SpannableStringBuilder fullMessage = (SpannableStringBuilder) new SpannableStringBuilder()
                .append(activity.getString(AppResources.string.app_nfc_too_many_attempts))
                .append("\n")
                .append(countContent);
        L5.a_2.j(fullMessage, "append(...)");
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
            l_2 onPositive
    ) {
        // The view is inflated with a null parent, so the dialog's own window hosts it.
        View dialogView = LayoutInflater.from(activity).inflate(AppResources.layout.dialog_nfc_security_lock, null);

        // Set dialog margin = 24dp
        ViewGroup.LayoutParams lp = dialogView.findViewById(AppResources.id.dialog_root_view).getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        // Converts 24dp to pixels and truncates. Example: density 2.75 gives 66px.
        int margin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        if (marginParams != null) marginParams.leftMargin = margin;
        if (marginParams != null) marginParams.rightMargin = margin;

        // Set texts
        ((TextView) dialogView.findViewById(AppResources.id.dialogTitle)).setText(title);
        ((TextView) dialogView.findViewById(AppResources.id.dialogDesc)).setText(desc);

        TextView warningView = dialogView.findViewById(AppResources.id.dialogWarning);
        // A null warning hides the view rather than showing an empty line.
        if (warning == null || n_2.t0(warning)) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(warning);
        }

        TextView countdownView = dialogView.findViewById(AppResources.id.dialogCountdown);
        // When showCountdown is false the view is hidden and countdownText is ignored.
        if (showCountdown) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(countdownText);
        } else {
            countdownView.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);

        // The transparent window background lets the inflated layout's own background and margins
        // show.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialogView.findViewById(AppResources.id.dialogPositiveButton)
                .setOnClickListener(new DialogButtonClickListener(onPositive, dialog, 0));

        return dialog;
    }

    // ---------------------- Utils ----------------------
    public static String formatCountdown(long millis) {
        // Partial seconds are dropped by the integer division. Example: 3,723,500 ms is 3723 s,
        // which gives "01:01:03".
        long totalSeconds = D0.b_2.o(millis / 1000L, 0L);
        // Hours are not wrapped at 24. Example: 90,000,000 ms gives "25:00:00".
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Returns null unless 1 to 3 attempts remain, which means tries 10 to 12. Example: tries 11
     * gives 2 left, and "2" is bolded.
     */
    public static SpannableStringBuilder buildAttemptsLeftWarning(FragmentActivity activity, int tries) {
        int attemptsLeft = 13 - tries;
        if (attemptsLeft < 1 || attemptsLeft >= 4) return null;

        // The one-attempt message is a single string. Its number and key phrases are bolded where
        // they first appear within it.
        if (attemptsLeft == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(activity.getString(AppResources.string.app_nfc_lock_warning_single));
            applySpan(builder, String.valueOf(attemptsLeft), new StyleSpan(Typeface.BOLD));

            String lockWarning = activity.getString(AppResources.string.app_nfc_lock_warning);
            L5.a_2.j(lockWarning, "getString(...)");
            applySpan(builder, lockWarning, new StyleSpan(Typeface.BOLD));

            String eraseData = activity.getString(AppResources.string.app_nfc_erase_data);
            L5.a_2.j(eraseData, "getString(...)");
            applySpan(builder, eraseData, new StyleSpan(Typeface.BOLD));

            return builder;
        } else {
            // The multi-attempt message is built from separate pieces so that spacing between them
            // follows the locale.
            SpannableStringBuilder fullMessage = new SpannableStringBuilder();
            String fullText = activity.getString(AppResources.string.app_nfc_attempts_left_warning, attemptsLeft);
            L5.a_2.j(fullText, "getString(...)");

            String attemptsText = String.valueOf(attemptsLeft);
            SpannableStringBuilder attemptsSpanned = new SpannableStringBuilder(fullText);
            applySpan(attemptsSpanned, attemptsText, new StyleSpan(Typeface.BOLD));

            fullMessage.append(attemptsSpanned);
            // The newline means appendSpaced adds no space before the lock warning.
            fullMessage.append("\n");

            String lockWarning = activity.getString(AppResources.string.app_nfc_lock_warning);
            L5.a_2.j(lockWarning, "getString(...)");
            SpannableStringBuilder lockWarningSpanned = new SpannableStringBuilder(lockWarning);
            // The length check matters because a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span throws.
            if (lockWarningSpanned.length() > 0) lockWarningSpanned.setSpan(new StyleSpan(Typeface.BOLD), 0, lockWarningSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appendSpaced(fullMessage, activity, lockWarningSpanned);

            String andStr = activity.getString(AppResources.string.app_common_and);
            L5.a_2.j(andStr, "getString(...)");
            appendSpaced(fullMessage, activity, andStr);

            String eraseData = activity.getString(AppResources.string.app_nfc_erase_data);
            L5.a_2.j(eraseData, "getString(...)");
            SpannableStringBuilder eraseSpanned = new SpannableStringBuilder(eraseData);
            if (eraseSpanned.length() > 0) eraseSpanned.setSpan(new StyleSpan(Typeface.BOLD), 0, eraseSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appendSpaced(fullMessage, activity, eraseSpanned);

            return fullMessage;
        }
    }

    // ---------------------- Recovery Key Dialog ----------------------
    public static void showCreateRecoveryKeyDialog(FragmentActivity activity, l_2 onCreate, l_2 onSkip) {
        Log.d("showCreateRecoveryKeyDialog", org.slf4j.helpers.c_2.j());
        ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
        descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_create_recovery_key_dialog_tip), ""));
        int icon = AppResources.drawable.icon_create_recovery_key;
        String title = activity.getString(AppResources.string.app_nfc_create_recovery_key);
        Context appContext = D0.b_2.f;
        // Button labels come from the application context, not from the activity.
        Context applicationContext = (appContext == null ? j8.k_2.w() : appContext).getApplicationContext();
        L5.a_2.j(applicationContext, "getApplicationContext(...)");
        String positive = applicationContext.getString(AppResources.string.app_nfc_create_now);
        Context appContext1 = D0.b_2.f;
        Context applicationContext1 = (appContext1 == null ? j8.k_2.w() : appContext1).getApplicationContext();
        L5.a_2.j(applicationContext1, "getApplicationContext(...)");
        String negative = applicationContext1.getString(AppResources.string.skip);
        DialogWithIconUtil.createDialog(activity, icon, title, descList, positive, negative, onCreate, onSkip, null, null, 14.0f, 5312);
    }

    public static void showSavedRecoveryKeyDialog(FragmentActivity activity, l_2 onSaved, l_2 onNotYet) {
        Log.d("showSavedRecoveryKeyDialog", org.slf4j.helpers.c_2.j());
        int icon = AppResources.drawable.icon_dialog_warn_blue;
        String title = activity.getString(AppResources.string.app_nfc_saved_recovery_key_title);
        String positive = activity.getString(AppResources.string.saved);
        String negative = activity.getString(AppResources.string.app_nfc_not_yet);
        DialogWithIconUtil.createDialog(activity, icon, title, null, positive, negative, onSaved, onNotYet, null, null, 0.0f, 23752);
    }

    // ---------------------- NFC State Dialogs ----------------------
    public static void showNfcClosedDialog(FragmentActivity activity, l_2 onSettings, l_2 onCancel) {
        Log.i("showNfcClosedDialog", org.slf4j.helpers.c_2.j());
        ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
        descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_closed_desc), ""));
        int icon = AppResources.drawable.icon_dialog_warn;
        String title = activity.getString(AppResources.string.app_nfc_closed_title);
        Context appContext = D0.b_2.f;
        Context applicationContext = (appContext == null ? j8.k_2.w() : appContext).getApplicationContext();
        L5.a_2.j(applicationContext, "getApplicationContext(...)");
        String positive = applicationContext.getString(AppResources.string.app_go_to_setting);
        DialogWithIconUtil.createDialog(activity, icon, title, descList, positive, null, onSettings, onCancel, null, null, 0.0f, 21728);
    }

    /**
     * Returns null, and shows nothing, while the cache already holds this tag. Otherwise the cache
     * is cleared first and the new dialog is returned.
     */
    public static AlertDialog showPasswordOrDeviceWrongDialog(FragmentActivity activity, int wrgPwdTitle, int wrgPwdDesc, l_2 onOk) {
        Log.i("PasswordOrDeviceWrongDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        if (!cache.dialogs.containsKey("PasswordOrDeviceWrongDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil$DescBean(activity.getString(wrgPwdDesc), ""));
            return DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_fail, activity.getString(wrgPwdTitle), descList,
                    null, null, onOk, null, NfcDialogHelper$showPasswordOrDeviceWrongDialog$dialog$1.INSTANCE,
                    new NfcDialogHelper$showPasswordOrDeviceWrongDialog$dialog$2("PasswordOrDeviceWrongDialog"), 0.0f, 18160);
        }
        return null;
    }

    /**
     * Uses the same cache pattern as above: a repeat call is ignored while its tag is present.
     */
    public static void showNfcDeviceExistDialog(FragmentActivity activity, l_2 onOk) {
        Log.i("NfcDeviceExistDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        if (!cache.dialogs.containsKey("NfcDeviceExistDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_card_device_exist_desc), ""));
            DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_fail,
                    activity.getString(AppResources.string.app_nfc_card_device_exist_title), descList, null, null, onOk, null,
                    NfcDialogHelper$showNfcDeviceExistDialog$dialog$1.INSTANCE,
                    new NfcDialogHelper$showNfcDeviceExistDialog$dialog$2("NfcDeviceExistDialog"), 0.0f, 18160);
        }
    }

    public static void showDeviceNotSetupDialog(FragmentActivity activity, l_2 onOk) {
        Log.i("DeviceNotSetupDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        if (!cache.dialogs.containsKey("DeviceNotSetupDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_card_not_added_desc), ""));
            DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_fail,
                    activity.getString(AppResources.string.app_nfc_card_not_added_title), descList, null, null, onOk, null,
                    NfcDialogHelper$showDeviceNotSetupDialog$dialog$1.INSTANCE,
                    new NfcDialogHelper$showDeviceNotSetupDialog$dialog$2("DeviceNotSetupDialog"), 0.0f, 18160);
        }
    }

    public static void showDeviceSetupDialog(FragmentActivity activity, l_2 onOk, l_2 onSkip) {
        Log.i("DeviceAddedDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        if (!cache.dialogs.containsKey("DeviceAddedDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_card_added_desc), ""));
            DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_fail,
                    activity.getString(AppResources.string.app_nfc_card_added_title), descList,
                    activity.getString(AppResources.string.app_nfc_recover_device), activity.getString(AppResources.string.cancel), onOk,
                    onSkip, NfcDialogHelper$showDeviceSetupDialog$dialog$1.INSTANCE,
                    new NfcDialogHelper$showDeviceSetupDialog$dialog$2("DeviceAddedDialog"), 0.0f, 17600);
        }
    }

    public static void showScanSuccessDialog(FragmentActivity activity, l_2 onOk) {
        Log.d("SuccessDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        if (!cache.dialogs.containsKey("SuccessDialog")) {
            cache.clear();
            DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_success, activity.getString(AppResources.string.done),
                    null, null, null, onOk, null, NfcDialogHelper$showScanSuccessDialog$dialog$1.INSTANCE,
                    new NfcDialogHelper$showScanSuccessDialog$dialog$2("SuccessDialog"), 0.0f, 26360);
        }
    }

    public static void showIncompatibleDeviceDialog(FragmentActivity activity, l_2 onOk) {
        Log.i("IncompatibleDeviceDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        if (!cache.dialogs.containsKey("IncompatibleDeviceDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_worng_card_desc), ""));
            DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_fail,
                    activity.getString(AppResources.string.app_nfc_worng_card_title), descList, null, null, onOk, null,
                    NfcDialogHelper$showIncompatibleDeviceDialog$dialog$1.INSTANCE,
                    new NfcDialogHelper$showIncompatibleDeviceDialog$dialog$2("IncompatibleDeviceDialog"), 0.0f, 18160);
        }
    }

    public static void showFailToReadDialog(FragmentActivity activity, l_2 onOk) {
        Log.i("FailToReadDialog", org.slf4j.helpers.c_2.j());
        DialogMap cache = dialogCache;
        if (!cache.dialogs.containsKey("FailToReadDialog")) {
            cache.clear();
            ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
            descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_fail_to_read_default_desc), ""));
            DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_fail,
                    activity.getString(AppResources.string.app_nfc_fail_to_read_default_title), descList, null, null, onOk, null,
                    NfcDialogHelper$showFailToReadDialog$dialog$1.INSTANCE,
                    new NfcDialogHelper$showFailToReadDialog$dialog$2("FailToReadDialog"), 0.0f, 18160);
        }
    }

    /**
     * Not cached, so repeated calls stack dialogs.
     */
    public static void showNfcNameConflictDialog(FragmentActivity activity, l_2 onOk) {
        Log.i("showNfcNameConflictDialog", org.slf4j.helpers.c_2.j());
        ArrayList<DialogWithIconUtil$DescBean> descList = new ArrayList<>();
        descList.add(new DialogWithIconUtil$DescBean(activity.getString(AppResources.string.app_nfc_card_device_name_conflict_desc), ""));
        DialogWithIconUtil.createDialog(activity, AppResources.drawable.icon_dialog_fail,
                activity.getString(AppResources.string.app_nfc_card_device_name_conflict_title), descList, null, null, onOk, null,
                null, null, 0.0f, 22256);
    }
}
