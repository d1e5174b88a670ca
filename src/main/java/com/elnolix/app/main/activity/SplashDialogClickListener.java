package com.elnolix.app.main.activity;

import android.content.Intent;
import android.view.View;

import com.elnolix.android.files.coil.ViewClickTracker;

import com.elnolix.base.common.util.UserPreferences;

import dialogs.DialogCountdownTimer;

/**
 * Buttons of the privacy dialog on the splash screen: mode 0 declines and closes the app,
 * any other mode accepts and opens MainActivity.
 */
public final class SplashDialogClickListener implements View.OnClickListener {
    public final int mode;

    public SplashDialogClickListener(DialogCountdownTimer dialogCountdownTimer, SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.dialog = dialogCountdownTimer;
        this.activity = splashActivity;
    }

    public final DialogCountdownTimer dialog;
    public final SplashActivity activity;

    /**
     * Both modes dismiss the dialog before finishing the activity, so it is not left attached to a
     * finishing window.
     */
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SplashActivity splashActivity = this.activity;
        DialogCountdownTimer dialogCountdownTimer = this.dialog;
        switch (mode) {
            case 0:
                ViewClickTracker.trackClick(view);
                dialogCountdownTimer.dismiss();
                splashActivity.finish();
                return;
            default:
                ViewClickTracker.trackClick(view);
                dialogCountdownTimer.dismiss();
                // Acceptance is stored before MainActivity starts and before afterPrivacyAccepted
                // runs. The decline path never writes this flag.
                UserPreferences.putBoolean("dialog_privacy", true);
                Intent intent = new Intent(splashActivity, MainActivity.class);
                splashActivity.startActivity(intent);
                SplashActivity.afterPrivacyAccepted();
                // Finishing after startActivity drops the splash screen from the back stack, so
                // Back from MainActivity does not return to it.
                splashActivity.finish();
                return;
        }
    }
}
