package graphics;

import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

/** Turns an IconCompat into the platform Icon that notification actions take. */
public final class IconHelper {
    private IconHelper() {}

    public static Icon toIcon(IconCompat icon, Context context) {
        return icon.toIcon(context);
    }
}
