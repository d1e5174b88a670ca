package snackbar;

import java.lang.ref.WeakReference;

/** One bar queued or shown by SnackbarManager: its duration and a weak handle on the bar. */
public final class SnackbarRecord {
    public final WeakReference<SnackbarCallback> callbackRef;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
        this.duration = duration;
    }
}
