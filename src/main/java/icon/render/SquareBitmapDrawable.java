/*
 * Bitmap drawable that reports its bitmap's width as both intrinsic width and height, so anything
 * sizing it by intrinsic size treats it as a square.
 */
package icon.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class SquareBitmapDrawable extends BitmapDrawable {

    public SquareBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public final int getIntrinsicHeight() {
        return getBitmap().getWidth();
    }

    @Override
    public final int getIntrinsicWidth() {
        return getBitmap().getWidth();
    }
}
