/*
 * Reacts to a dialog being shown, with the branch chosen by mode. Modes 0 and 1 do the same thing:
 * they store the shown AlertDialog in NfcDialogHelper.dialogCache under a String key, so the cache
 * gains an entry only once a dialog is on screen. Other modes attach a w_2 click listener, built
 * from an ArchivePasswordDialogFragment, to a member of a j_2 dialog.
 */
package com.elnolix.app.nfcreader.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.datepicker.w_2;
import com.elnolix.android.files.fileaction.ArchivePasswordDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    // 0 and 1 cache the shown dialog, any other value wires the archive password dialog button
    public final int mode;
    public final Object target;
    /**
     * Typed as View.OnCreateContextMenuListener, which android.app.Dialog implements, and cast in
     * onShow to the concrete type the mode expects; an object of another type throws
     * ClassCastException there.
     */
    public final View.OnCreateContextMenuListener view;

    public DialogShowListener(Object obj, View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.mode = i;
        this.target = obj;
        this.view = onCreateContextMenuListener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.mode;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.view;
        Object obj = this.target;
        switch (i) {
            case 0:
                String str = (String) obj;
                AlertDialog alertDialog = (AlertDialog) onCreateContextMenuListener;
                NfcDialogHelper.dialogCache.put(str, alertDialog);
                return;
            case 1:
                String str2 = (String) obj;
                AlertDialog alertDialog2 = (AlertDialog) onCreateContextMenuListener;
                NfcDialogHelper.dialogCache.put(str2, alertDialog2);
                return;
            default:
                androidx.appcompat.app.j_2 appCompatDialog = (androidx.appcompat.app.j_2) obj;
                ArchivePasswordDialogFragment archivePasswordDialogFragment = (ArchivePasswordDialogFragment) onCreateContextMenuListener;
                appCompatDialog.f.k.setOnClickListener(new w_2(archivePasswordDialogFragment, 4));
                return;
        }
    }
}
