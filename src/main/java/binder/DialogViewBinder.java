package binder;

import android.view.View;

/** Binds the views of a dialog's layout; the dialog is handed to {@link #onBind} as its second argument. */
public abstract class DialogViewBinder {
    private final int layoutId;

    public DialogViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public abstract void onBind(View view, Object dialog);
}
