package ue;

import android.animation.TypeEvaluator;

/**
 * Evaluates the point at a fraction of one path segment: a straight line, or a quadratic Bezier
 * curve through the end point's control point.
 */
public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        float x;
        float y;
        if (endValue.operation == PathPoint.QUAD) {
            float oneMinusT = 1 - t;
            // Quadratic Bezier. For example, t 0.5 with start x 0, control 100 and end 0 gives
            // 0.25*0 + 0.5*100 + 0.25*0 = 50.
            x = oneMinusT * oneMinusT * startValue.x + 2 * oneMinusT * t * endValue.controlX + t * t * endValue.x;
            y = oneMinusT * oneMinusT * startValue.y + 2 * oneMinusT * t * endValue.controlY + t * t * endValue.y;
        } else if (endValue.operation == PathPoint.LINE) {
            x = startValue.x + t * (endValue.x - startValue.x);
            y = startValue.y + t * (endValue.y - startValue.y);
        } else {
            // A MOVE, or any unknown operation, jumps to the end point for every t.
            x = endValue.x;
            y = endValue.y;
        }
        // The result is always a MOVE without a control point, whatever the segment type.
        return new PathPoint(PathPoint.MOVE, x, y, 0, 0);
    }
}
