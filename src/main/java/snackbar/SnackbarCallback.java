package snackbar;

/** A bar's handle in SnackbarManager's records; the manager posts show/hide for {@link #bar}. */
public final class SnackbarCallback {
    public final BaseSnackbar bar;

    public SnackbarCallback(BaseSnackbar bar) {
        this.bar = bar;
    }
}
