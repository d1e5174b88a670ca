/*
 * Static, non-inlined wrapper that returns the context's external media directories as given by
 * the platform.
 */
package compat;

import android.content.Context;

import androidx.annotation.DoNotInline;

import java.io.File;

public abstract class ExternalMediaDirsHelper {
    @DoNotInline
    public static File[] getExternalMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
