package handlers;

import android.os.Handler;
import android.os.Message;

import snackbar.SnackbarManager;
import snackbar.SnackbarRecord;

/**
 * SnackbarManager's timeout handler (kind 1): a message 0 carrying a record that is still
 * current or next dismisses that bar with event 2 (timeout).
 */
public final class ManagerMessageHandler implements Handler.Callback {
    public final SnackbarManager manager;
    public final int kind;

    public ManagerMessageHandler(SnackbarManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SnackbarRecord record = (SnackbarRecord) message.obj;
        synchronized (manager.lock) {
            if (manager.current == record || manager.next == record) {
                manager.dismissRecord(record, 2);
            }
        }
        return true;
    }
}
