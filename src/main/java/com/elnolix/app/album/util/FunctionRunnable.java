package com.elnolix.app.album.util;

/**
 * Every kind, including values outside 0 to 4, ends in callback.invoke(). So kind never changes
 * what runs.
 */
public final class FunctionRunnable implements Runnable {
   public final int kind;
   public final R5.a_2 callback;

   public FunctionRunnable(R5.a_2 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      R5.a_2 callback = this.callback;
      switch(kind) {
      case 0:
         L5.a_2.k(callback, "$tmp0");
         callback.invoke();
         return;
      case 1:
         L5.a_2.k(callback, "$tmp0");
         callback.invoke();
         return;
      case 2:
         L5.a_2.k(callback, "$tmp0");
         callback.invoke();
         return;
      case 3:
         L5.a_2.k(callback, "$tmp0");
         callback.invoke();
         return;
      case 4:
         L5.a_2.k(callback, "$tmp0");
         callback.invoke();
         return;
      default:
         L5.a_2.k(callback, "$tmp0");
         callback.invoke();
         return;
      }
   }
}
