/*
 * Builds one closed outline for a rectangle from four corner segments and four straight edges, and
 * can also record shadow operations for each segment. Each corner segment is drawn in its own
 * local frame and placed by a matrix that moves it to a rectangle corner and rotates it by a
 * multiple of 90 degrees. Each edge matrix starts where its corner ends. appendShapePath fills
 * every matrix first and then walks corner, edge, corner, edge clockwise. Paths, matrices and
 * point arrays are instance fields reused on every call.
 */
package app.compat;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import render.PathHolder;

public final class CornerPathBuilder {
    /**
     * Indexed 0 to 3 as top-right, bottom-right, bottom-left and top-left, and refilled on each
     * appendShapePath call.
     */
    public final PathSegment[] cornerPaths;
    /**
     * Per-corner matrix that translates to the bounds corner, then pre-rotates by 90, 180, 270 or
     * 0 degrees for indices 0 to 3.
     */
    public final Matrix[] cornerTransforms;
    /**
     * Same rotation as the matching corner, but translated to that corner's mapped end point, so
     * the edge continues from it.
     */
    public final Matrix[] edgeTransforms;
    /**
     * Two-element scratch point for Matrix.mapPoints, which overwrites it in place; it is reloaded
     * before each mapping.
     */
    public final float[] position;
    public final PointF cornerPathPoint;
    /**
     * Final and set true in the constructor, so the corner-overlap test in appendShapePath always
     * runs.
     */
    public final boolean shouldIntersectRectToCalculateBounds;
    /**
     * Collects edges that overlap a corner; it is closed and unioned into the output after the
     * main loop.
     */
    public final Path edgePath;
    public final Path rectPath;
    public final PathSegment edgeShapePath;
    /**
     * Second scratch point that holds the next corner's start while position holds the current
     * corner's end.
     */
    public final float[] endPoint;
    public final Path pathForIntersectionCheck;
    /**
     * Holds the current edge in bounds coordinates for the overlap test.
     */
    public final Path templatePath;

    public CornerPathBuilder() {
        PathSegment[] shapePathArr = new PathSegment[4];
        this.cornerPaths = shapePathArr;
        Matrix[] matrixArr = new Matrix[4];
        this.cornerTransforms = matrixArr;
        Matrix[] matrixArr2 = new Matrix[4];
        this.edgeTransforms = matrixArr2;
        this.cornerPathPoint = new PointF();
        this.edgePath = new Path();
        this.rectPath = new Path();
        this.edgeShapePath = new PathSegment();
        this.position = new float[2];
        this.endPoint = new float[2];
        this.templatePath = new Path();
        this.pathForIntersectionCheck = new Path();
        this.shouldIntersectRectToCalculateBounds = true;
        // Every slot is filled here, so appendShapePath can index 0 to 3 without null checks.
        for (int i10 = 0; i10 < 4; i10++) {
            this.cornerPaths[i10] = new PathSegment();
            this.cornerTransforms[i10] = new Matrix();
            this.edgeTransforms[i10] = new Matrix();
        }
    }

    /**
     * Rebuilds path for shapeAppearance inside bounds; f10 is only passed on to each corner
     * treatment. A non-null pathHolder must have a ShadowedShape owner, or the casts below throw
     * ClassCastException.
     */
    public final void appendShapePath(ShapeAppearance shapeAppearance, float f10, RectF bounds, PathHolder pathHolder, Path path) {
        path.rewind();
        this.edgePath.rewind();
        this.rectPath.rewind();
        this.rectPath.addRect(bounds, Path.Direction.CW);
        for (int i10 = 0; i10 < 4; i10++) {
            // Index 0 is top-right, 1 bottom-right, 2 bottom-left and 3 top-left, which is the
            // clockwise order the second loop walks.
            CornerRadius cornerSize = i10 != 1
                    ? i10 != 2
                            ? i10 != 3 ? shapeAppearance.topRightCornerSize : shapeAppearance.topLeftCornerSize
                            : shapeAppearance.bottomLeftCornerSize
                    : shapeAppearance.bottomRightCornerSize;
            com.bumptech.glide.c_2 cornerTreatment;
            if (i10 != 1) {
                if (i10 != 2) {
                    if (i10 != 3) {
                        cornerTreatment = shapeAppearance.topRightCorner;
                    } else {
                        cornerTreatment = shapeAppearance.topLeftCorner;
                    }
                } else {
                    cornerTreatment = shapeAppearance.bottomLeftCorner;
                }
            } else {
                cornerTreatment = shapeAppearance.bottomRightCorner;
            }
            PathSegment shapePath = this.cornerPaths[i10];
            // The result is discarded; the call only throws NullPointerException when the
            // treatment is null.
            cornerTreatment.getClass();
            cornerTreatment.s(f10, cornerSize.getSize(bounds), shapePath);
            // Index 0 gives 90 degrees, 1 gives 180, 2 gives 270, and 3 wraps to 0.
            float f11 = (i10 + 1) % 4 * 90;
            Matrix[] matrixArr = this.cornerTransforms;
            matrixArr[i10].reset();
            PointF pointF = this.cornerPathPoint;
            if (i10 != 1) {
                if (i10 != 2) {
                    if (i10 != 3) {
                        pointF.set(bounds.right, bounds.top);
                    } else {
                        pointF.set(bounds.left, bounds.top);
                    }
                } else {
                    pointF.set(bounds.left, bounds.bottom);
                }
            } else {
                pointF.set(bounds.right, bounds.bottom);
            }
            // setTranslate followed by preRotate rotates points first and then moves them to the
            // corner, so a segment built in its local frame lands at that corner.
            matrixArr[i10].setTranslate(pointF.x, pointF.y);
            matrixArr[i10].preRotate(f11);
            float[] fArr = this.position;
            PathSegment path2 = this.cornerPaths[i10];
            fArr[0] = path2.endX;
            fArr[1] = path2.endY;
            // The corner's end in bounds coordinates becomes the origin of the edge matrix, so the
            // following edge joins the corner without a gap.
            matrixArr[i10].mapPoints(fArr);
            Matrix[] edgeMatrixArr = this.edgeTransforms;
            edgeMatrixArr[i10].reset();
            edgeMatrixArr[i10].setTranslate(fArr[0], fArr[1]);
            edgeMatrixArr[i10].preRotate(f11);
        }
        // This pass runs only after every matrix exists, because each edge length needs the next
        // corner's transformed start.
        for (int edgeOperationIndex = 0; edgeOperationIndex < 4; edgeOperationIndex++) {
            PathSegment shapePath = this.cornerPaths[edgeOperationIndex];
            float[] fArr = this.position;
            fArr[0] = shapePath.startX;
            fArr[1] = shapePath.startY;
            Matrix[] matrixArr = this.cornerTransforms;
            matrixArr[edgeOperationIndex].mapPoints(fArr);
            // The first corner opens the contour; each later corner joins with a straight line
            // from where the previous edge ended.
            if (edgeOperationIndex == 0) {
                path.moveTo(this.position[0], this.position[1]);
            } else {
                path.lineTo(this.position[0], this.position[1]);
            }
            this.cornerPaths[edgeOperationIndex].applyToPath(this.cornerTransforms[edgeOperationIndex], path);
            if (pathHolder != null) {
                PathSegment shapePath2 = this.cornerPaths[edgeOperationIndex];
                Matrix matrix = matrixArr[edgeOperationIndex];
                // Corners clear bits 0 to 3 of the owner's bit set, and edges clear bits 4 to 7.
                BitSet operationBits = ((ShadowedShape) pathHolder.owner).containsIncompatibleShadowOp;
                operationBits.set(edgeOperationIndex, false);
                ShapeOperation[] cornerOperations = ((ShadowedShape) pathHolder.owner).cornerShadowOperations;
                shapePath2.addConnectingShadow(shapePath2.endShadowAngle);
                // Matrix and list are copied because cornerTransforms and the segments are reset
                // and refilled on the next call.
                Matrix matrix1 = new Matrix(matrix);
                ArrayList arrayList = new ArrayList<>(shapePath2.shadowCompatOperations);
                cornerOperations[edgeOperationIndex] = new MatrixOperation(arrayList, matrix1);
            }
            int nextIndex = (edgeOperationIndex + 1) % 4;
            PathSegment path3 = this.cornerPaths[edgeOperationIndex];
            fArr[0] = path3.endX;
            fArr[1] = path3.endY;
            matrixArr[edgeOperationIndex].mapPoints(fArr);
            PathSegment nextPath = this.cornerPaths[nextIndex];
            float[] fArr2 = this.endPoint;
            fArr2[0] = nextPath.startX;
            fArr2[1] = nextPath.startY;
            matrixArr[nextIndex].mapPoints(fArr2);
            // Distance from this corner's end to the next corner's start, less 0.001 and clamped
            // at zero. Points 30 and 40 apart give 50 - 0.001 = 49.999; touching corners give 0.
            float max = Math.max((float) Math.hypot(fArr[0] - fArr2[0], fArr[1] - fArr2[1]) - 0.001f, 0.0f);
            PathSegment path4 = this.cornerPaths[edgeOperationIndex];
            float[] fArr4 = this.position;
            fArr4[0] = path4.endX;
            fArr4[1] = path4.endY;
            matrixArr[edgeOperationIndex].mapPoints(fArr4);
            if (edgeOperationIndex == 1 || edgeOperationIndex == 3) {
                Math.abs(bounds.centerX() - this.position[0]);
            } else {
                Math.abs(bounds.centerY() - this.position[1]);
            }
            PathSegment shapePath3 = this.edgeShapePath;
            // The edge is rebuilt each time as a straight line of that length along its local x
            // axis, which the edge matrix turns onto the rectangle side.
            shapePath3.reset(0.0f, 270.0f, 0.0f);
            // These getClass() calls only throw if the edge is null: index 0 checks the right
            // edge, 1 the bottom, 2 the left and 3 the top.
            if (edgeOperationIndex != 1) {
                if (edgeOperationIndex != 2) {
                    if (edgeOperationIndex != 3) {
                        shapeAppearance.rightEdge.getClass();
                    } else {
                        shapeAppearance.topEdge.getClass();
                    }
                } else {
                    shapeAppearance.leftEdge.getClass();
                }
            } else {
                shapeAppearance.bottomEdge.getClass();
            }
            shapePath3.lineTo(max, 0.0f);
            Path path5 = this.templatePath;
            path5.reset();
            Matrix[] matrixArr2 = this.edgeTransforms;
            shapePath3.applyToPath(matrixArr2[edgeOperationIndex], path5);
            // Edges overlapping a neighbouring corner are collected separately and unioned at the end.
            if (this.shouldIntersectRectToCalculateBounds && (intersectsCorner(path5, edgeOperationIndex) || intersectsCorner(path5, nextIndex))) {
                path5.op(path5, this.rectPath, Path.Op.DIFFERENCE);
                // An overlapping edge opens its own contour in edgePath at its mapped start,
                // instead of continuing the main path.
                float[] fArr5 = this.position;
                fArr5[0] = shapePath3.startX;
                fArr5[1] = shapePath3.startY;
                matrixArr2[edgeOperationIndex].mapPoints(fArr5);
                Path path6 = this.edgePath;
                float[] fArr6 = this.position;
                path6.moveTo(fArr6[0], fArr6[1]);
                shapePath3.applyToPath(matrixArr2[edgeOperationIndex], this.edgePath);
            } else {
                // A non-overlapping edge continues the main contour directly from the corner's
                // end.
                shapePath3.applyToPath(matrixArr2[edgeOperationIndex], path);
            }
            if (pathHolder != null) {
                // The matrix is copied for the same reason as the corner matrix: the edge matrices
                // are reused on every call.
                Matrix matrix = matrixArr2[edgeOperationIndex];
                ((ShadowedShape) pathHolder.owner).containsIncompatibleShadowOp.set(edgeOperationIndex + 4, false);
                ShapeOperation[] edgeOperations = ((ShadowedShape) pathHolder.owner).edgeShadowOperations;
                shapePath3.addConnectingShadow(shapePath3.endShadowAngle);
                Matrix matrix1 = new Matrix(matrix);
                ArrayList arrayList = new ArrayList<>(shapePath3.shadowCompatOperations);
                edgeOperations[edgeOperationIndex] = new MatrixOperation(arrayList, matrix1);
            }
        }
        // Closing draws the last short segment back to the first corner's start.
        path.close();
        this.edgePath.close();
        // Path.op rewrites path as the union, which is done only when some edge overlapped a
        // corner.
        if (!this.edgePath.isEmpty()) {
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    /**
     * Tests path against corner i as placed by its matrix. The INTERSECT op replaces path in
     * place, so in appendShapePath the second test in the condition runs on the result of the
     * first.
     */
    public final boolean intersectsCorner(Path path, int i10) {
        Path cornerPath = this.pathForIntersectionCheck;
        cornerPath.reset();
        this.cornerPaths[i10].applyToPath(this.cornerTransforms[i10], cornerPath);
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        cornerPath.computeBounds(rect, true);
        path.op(cornerPath, Path.Op.INTERSECT);
        path.computeBounds(rect, true);
        // Returns true when the intersection's bounds have positive width and height; an empty
        // intersection returns false.
        return !rect.isEmpty() || rect.width() > 1.0f && rect.height() > 1.0f;
    }
}
