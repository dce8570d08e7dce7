package ue;

import java.util.ArrayList;
import java.util.List;

/**
 * The path an animated finger follows, as a list of points for {@link PathEvaluator}.
 */
public class PathAnimalSet {
    /**
     * List order is the drawing order. getPoints returns this list itself, so changes made through
     * it show here.
     */
    public final List<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(new PathPoint(PathPoint.MOVE, x, y, 0, 0));
    }

    public void lineTo(float x, float y) {
        points.add(new PathPoint(PathPoint.LINE, x, y, 0, 0));
    }

    /**
     * The control point is stored on the end point, which is where PathEvaluator reads it.
     */
    public void quadTo(float controlX, float controlY, float x, float y) {
        points.add(new PathPoint(PathPoint.QUAD, x, y, controlX, controlY));
    }

    public List<PathPoint> getPoints() {
        return points;
    }
}
