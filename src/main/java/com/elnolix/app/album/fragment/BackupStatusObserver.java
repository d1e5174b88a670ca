package com.elnolix.app.album.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.T_2;

import com.elnolix.android.files.filejob.TransferInfo;
import com.elnolix.app.album.R;
import com.elnolix.app.album.bean.DialogTipBean;
import com.elnolix.app.album.helper.AlbumBackupDialogHelper;
import com.elnolix.kernel.util.DialogWithIconUtil$DescBean;
import com.elnolix.kernel.util.IconDialogHelper;
import com.tencent.mars.xlog.Log;

import app.notification.NotificationHelper;

import java.util.ArrayList;

/**
 * Watches backup results, with the stream picked by kind. Kind 0 receives DialogTipBean values and
 * shows dialogs. Any other kind receives Integer status codes and posts notifications.
 */
public final class BackupStatusObserver implements T_2 {
    public final int kind;
    public final AlbumBackupHomeFragment fragment;

    public BackupStatusObserver(AlbumBackupHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void b(Object o) {
        int kind = this.kind;
        AlbumBackupHomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // Shows the result dialog matching the fail code (1 means success).
                    DialogTipBean bean = (DialogTipBean) o;
                    FragmentActivity activity = fragment.W();
                    String msg = "isResumed: " + fragment.isResumed + ", isBackground: " + fragment.isBackground;
                    Log.i("AlbumBackupStatusFragment", msg);
                    // Results arriving while the page is neither resumed nor in the background are
                    // dropped without a dialog.
                    if (fragment.isResumed || fragment.isBackground) {
                        int failCode = bean.getFailCode();
                        // Codes 1 and 100 each get their own dialog: 1 success with the completed
                        // count, 100 other error. Codes 2 and 9 share the no-space dialog, and
                        // codes 4 and 5 share the connection error dialog. Any other code shows
                        // nothing.
                        if (failCode != 1) {
                            if (failCode != 2) {
                                if (failCode == 4 || failCode == 5) {
                                    AlbumBackupHomeFragment$setBackupStatusView$7 onDismiss = AlbumBackupHomeFragment$setBackupStatusView$7.INSTANCE;
                                    AlbumBackupHomeFragment$setBackupStatusView$8 onAction = new AlbumBackupHomeFragment$setBackupStatusView$8(fragment);
                                    Log.e("AlbumBackupDialogHelper-showConnectErrorDialog", org.slf4j.helpers.c_2.j());
                                    ArrayList list = new ArrayList<>();
                                    list.add(new DialogWithIconUtil$DescBean(activity.getString(R.string.app_album_connection_error_dialog_tip),
                                            ""));
                                    IconDialogHelper.showDialog(activity, R.drawable.icon_dialog_warn,
                                            activity.getString(R.string.app_album_connection_error_title), list, null,
                                            null, onDismiss, null, onAction, null, 0.0F, 30448);
                                    return;
                                }
                                if (failCode != 9) {
                                    if (failCode != 100) {
                                        return;
                                    }
                                    AlbumBackupDialogHelper.showOtherErrorDialog(activity,
                                            AlbumBackupHomeFragment$setBackupStatusView$5.INSTANCE,
                                            new AlbumBackupHomeFragment$setBackupStatusView$6(fragment));
                                    return;
                                }
                            }
                            AlbumBackupDialogHelper.showNoSpaceDialog(activity, bean,
                                    new AlbumBackupHomeFragment$setBackupStatusView$3(fragment),
                                    new AlbumBackupHomeFragment$setBackupStatusView$4(fragment));
                        } else {
                            TransferInfo transferInfo = bean.getTransferInfo();
                            int completedCount;
                            if (transferInfo != null) {
                                completedCount = transferInfo.completedCount;
                            } else {
                                // A result without transfer info reports 0 backed-up items.
                                completedCount = 0;
                            }
                            AlbumBackupHomeFragment$setBackupStatusView$1 onDismiss = AlbumBackupHomeFragment$setBackupStatusView$1.INSTANCE;
                            AlbumBackupHomeFragment$setBackupStatusView$2 onAction = new AlbumBackupHomeFragment$setBackupStatusView$2(fragment);
                            ArrayList list = new ArrayList<>();
                            list.add(new DialogWithIconUtil$DescBean(activity.getString(R.string.app_album_items_num_backed_up,
                                    Integer.valueOf(completedCount)), String.valueOf(completedCount)));
                            IconDialogHelper.showDialog(activity, R.drawable.icon_dialog_success,
                                    activity.getString(R.string.app_album_backup_completed_dialog_title), list, null,
                                    null, onDismiss, null, onAction, null, 0.0F, 30448);
                        }
                    }
                    return;
                }
            default:
                {
                    // Notifies about the backup result while the page is in the background.
                    int status = (Integer) o;
                    // Notifications are posted only while in the background. Success passes 294,
                    // and the failure codes 2, 4, 5, 9 and 100 pass 295. These codes should stay
                    // in step with the dialog branch above. Any other status posts nothing.
                    if (status != 1) {
                        if ((status == 2 || status == 4 || status == 5 || status == 9 || status == 100)
                                && fragment.isBackground) {
                            Context context = fragment.X();
                            String text = fragment.u(R.string.app_album_backup_fail_tip);
                            NotificationHelper.show(context, text, "", 295);
                        }
                    } else if (fragment.isBackground) {
                        Context context = fragment.X();
                        String text = fragment.u(R.string.app_album_backup_success_tip);
                        NotificationHelper.show(context, text, "", 294);
                    }
                    return;
                }
        }
    }
}
