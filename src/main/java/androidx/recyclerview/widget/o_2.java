package androidx.recyclerview.widget;

import android.util.DisplayMetrics;
import android.view.Display;

/** The real size of a display, system bars included. */
public final class o_2 {
    public static DisplayMetrics c(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }
}
