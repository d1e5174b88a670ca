/*
 * Runnable wrapper for a Kotlin Function0. Whatever kind it was built with, 0 through 4 or any
 * other, run() null-checks the callback and invokes it exactly once.
 */
package com.elnolix.app.album.util;

public final class FunctionRunnable implements Runnable {
   public final int kind;
   public final kotlin.jvm.functions.Function0 callback;

   public FunctionRunnable(kotlin.jvm.functions.Function0 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      kotlin.jvm.functions.Function0 callback = this.callback;
      // Every branch does the same thing. The check throws before invoke if callback is null.
      switch(kind) {
      case 0:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke();
         return;
      case 1:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke();
         return;
      case 2:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke();
         return;
      case 3:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke();
         return;
      case 4:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke();
         return;
      default:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
         callback.invoke();
         return;
      }
   }
}
