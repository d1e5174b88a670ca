/*
 * Runnable that, when run, applies one of three actions to the stored view, chosen by kind.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.datepicker.DateSelector;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTask implements Runnable {
    // 0 hides the view, 1 shows the soft keyboard, anything else defers to DateSelector.
    public final int kind;
    public final View view;

    public ViewTask(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.kind;
        View view = this.view;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$this_setVisibleWithTranslationY");
                // 8 is View.GONE, so the view is hidden and takes no space in the layout.
                view.setVisibility(8);
                return;
            case 1:
                // "input_method" is the system service name for InputMethodManager. Flags 0 asks
                // for the keyboard with no extra options.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                imm.showSoftInput(view, 0);
                return;
            default:
                // Here the view must be an EditText, or the cast throws ClassCastException.
                DateSelector.showKeyboardWithAutoHideBehavior((android.widget.EditText) view);
                return;
        }
    }
}
