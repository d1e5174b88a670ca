package errors;

/** Fails a notification build that holds a person entry, which this app's builder does not support. */
public final class ErrorHelper {
    private ErrorHelper() {}

    public static void raise(Object value) {
        throw new UnsupportedOperationException("Notification persons are not supported: " + value);
    }
}
