package com.elnolix.app.main.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Result callback of MainActivity (mode 0) or HomeFragment; the result itself is not used. */
public final class MainResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int mode;

    public MainResultCallback(int mode) {
        this.mode = mode;
    }

    /**
     * The ActivityResult is ignored in both modes.
     */
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
