/*
 * Runs when an activity result comes back to BackupHomeFragment. It closes any open create-folder
 * dialog and redraws the destination card from the selected destination StorageItem: shadow
 * colour, enabled and unselected state, title, free-space text and a visible delete icon tied to
 * ClearDestinationClickListener. The activity result itself is not read. Any failure while binding
 * is logged rather than thrown, so the card can be left partly updated.
 */
package com.elnolix.app.filemanager.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.elnolix.android.files.navigation.StorageItem;
import com.elnolix.app.filemanager.R;
import com.tencent.mars.xlog.Log;

import app.router.AppContextHolder;
import app.support2.AppUtils;

import java.util.Arrays;

public final class StorageItemBinder implements ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public final BackupHomeFragment fragment;

    public StorageItemBinder(BackupHomeFragment backupHomeFragment) {
        this.fragment = backupHomeFragment;
    }

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult obj) {
        BackupHomeFragment backupHomeFragment = this.fragment;
        // The create-folder dialog, if one is open, is closed before the card is redrawn.
        CreateBackupFolderFragment createFolderFragment = backupHomeFragment.createFolderFragment;
        if (createFolderFragment != null) {
            createFolderFragment.dismiss();
        }
        StorageItem item = backupHomeFragment.getDestinationStorageItem3();
        final View view = backupHomeFragment.getDestinationIncludeView3();
        try {
            // Falls back to AppUtils.getApplication() while AppContextHolder.context is unset.
            Context context = AppContextHolder.context;
            if (context == null) {
                context = AppUtils.getApplication();
            }
            Context applicationContext = context.getApplicationContext();
            int color = applicationContext.getColor(R.color.color_shadow_0);
            view.setOutlineSpotShadowColor(color);
            view.setEnabled(true);
            view.findViewById(R.id.item_root_view).setSelected(false);
            final TextView titleText = (TextView) view.findViewById(R.id.titleText);
            final TextView textView = (TextView) view.findViewById(R.id.subtitleDesc);
            String title = null;
            // With no item the title is set to null, which clears the text.
            if (item != null) {
                Context context2 = titleText.getContext();
                title = item.getTitle(context2);
            }
            titleText.setText(title);
            if (item != null) {
                Context context3 = textView.getContext();
                String freeSizeString = item.getFreeSizeString(context3);
                // Without a free-size string the subtitle keeps its previous text.
                if (freeSizeString != null) {
                    Context context4 = AppContextHolder.context;
                    if (context4 == null) {
                        context4 = AppUtils.getApplication();
                    }
                    Context applicationContext2 = context4.getApplicationContext();
                    String string = applicationContext2.getString(R.string.app_filemanager_free_tip);
                    // The single free-size value fills the tip's one format argument;
                    // Arrays.copyOf yields an equal one-element array.
                    String format = String.format(string, Arrays.copyOf(new Object[]{freeSizeString}, 1));
                    textView.setText(format);
                }
            }
            ImageView deleteImage = (ImageView) view.findViewById(R.id.delete_image);
            // 0 is View.VISIBLE, so the delete icon shows even when item is null.
            deleteImage.setVisibility(0);
            org.slf4j.helpers.c_2.e(deleteImage,
                    new ClearDestinationClickListener(backupHomeFragment));
        } catch (Exception e2) {
            // The full stack trace is logged under the SelectStorageAdapter tag; nothing is thrown
            // to the caller.
            String msg = "storage bind view fail: ".concat(kotlin.ExceptionsKt.stackTraceToString(e2));
            Log.e("SelectStorageAdapter", msg);
        }
    }
}
