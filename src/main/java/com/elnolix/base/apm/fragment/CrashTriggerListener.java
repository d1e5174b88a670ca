/*
 * Throws a RuntimeException on any dialog click it receives, crashing the app; its message marks
 * this as a test crash.
 */
package com.elnolix.base.apm.fragment;

public final class CrashTriggerListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        int code = DevelopToolKitFragment.defaultCode;
        throw new RuntimeException("Crashlytics test crash from DevelopToolKitFragment");
    }
}
