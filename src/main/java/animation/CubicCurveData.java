/*
 * Holds one cubic curve segment as two control points and an end vertex, and formats all three
 * with two decimals.
 */
package animation;

import android.graphics.PointF;

public final class CubicCurveData {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    /**
     * Gives each instance its own three new points, which callers can then set in place.
     */
    public CubicCurveData() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        vertex = new PointF();
    }

    /**
     * Stores the given PointF references directly, so later changes to those points show through
     * this object.
     */
    public CubicCurveData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    @Override
    public final String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", 
            vertex.x, vertex.y, 
            controlPoint1.x, controlPoint1.y, 
            controlPoint2.x, controlPoint2.y);
    }
}
