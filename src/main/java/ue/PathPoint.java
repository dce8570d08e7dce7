package ue;

/**
 * One point of a {@link PathAnimalSet}: a move, a straight line or a quadratic curve ending at (x, y).
 */
public class PathPoint {
    /**
     * PathEvaluator handles only LINE and QUAD; any other value behaves like MOVE.
     */
    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int QUAD = 2;

    public final int operation;
    public final float x;
    public final float y;
    /**
     * The control point is read only when operation is QUAD.
     */
    public final float controlX;
    public final float controlY;

    public PathPoint(int operation, float x, float y, float controlX, float controlY) {
        this.operation = operation;
        this.x = x;
        this.y = y;
        this.controlX = controlX;
        this.controlY = controlY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
