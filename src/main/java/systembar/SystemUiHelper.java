package systembar;

/**
 * Whether the viewer is in full screen (its bars and the system bars hidden), as the bar
 * animations leave it.
 */
public final class SystemUiHelper {
    private static volatile boolean fullscreen;

    private SystemUiHelper() {}

    public static void setFullscreen(boolean value) {
        fullscreen = value;
    }

    public static boolean isFullscreen() {
        return fullscreen;
    }
}
