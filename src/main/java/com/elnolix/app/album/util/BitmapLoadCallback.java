package com.elnolix.app.album.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.elnolix.app.album.R;

/**
 * Shows the bitmap in imageView and slides out the separate thumbnail view. On failure, imageView
 * gets the video error icon instead.
 */
public final class BitmapLoadCallback implements Z0.e_2 {
   public final ImageView imageView;
   public final AlbumHeaderViewComponent loader;
   public final ImageView thumbnailView;

   public BitmapLoadCallback(ImageView imageView, ImageView thumbnailView, AlbumHeaderViewComponent loader) {
      this.imageView = imageView;
      this.loader = loader;
      this.thumbnailView = thumbnailView;
   }

   @Override
   public final boolean a(a1.i_2 target) {
      L5.a_2.k(target, "target");
      this.imageView.setImageResource(R.drawable.icon_video_error);
      return false;
   }

   @Override
   public final boolean b(Object resource, Object model, DataSource dataSource) {
      // The cast throws ClassCastException if the resource is not a Bitmap.
      Bitmap bitmap = (Bitmap)resource;
      L5.a_2.k(model, "model");
      L5.a_2.k(dataSource, "dataSource");
      this.imageView.setImageBitmap(bitmap);
      // The thumbnail view is slid out, not imageView, so the loaded bitmap stays visible.
      AlbumHeaderViewComponent.slideOut(this.loader, this.thumbnailView);
      return true;
   }
}
