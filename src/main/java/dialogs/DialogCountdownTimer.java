package dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.router.AppContextHolder;
import binder.DialogViewBinder;

/**
 * A dialog whose content is a layout bound by a {@link DialogViewBinder}. It is built on the
 * activity on top when {@link #setupDialog()} (or {@link #show()}) first runs.
 */
public final class DialogCountdownTimer {
    private final DialogViewBinder binder;
    private AppCompatDialog dialog;
    private boolean cancelable = true;

    private DialogCountdownTimer(DialogViewBinder binder) {
        this.binder = binder;
    }

    public static DialogCountdownTimer create(DialogViewBinder binder) {
        return new DialogCountdownTimer(binder);
    }

    public void setupDialog() {
        if (dialog != null) {
            return;
        }
        Activity activity = AppContextHolder.getTopActivity();
        View view = LayoutInflater.from(activity).inflate(binder.getLayoutId(), null);
        dialog = new AppCompatDialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        binder.onBind(view, this);
    }

    public AppCompatDialog getDialog() {
        return dialog;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show() {
        setupDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
