/*
 * Static, non-inlined wrapper that returns the main-thread executor from Context.getMainExecutor.
 */
package compat;

import android.content.Context;

import androidx.annotation.DoNotInline;

import java.util.concurrent.Executor;

public abstract class ContextExecutorHelper {
    @DoNotInline
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
