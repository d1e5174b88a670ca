package snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

/**
 * The transient bar under {@link Snackbar}: a frame holding the content that sits at the bottom of
 * the target parent while shown (no slide animation). {@link SnackbarManager} queues the bars,
 * shows one at a time and times them out through {@link #handler}.
 */
public abstract class BaseSnackbar {
    /** Stays until dismissed; the manager sets no timeout for it. */
    public static final int LENGTH_INDEFINITE = -2;

    /** Main-thread handler the manager posts to: what 0 shows the bar in obj, what 1 hides it (arg1 = event). */
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        BaseSnackbar bar = (BaseSnackbar) message.obj;
        if (message.what == 0) {
            bar.showView();
            return true;
        }
        if (message.what == 1) {
            bar.hideView(message.arg1);
            return true;
        }
        return false;
    });

    public final ViewGroup targetParent;
    public final Context context;
    /** The bar itself: its first child is the content passed in. */
    public final ViewGroup view;
    /** Time on screen in ms; -2 indefinite, -1 short, 0 long. */
    public int duration;
    /** Told when the bar goes; created by the first caller that adds one. */
    public List<Snackbar.Callback> callbacks;
    /** The bar's handle in the manager's records. */
    public final SnackbarCallback managerCallback = new SnackbarCallback(this);

    protected BaseSnackbar(Context context, ViewGroup targetParent, View contentParent, View content) {
        this.context = context;
        this.targetParent = targetParent;
        FrameLayout frame = new FrameLayout(context);
        frame.addView(content);
        ViewGroup.MarginLayoutParams params;
        if (targetParent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            coordinatorParams.gravity = Gravity.BOTTOM;
            params = coordinatorParams;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        }
        frame.setLayoutParams(params);
        this.view = frame;
    }

    /** Takes the bar down (a shown one, or one still queued) with the given event. */
    public void dispatchDismiss(int event) {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(managerCallback)) {
                manager.dismissRecord(manager.current, event);
            } else if (manager.next != null && manager.next.callbackRef.get() == managerCallback) {
                manager.next = null;
            }
        }
    }

    /** Dismissed by the user or the app (event 3, manual). */
    public void dismiss() {
        dispatchDismiss(3);
    }

    final void showView() {
        if (view.getParent() == null) {
            targetParent.addView(view);
        }
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(managerCallback)) {
                manager.scheduleTimeout(manager.current);
            }
        }
    }

    final void hideView(int event) {
        targetParent.removeView(view);
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(managerCallback)) {
                manager.current = null;
                manager.showNext();
            }
        }
        if (callbacks != null) {
            Snackbar bar = this instanceof Snackbar ? (Snackbar) this : null;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                callbacks.get(i).onDismissed(bar, event);
            }
        }
    }
}
