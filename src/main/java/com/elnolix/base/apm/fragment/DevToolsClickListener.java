/*
 * Handles clicks on the developer-tools screen: a single listener class serves several buttons,
 * and the type code given at construction picks the action in onClick. Every branch first reads
 * DevelopToolKitFragment.defaultCode and records the click through ViewClickTracker, then acts
 * through the owning fragment's activity or context. Navigation and NFC reading go through
 * services looked up from ServiceRouter, while the fallback branch builds an alert dialog whose
 * confirm button is wired to CrashTriggerListener.
 */
package com.elnolix.base.apm.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.base.apm.R;
import com.elnolix.base.router.service.IBaseCommonService;
import com.elnolix.base.router.service.INfcReaderService;

import router.ServiceRouter;

public final class DevToolsClickListener implements View.OnClickListener {

    /**
     * Selects the action: 0 goes back, 1 opens the environment switch, 2 opens send-log, 3 starts NFC
     * reading. Any other value shows the crash-test dialog.
     */
    public final int type;
    /**
     * Supplies the activity and context each branch needs; requireActivity and requireContext
     * throw IllegalStateException if the fragment is not attached when the click arrives.
     */
    public final DevelopToolKitFragment fragment;

    public DevToolsClickListener(DevelopToolKitFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                int code = DevelopToolKitFragment.defaultCode;
                ViewClickTracker.trackClick(view);
                // Going back goes through the activity's own onBackPressed handling, so the
                // activity decides whether a fragment is popped or it finishes.
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 1: {
                int code = DevelopToolKitFragment.defaultCode;
                ViewClickTracker.trackClick(view);
                ServiceRouter.getInstance();
                ((IBaseCommonService) ServiceRouter.getService(IBaseCommonService.class)).navigateTo(fragment.requireActivity(), EnvironmentSwitchFragment.class);
                break;
            }
            case 2: {
                int code = DevelopToolKitFragment.defaultCode;
                ViewClickTracker.trackClick(view);
                ServiceRouter.getInstance();
                ((IBaseCommonService) ServiceRouter.getService(IBaseCommonService.class)).navigateTo(fragment.requireActivity(), SendLogFragment.class);
                break;
            }
            case 3: {
                int code = DevelopToolKitFragment.defaultCode;
                ViewClickTracker.trackClick(view);
                ServiceRouter.getInstance();
                // The service is looked up again on every click instead of being cached in the
                // listener.
                INfcReaderService service = (INfcReaderService) ServiceRouter.getService(INfcReaderService.class);
                FragmentActivity wrapper = fragment.requireActivity();
                // The intent of the activity returned by requireActivity() is passed along together with that
                // activity.
                Intent intent = fragment.requireActivity().getIntent();
                service.startReading(wrapper, intent);
                break;
            }
            default: {
                int code = DevelopToolKitFragment.defaultCode;
                ViewClickTracker.trackClick(view);
                // Apm crash trigger
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), 0);
                int title = R.string.test_crash_report;
                builder.setTitle(title);
                builder.setMessage(R.string.test_crash_report_message);
                // Cancel gets a null listener, so it only closes the dialog; only the positive
                // button crashes the app.
                builder.setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.trigger_now, new CrashTriggerListener())
                        .create().show();
                break;
            }
        }
    }
}
