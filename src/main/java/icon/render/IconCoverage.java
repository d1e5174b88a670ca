/*
 * Turns how much of a square canvas an icon's opaque pixels cover into a shrink factor, and can
 * test whether the icon already fills a given shape. computeFillRatio draws the drawable into a
 * shared alpha-only bitmap, records each row's first and last opaque column, smooths gaps with
 * fillGaps and hands the summed area to computeCoverageScale; adaptive icons are measured from
 * their mask by adaptiveIconRatio instead. The scratch buffers are created once and reused, which
 * is why computeFillRatio is synchronized and why matchesShape reads the bitmap and bounds that
 * computeFillRatio leaves behind.
 */
package icon.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class IconCoverage {

    /**
     * Side of the work bitmap, twice the given icon size; pixels is indexed with it as the row
     * length.
     */
    public final int size;

    public final Bitmap bitmap;
    public final Canvas canvas;

    public final byte[] pixels;

    /**
     * First opaque column of each row, -1 for rows with none until fillGaps fills them in; rowEnd
     * holds the last opaque column the same way.
     */
    public final float[] rowStart;

    public final float[] rowEnd;
    public final Rect bounds;

    public final RectF insets;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path path;
    public final Matrix matrix;

    /**
     * 0 means not yet computed; once set, it is returned for every later adaptive icon.
     */
    public float cachedRatio;
    public final boolean checkShape;


    public IconCoverage(int iconSize, Context context, boolean checkShape) {
        size = iconSize * 2;
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        canvas = new Canvas(bitmap);

        pixels = new byte[size * size];
        rowStart = new float[size];
        rowEnd = new float[size];

        insets = new RectF();
        bounds = new Rect();

        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        // ALPHA_8 keeps only alpha, so the colour only gives full alpha; XOR clears pixels where
        // the shape overlaps the icon and sets them where it does not.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));


        strokePaint = new Paint();

        strokePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        // CLEAR erases a band two density-independent pixels wide along the shape's outline, so
        // slight edge mismatches are not counted.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        path = new Path();
        matrix = new Matrix();
        cachedRatio = 0f;
        this.checkShape = checkShape;
    }

    // Replaces rows without content (<= -1) between start and end by linear interpolation,
    // backing up over earlier points so the edge stays convex in the given direction.
    public static void fillGaps(float[] coordinates, int direction, int start, int end) {
        float[] derivatives = new float[coordinates.length - 1];
        int lastPoint = -1;
        float lastDerivative = Float.MAX_VALUE;

        for (int i = start + 1; i <= end; i++) {
            float currentVal = coordinates[i];
            if (!(currentVal <= -1.0f)) {
                // The first content row links straight back to start, which must itself have
                // content.
                if (lastDerivative == Float.MAX_VALUE) {
                    lastPoint = start;
                } else {
                    float slopeChange = (currentVal - coordinates[lastPoint]) / (i - lastPoint) - lastDerivative;
                    float step = direction;
                    // With direction 1 slopes may not decrease: for 10,-1,6,3 row 1 first becomes
                    // 8 on slope -2; slope -3 at row 3 is smaller, so lastPoint backs up to start
                    // and rows 1 and 2 are redrawn on slope -7/3 as 7.67 and 5.33.
                    if (slopeChange * step < 0.0f) {
                        do {
                            if (lastPoint <= start) {
                                break;
                            }
                            lastPoint--;
                        } while (!(((coordinates[i] - coordinates[lastPoint]) / (i - lastPoint) - derivatives[lastPoint]) * step >= 0.0f));
                    }
                }
                lastDerivative = (coordinates[i] - coordinates[lastPoint]) / (i - lastPoint);
                for (int j = lastPoint; j < i; j++) {
                    derivatives[j] = lastDerivative;
                    coordinates[j] = (j - lastPoint) * lastDerivative + coordinates[lastPoint];
                }
                lastPoint = i;
            }
        }
    }

    /**
     * Returns the factor whose square brings coverage down to the limit, since area grows with the
     * square of scale, or 1 when coverage is already within it. Area 7000 in an 8000 box on a 96
     * by 96 canvas gives ratio 0.875, limit about 0.656, coverage 0.760 and scale about 0.929.
     * Fuller boxes get a slightly lower limit.
     */
    public static float computeCoverageScale(float area, float boundsArea, float totalArea) {
        float ratio = area / boundsArea;
        float scale = 1f;
        float limit;

        if (ratio < 0.7853982f) {
            limit = 0.6597222f;
        } else {
            limit = (1.0f - ratio) * 0.040449437f + 0.6510417f;
        }
        float coverage = area / totalArea;
        return coverage > limit ? (float) Math.sqrt(limit / coverage) : scale;
    }

    /**
     * Returns 1 when nothing opaque is drawn; shapeResult[0] is written only when checkShape is
     * set and the array is non-empty.
     */
    public final synchronized float computeFillRatio(Drawable drawable, Path shapePath, boolean[] shapeResult) {
        if (drawable instanceof AdaptiveIconDrawable) {
            if (cachedRatio == 0.0f) {
                cachedRatio = adaptiveIconRatio(drawable, this.size, insets);
            }
            return cachedRatio;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Too-large sizes shrink keeping aspect (with size 96, 200x100 becomes 96x48); missing
        // sizes fall back to size.
        if (width > 0 && height > 0) {
            if (width > size || height > size) {
                int max = Math.max(width, height);
                width = width * size / max;
                height = size * height / max;
            }
        } else {
            if (width <= 0 || width > size) {
                width = size;
            }
            if (height <= 0 || height > size) {
                height = size;
            }
        }
        // Clearing first keeps the previous icon's pixels out of the scan.
        bitmap.eraseColor(0);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        ByteBuffer buffer = ByteBuffer.wrap(pixels);
        ((Buffer) buffer).rewind();
        bitmap.copyPixelsToBuffer(buffer);

        int minX = size + 1;
        int rowPadding = size - width;
        int index = 0;
        int topY = -1;
        int maxX = -1;
        int bottomY = -1;
        for (int y = 0; y < height; y++) {
            int lastX = -1;
            int firstX = -1;
            for (int x = 0; x < width; x++) {
                // Alpha above 40 counts as part of the icon.
                if ((pixels[index] & 0xff) > 40) {
                    if (firstX == -1) {
                        firstX = x;
                    }
                    lastX = x;
                }
                index++;
            }
            // Rows are size bytes apart but only width bytes were scanned, so skip the rest of the
            // row.
            index += rowPadding;
            rowStart[y] = firstX;
            rowEnd[y] = lastX;
            if (firstX != -1) {
                if (topY == -1) {
                    topY = y;
                }
                minX = Math.min(minX, firstX);
                maxX = Math.max(maxX, lastX);
                bottomY = y;
            }
        }
        if (topY != -1 && maxX != -1) {
            // Filling gap rows between top and bottom lets them count toward the area; each row
            // adds its span with both ends, so columns 3 to 7 add 5.
            fillGaps(rowStart, 1, topY, bottomY);
            fillGaps(rowEnd, -1, topY, bottomY);
            float area = 0.0f;
            for (int y = 0; y < height; y++) {
                float start = rowStart[y];
                if (!(start <= -1.0f)) {
                    area = rowEnd[y] - start + 1.0f + area;
                }
            }
            Rect rect = this.bounds;
            rect.left = minX;
            rect.right = maxX;
            rect.top = topY;
            rect.bottom = bottomY;
            if (shapeResult != null && this.checkShape && shapeResult.length > 0) {
                shapeResult[0] = matchesShape(shapePath);
            }
            return computeCoverageScale(area, (maxX + 1 - minX) * (bottomY + 1 - topY), width * height);
        }
        return 1.0f;
    }

    // Draws the shape over the icon with XOR and reports whether almost no pixels are left.
    public final boolean matchesShape(Path path) {
        Rect rect = this.bounds;
        boolean z = false;
        // Bounds must be within 5% of square: 100 by 90 is 0.11 off and fails.
        if (Math.abs((((float) rect.width()) / ((float) rect.height())) - 1.0f) > 0.05f) {
            return false;
        }
        Matrix matrix2 = this.matrix;
        matrix2.reset();
        // Scales the path as if it spans a unit square onto the bounds, writing the result into
        // the shared path field.
        matrix2.setScale((float) rect.width(), (float) rect.height());
        matrix2.postTranslate((float) rect.left, (float) rect.top);
        path.transform(matrix2, this.path);
        this.canvas.drawPath(this.path, this.fillPaint);
        this.canvas.drawPath(this.path, this.strokePaint);
        Object obj = this.pixels;
        ByteBuffer wrap = ByteBuffer.wrap((byte[]) obj);
        ((Buffer) wrap).rewind();
        this.bitmap.copyPixelsToBuffer(wrap);
        int count = 0;
        int top = rect.top;
        int rowSize = this.size;
        int rowOffset = top * rowSize;
        int rowPadding = rowSize - rect.right;
        int bottom = rect.bottom;
        for (int y = top; y < bottom; y++) {
            int index = rect.left + rowOffset;
            int rowEndIndex = rect.right + rowOffset;
            while (index < rowEndIndex) {
                int alpha = ((byte[]) obj)[index] & 255;
                if (alpha > 40) {
                    count++;
                }
                index++;
            }
            rowOffset = index + rowPadding;
        }
        // Matches when under 0.5% of the box stays opaque, e.g. fewer than 50 pixels in a 100 by
        // 100 box.
        if (((float) count) / ((float) (rect.width() * rect.height())) < 0.005f) {
            z = true;
        }
        return z;
    }

    /**
     * Rasterizes the mask at size by size into a Region and sums its rectangles; the drawable's
     * bounds are restored afterwards. Using the mask area as both area and box fixes the ratio at
     * 1: 8000 pixels on a 96 by 96 canvas cover 0.868 and give 0.866.
     */
    public static float adaptiveIconRatio(Drawable drawable, int size, RectF outInsets) {
        Rect oldBounds = new Rect(drawable.getBounds());
        int area = 0;
        drawable.setBounds(0, 0, size, size);
        Path iconMask = ((AdaptiveIconDrawable) drawable).getIconMask();
        Region region = new Region();
        region.setPath(iconMask, new Region(0, 0, size, size));
        Rect maskBounds = region.getBounds();
        RegionIterator iterator = new RegionIterator(region);
        Rect rect = new Rect();
        while (iterator.next(rect)) {
            int width = rect.width();
            area += rect.height() * width;
        }
        if (outInsets != null) {
            float total = size;
            // Insets are fractions of size: mask bounds 4 to 92 out of 96 give about 0.042 per
            // side.
            outInsets.set(maskBounds.left / total, maskBounds.top / total, 1.0f - maskBounds.right / total, 1.0f - maskBounds.bottom / total);
        }
        drawable.setBounds(oldBounds);
        float maskArea = area;
        return computeCoverageScale(maskArea, maskArea, size * size);
    }
}
