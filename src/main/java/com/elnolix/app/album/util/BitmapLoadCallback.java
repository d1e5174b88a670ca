/*
 * Glide listener for a bitmap load. On failure it puts the error icon on imageView and returns
 * false, so Glide still runs its normal failure handling on the target. On success it sets the
 * bitmap on imageView itself and calls slideUp on the loader for thumbnailView. It then returns
 * true, so Glide does not also hand the resource to the target.
 */
package com.elnolix.app.album.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.elnolix.app.album.R;

public final class BitmapLoadCallback implements com.bumptech.glide.request.RequestListener<android.graphics.Bitmap> {
   public final ImageView imageView;
   public final AlbumHeaderViewComponent loader;
   public final ImageView thumbnailView;

   public BitmapLoadCallback(ImageView imageView, ImageView thumbnailView, AlbumHeaderViewComponent loader) {
      this.imageView = imageView;
      this.loader = loader;
      this.thumbnailView = thumbnailView;
   }

   @Override
   public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target, boolean isFirstResource) {
      this.imageView.setImageResource(R.drawable.icon_video_error);
      // false leaves the failure for Glide to pass on to the target as usual.
      return false;
   }

   @Override
   public final boolean onResourceReady(android.graphics.Bitmap resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target, DataSource dataSource, boolean isFirstResource) {
      Bitmap bitmap = (Bitmap)resource;
      this.imageView.setImageBitmap(bitmap);
      AlbumHeaderViewComponent.slideUp(this.loader, this.thumbnailView);
      // true marks the resource as consumed, because imageView already shows it.
      return true;
   }
}
