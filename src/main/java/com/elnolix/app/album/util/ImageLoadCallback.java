/*
 * Glide listener for a drawable load. On failure it returns true, so Glide treats the failure as
 * handled and does no further failure handling on the target. On success it calls slideUp on the
 * loader for imageView and returns false, so Glide still delivers the drawable to the target.
 */
package com.elnolix.app.album.util;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

public final class ImageLoadCallback implements com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
   public final AlbumHeaderViewComponent loader;
   public final ImageView imageView;

   public ImageLoadCallback(AlbumHeaderViewComponent loader, ImageView imageView) {
      this.loader = loader;
      this.imageView = imageView;
   }

   @Override
   public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
      // Nothing is shown for a failed load.
      return true;
   }

   @Override
   public final boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, DataSource dataSource, boolean isFirstResource) {
      AlbumHeaderViewComponent.slideUp(this.loader, this.imageView);
      // The slide-up starts before Glide sets the drawable on the target.
      return false;
   }
}
