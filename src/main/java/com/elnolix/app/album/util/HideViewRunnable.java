/*
 * Runnable that hides an ImageView by setting it to View.GONE (8). kind only chooses which
 * parameter name the null check reports; the effect is the same in every case.
 */
package com.elnolix.app.album.util;

import android.widget.ImageView;

public final class HideViewRunnable implements Runnable {
   public final int kind;
   public final ImageView imageView;

   public HideViewRunnable(ImageView imageView, int kind) {
      this.kind = kind;
      this.imageView = imageView;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      ImageView imageView = this.imageView;
      switch(kind) {
      case 0:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "$tempImageView");
         imageView.setVisibility(8);
         return;
      default:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "$imageView");
         imageView.setVisibility(8);
         return;
      }
   }
}
