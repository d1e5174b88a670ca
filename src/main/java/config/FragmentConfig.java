package config;

/** Launch mode and animations for fragments; BaseCommonComponent sets the app-wide instance at start. */
public class FragmentConfig {
    /** The app-wide configuration, null until BaseCommonComponent.onAppCreate has run. */
    public static FragmentConfig instance;

    public int mode;
    public int popEnterAnim;
    public int exitAnim;

    public FragmentConfig() {
    }

    public FragmentConfig(FragmentConfig other) {
        this.mode = other.mode;
        this.popEnterAnim = other.popEnterAnim;
        this.exitAnim = other.exitAnim;
    }
}
