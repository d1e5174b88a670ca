/*
 * Builds the confirmation and error dialogs for album backup on top of the shared dialog
 * utilities, and keeps no state of its own. The quit confirmation goes through
 * DialogUtilsKt.showDialog$default, with onConfirm wrapped in DismissAndThen and DismissOnly as
 * the other action. Each of the three error dialogs logs an error entry, builds a fresh list of
 * DescBean rows and passes it to DialogWithIconUtil.createDialog with an icon and a title. Each
 * row is a text plus a highlight text. The callers' button and close callbacks go straight through
 * to the dialog.
 */
package com.elnolix.app.album.helper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.elnolix.android.files.filejob.TransferInfo;
import com.elnolix.app.album.R;
import com.elnolix.app.album.bean.DialogTipBean;
import com.elnolix.kernel.util.DialogUtilsKt;
import com.elnolix.kernel.util.DialogWithIconUtil;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.helpers.c_2;

public final class AlbumBackupDialogHelper {
   /**
    * Shows the quit-confirmation tip. The caller's onConfirm is handed to the dialog only inside a
    * DismissAndThen wrapper, and DismissOnly is passed as the second action.
    */
   public static void showBackupDialog(FragmentActivity activity, Function0 onConfirm) {
      String tip = activity.getString(R.string.app_album_quit_confirm_tip);
      // Kotlin null check: this throws before any dialog is built if getString returned null.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tip, "getString(...)");
      DialogUtilsKt.showDialog$default(activity, tip, null, new DismissAndThen(onConfirm), DismissOnly.INSTANCE, 28);
   }

   /**
    * Connection-error dialog with the warning icon and a single row. Only the button callback is
    * wired here; the close slot is null, unlike the other two error dialogs.
    */
   public static void showConnectErrorDialog(Activity activity, Function1 onButtonClick) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
      Log.e("AlbumBackupDialogHelper-showConnectErrorDialog", c_2.j());
      ArrayList list = new ArrayList<>();
      list.add(new DialogWithIconUtil.DescBean(activity.getString(R.string.app_album_connection_error_dialog_tip), ""));
      // The only entry has an empty highlight string. All three createDialog calls here pass the
      // default ok/cancel texts, text size and cancelable, and no cancel button.
      DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_warn, activity.getString(R.string.app_album_connection_error_title), list, activity.getString(com.elnolix.sdk.widget.R.string.ok), activity.getString(com.elnolix.sdk.widget.R.string.cancel), onButtonClick, null, null, null, 16.0F, true);
   }

   /**
    * Insufficient-space dialog. Whether it has a row depends on tipBean.isShowDialogTip(), and
    * failCode picks the title. Both button and close callbacks are forwarded.
    */
   public static void showNoSpaceDialog(FragmentActivity activity, DialogTipBean tipBean, Function1 onButtonClick, Function0 onClose) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipBean, "tipBean");
      Log.e("AlbumBackupDialogHelper-showNoSpaceDialog", c_2.j());
      ArrayList list;
      if (tipBean.isShowDialogTip()) {
         list = new ArrayList<>();
         String tipFormat = activity.getString(R.string.app_album_backed_up_tip);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tipFormat, "getString(...)");
         Object[] tipArgs = new Object[2];
         TransferInfo transferInfo = tipBean.getTransferInfo();
         // getTransferInfo() is read again for each argument. When it is null, both counts fall
         // back to 0 and are shown as the text "0".
         tipArgs[0] = String.valueOf(transferInfo != null ? transferInfo.copiedCount : 0);
         TransferInfo transferInfo1 = tipBean.getTransferInfo();
         tipArgs[1] = String.valueOf(transferInfo1 != null ? transferInfo1.fileCount : 0);
         // Example: copiedCount 3 and fileCount 10 reach the format as "3" and "10", in that
         // order, so the resource needs two string placeholders. Arrays.copyOf passes a new
         // two-element array as the varargs.
         String tip = String.format(tipFormat, Arrays.copyOf(tipArgs, 2));
         String highlightFormat = activity.getString(R.string.app_album_backed_up_tip_highlight);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(highlightFormat, "getString(...)");
         Object[] highlightArgs = new Object[2];
         TransferInfo transferInfo2 = tipBean.getTransferInfo();
         highlightArgs[0] = String.valueOf(transferInfo2 != null ? transferInfo2.copiedCount : 0);
         TransferInfo transferInfo3 = tipBean.getTransferInfo();
         highlightArgs[1] = String.valueOf(transferInfo3 != null ? transferInfo3.fileCount : 0);
         // The highlight is built from the same two counts by a separate format resource, and
         // becomes the second field of the only row.
         String highlight = String.format(highlightFormat, Arrays.copyOf(highlightArgs, 2));
         list.add(new DialogWithIconUtil.DescBean(tip, highlight));
      } else {
         // With the tip hidden, an empty row list is passed, so the dialog is given only the icon,
         // the title and the buttons.
         list = new ArrayList<>();
      }

      // A failCode of exactly 2 selects the drive-space title. Any other code selects the
      // phone-space title.
      String title = tipBean.getFailCode() == 2
            ? activity.getString(R.string.app_album_insufficient_drive_space_dialog_tip)
            : activity.getString(R.string.app_album_insufficient_phone_space_dialog_tip);

      kotlin.jvm.internal.Intrinsics.checkNotNull(title);
      DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail, title, list, activity.getString(com.elnolix.sdk.widget.R.string.ok), activity.getString(com.elnolix.sdk.widget.R.string.cancel), onButtonClick, null, onClose, null, 16.0F, true);
   }

   /**
    * Write-error dialog with two fixed rows, read-only first and then file-in-use, each with its
    * own highlight string. Both callbacks are forwarded.
    */
   public static void showOtherErrorDialog(Activity activity, Function1 onButtonClick, Function0 onClose) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
      Log.e("AlbumBackupDialogHelper-showOtherErrorDialog", c_2.j());
      ArrayList list = new ArrayList<>();
      DialogWithIconUtil.DescBean readOnlyBean = new DialogWithIconUtil.DescBean(activity.getString(R.string.app_album_read_only_dialog_tip), activity.getString(R.string.app_album_read_only_dialog_tip_highlight));
      DialogWithIconUtil.DescBean fileInUseBean = new DialogWithIconUtil.DescBean(activity.getString(R.string.app_album_file_in_use_dialog_tip), activity.getString(R.string.app_album_file_in_use_dialog_tip_highlight));
      list.add(readOnlyBean);
      list.add(fileInUseBean);
      DialogWithIconUtil.INSTANCE.createDialog(activity, R.drawable.icon_dialog_fail, activity.getString(R.string.app_album_write_error_title), list, activity.getString(com.elnolix.sdk.widget.R.string.ok), activity.getString(com.elnolix.sdk.widget.R.string.cancel), onButtonClick, null, onClose, null, 16.0F, true);
   }
}
