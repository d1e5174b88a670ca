/*
 * Singleton queue holding the shown and the waiting bar, driving timeouts through a main-looper
 * handler and show or dismiss messages through BaseSnackbar.handler.
 */
package snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import handlers.ManagerMessageHandler;

public final class SnackbarManager {

  /**
   * Fallback timeout in ms for any duration that is not positive, -1 or -2.
   */
  static final int LONG_DURATION_MS = 2750;
  static final int SHORT_DURATION_MS = 1500;

  public static SnackbarManager instance;

  public final Object lock;
  public final Handler handler;

  // 当前正在显示的snackbar
  public SnackbarRecord current;
  // 下一个要显示的snackbar
  public SnackbarRecord next;

  /**
   * Created lazily on first call and reused afterwards.
   */
  public static SnackbarManager getInstance() {
    if (instance == null) {
      instance = new SnackbarManager();
    }
    return instance;
  }

  public SnackbarManager() {
    lock = new Object();
    // Timeout messages from scheduleTimeout are handled by ManagerMessageHandler on the main
    // thread.
    handler = new Handler(Looper.getMainLooper(), new ManagerMessageHandler(this, 1));
  }

  // 消失指定记录的snackbar
  public boolean dismissRecord(SnackbarRecord record, int event) {
    // If the record's callback is gone, nothing is sent and false is returned, leaving any pending
    // timeout in place.
    SnackbarCallback callback = (SnackbarCallback) record.callbackRef.get();
    if (callback != null) {
      // Make sure we remove any timeouts for the SnackbarRecord
      handler.removeCallbacksAndMessages(record);
      // 通知snackbar消失
      BaseSnackbar.handler.sendMessage(BaseSnackbar.handler.obtainMessage(1, event, 0, callback.bar));
      return true;
    }
    return false;
  }

  // 暂停超时
  public void pauseTimeout(SnackbarCallback record) {
    synchronized (lock) {
      // The paused flag stops a second pause from clearing again and lets resume know there is a
      // timeout to restore.
      if (isCurrent(record) && !current.paused) {
        current.paused = true;
        // Make sure we remove any timeouts for the SnackbarRecord
        handler.removeCallbacksAndMessages(current);
      }
    }
  }

  // 恢复超时
  public void resumeTimeout(SnackbarCallback record) {
    synchronized (lock) {
      if (isCurrent(record) && current.paused) {
        current.paused = false;
        // Restarts the full duration, not the time left before the pause.
        scheduleTimeout(current);
      }
    }
  }

  public boolean isCurrent(SnackbarCallback callback) {
    // Matches by identity against the callback stored in the current record.
    return current != null && callback != null && current.callbackRef.get() == callback;
  }

  /**
   * 设置snackbar超时事件
   */
  public void scheduleTimeout(SnackbarRecord record) {
    // -2 means the bar stays until dismissed.
    if (record.duration == -2) {
      // If we're set to indefinite, we don't want to set a timeout
      return;
    }

    // 自定义超时时间
    int durationMs = record.duration > 0 ? record.duration
            : (record.duration == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS);

    // Clearing messages whose token is this record first keeps at most one pending timeout per
    // record.
    handler.removeCallbacksAndMessages(record);
    handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
  }

  // 显示下一个snackbar
  public void showNext() {
    if (next != null) {
      // Promotes the waiting record; no timeout is set here.
      current = next;
      next = null;

      SnackbarCallback callback = (SnackbarCallback) current.callbackRef.get();
      if (callback != null) {
        // Message 0 asks BaseSnackbar's handler to show the bar.
        BaseSnackbar.handler.sendMessage(BaseSnackbar.handler.obtainMessage(0, callback.bar));
      } else {
        // The callback doesn't exist any more, clear out the Snackbar
        current = null;
      }
    }
  }
}
