package com.elnolix.app.album.util;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

/**
 * a ignores its target and returns true. b slides out the image view through the loader and
 * returns false.
 */
public final class ImageLoadCallback implements Z0.e_2 {
   public final AlbumHeaderViewComponent loader;
   public final ImageView imageView;

   public ImageLoadCallback(AlbumHeaderViewComponent loader, ImageView imageView) {
      this.loader = loader;
      this.imageView = imageView;
   }

   @Override
   public final boolean a(a1.i_2 target) {
      L5.a_2.k(target, "target");
      return true;
   }

   @Override
   public final boolean b(Object resource, Object model, DataSource dataSource) {
      L5.a_2.k(model, "model");
      L5.a_2.k(dataSource, "dataSource");
      AlbumHeaderViewComponent.slideOut(this.loader, this.imageView);
      return false;
   }
}
