package app.router;

import com.alibaba.android.arouter.facade.enums.RouteType;

// Maps RouteType ordinals to switch case indexes.
public abstract class RouteTypeSwitchMap {
    /**
     * Indexed by RouteType ordinal. Any type not assigned below stays 0, which a switch treats as
     * its default case.
     */
    public static final int[] $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType = new int[RouteType.values().length];

    static {
        // If a constant is missing at runtime, its slot stays 0 and class initialization does not
        // fail.
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.PROVIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
