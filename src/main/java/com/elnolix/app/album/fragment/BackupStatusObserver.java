/*
 * Reports a finished backup on an AlbumBackupHomeFragment in one of two modes, chosen by kind.
 * Kind 0 takes a DialogTipBean and, only while the fragment is resumed or flagged isBackground,
 * shows a dialog chosen by fail code: success with the copied count, no space, connect error or
 * other error. Any other kind takes an Integer status and, only while isBackground is set, posts a
 * success or a failure notification. Every dialog receives clearTip as its callbacks, which reach
 * the shared backup view model.
 */
package com.elnolix.app.album.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.elnolix.android.files.filejob.TransferInfo;
import com.elnolix.app.album.R;
import com.elnolix.app.album.bean.DialogTipBean;
import com.elnolix.app.album.helper.AlbumBackupDialogHelper;
import com.elnolix.kernel.util.DialogWithIconUtil;
import com.elnolix.app.album.helper.DismissAndThen;
import com.elnolix.app.album.helper.DismissOnly;
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper;
import com.tencent.mars.xlog.Log;

import app.notification.NotificationHelper;

import java.util.ArrayList;

public final class BackupStatusObserver implements Observer<Object> {
    public final int kind;
    public final AlbumBackupHomeFragment fragment;

    public BackupStatusObserver(AlbumBackupHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        AlbumBackupHomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // Shows the result dialog matching the fail code (1 means success).
                    DialogTipBean bean = (DialogTipBean) o;
                    FragmentActivity activity = fragment.requireActivity();
                    String msg = "isResumed: " + fragment.isResumed() + ", isBackground: " + fragment.isBackground;
                    Log.i("AlbumBackupStatusFragment", msg);
                    // With a null bean, or with a fragment neither resumed nor in the background,
                    // nothing is shown and the tip is not cleared.
                    if (bean != null && (fragment.isResumed() || fragment.isBackground)) {
                        int failCode = bean.getFailCode();
                        // Codes are routed as follows: 1 to the success dialog, 2 and 9 to the
                        // no-space dialog, 4 and 5 to the connect error dialog, and 100 to the
                        // other-error dialog. Any other code returns with no dialog.
                        if (failCode != 1) {
                            if (failCode != 2) {
                                if (failCode == 4 || failCode == 5) {
                                    AlbumBackupDialogHelper.showConnectErrorDialog(activity, new DismissAndThen(BackupStatusObserver::clearTip));
                                    return;
                                }
                                if (failCode != 9) {
                                    if (failCode != 100) {
                                        return;
                                    }
                                    AlbumBackupDialogHelper.showOtherErrorDialog(activity,
                                            DismissOnly.INSTANCE,
                                            BackupStatusObserver::clearTip);
                                    return;
                                }
                            }
                            AlbumBackupDialogHelper.showNoSpaceDialog(activity, bean,
                                    new DismissAndThen(BackupStatusObserver::clearTip),
                                    BackupStatusObserver::clearTip);
                        } else {
                            TransferInfo transferInfo = bean.getTransferInfo();
                            int completedCount;
                            if (transferInfo != null) {
                                // copiedCount is narrowed to int, and a missing transferInfo
                                // counts as 0. The count fills the formatted string and also goes
                                // in as plain text; for example, 12 gives the string resource with
                                // 12 and "12".
                                completedCount = (int) transferInfo.copiedCount;
                            } else {
                                completedCount = 0;
                            }
                            ArrayList list = new ArrayList<>();
                            list.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_album_items_num_backed_up,
                                    Integer.valueOf(completedCount)), String.valueOf(completedCount)));
                            // This dialog has OK and cancel labels, and clearTip is passed both
                            // wrapped in DismissAndThen and on its own.
                            DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_success,
                                    activity.getString(R.string.app_album_backup_completed_dialog_title), list, activity.getString(com.elnolix.sdk.widget.R.string.ok),
                                    activity.getString(com.elnolix.sdk.widget.R.string.cancel), new DismissAndThen(BackupStatusObserver::clearTip), null, BackupStatusObserver::clearTip, null, 16.0F, true);
                        }
                    }
                    return;
                }
            default:
                {
                    // Notifies about the backup result while the page is in the background.
                    int status = o == null ? -1 : (Integer) o;
                    // The statuses mirror kind 0's fail codes. Status 1 shows the success text
                    // with 294. The codes 2, 4, 5, 9 and 100 show the failure text with 295.
                    // Anything else does nothing.
                    if (status != 1) {
                        if ((status == 2 || status == 4 || status == 5 || status == 9 || status == 100)
                                && fragment.isBackground) {
                            Context context = fragment.requireContext();
                            String text = fragment.getString(R.string.app_album_backup_fail_tip);
                            NotificationHelper.show(context, text, "", 295);
                        }
                    } else if (fragment.isBackground) {
                        Context context = fragment.requireContext();
                        String text = fragment.getString(R.string.app_album_backup_success_tip);
                        NotificationHelper.show(context, text, "", 294);
                    }
                    return;
                }
        }
    }

    /** A result dialog closed: the tip is cleared so it is not shown again. */
    private static kotlin.Unit clearTip() {
        BackupPhotosViewModelHelper.backupPhotosViewModel.getValue().clearTip();
        return kotlin.Unit.INSTANCE;
    }
}
