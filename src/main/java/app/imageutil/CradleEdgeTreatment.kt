/*
 * Cuts a circular notch into one edge of a Material shape, with rounded shoulders where the notch
 * meets the straight edge. The four DP inputs are converted to pixels once in init. getEdgePath
 * then draws, in order, a straight run, the left shoulder arc, the notch arc, the right shoulder
 * arc and a final straight run to length. The interpolation argument sets notch depth: at 0 the
 * notch centre sits a full radius off the edge, so nothing is cut, and at 1 it sits at the
 * vertical offset.
 */
package app.imageutil

import android.content.res.Resources
import android.util.TypedValue
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import kotlin.math.atan
import kotlin.math.sqrt

/**
 * A material [EdgeTreatment] that cuts a cradle into the edge using the desired size (in DP), margin (in DP),
 * corner radius (in DP) and vertical offset (in DP).
 */
class CradleEdgeTreatment(
    resources: Resources,
    cutoff: Float,
    fabMargin: Float,
    cornerRadius: Float,
    verticalOffset: Float
) :
    EdgeTreatment() {
    /**
     * Pixel margin added on both sides of cutoffSize, so the notch diameter is cutoffSize + 2 ×
     * cradleDepth.
     */
    private val cradleDepth: Float
    private val cradleRoundness: Float
    private val cradleVerticalOffset: Float
    private val cutoffSize: Float

    /**
     * Each value goes through the display density exactly once, so getEdgePath works only in
     * pixels.
     */
    init {
        cutoffSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, cutoff, resources.displayMetrics
        )
        cradleDepth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            fabMargin,
            resources.displayMetrics
        )
        cradleRoundness = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            cornerRadius,
            resources.displayMetrics
        )
        cradleVerticalOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            verticalOffset,
            resources.displayMetrics
        )
    }

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        // A zero cutoff skips the notch and falls through to the single straight line at the end.
        if (cutoffSize != 0f) {
            val diameter = cutoffSize + cradleDepth * 2
            val cradleX = center
            // Offset of the notch centre from the edge line, moving from a full radius at
            // interpolation 0 to cradleVerticalOffset at 1. For example, with diameter 60 px,
            // offset 0 and interpolation 0.5, it is 0.5 × 30 = 15 px.
            val cradleY = (1f - interpolation) * (diameter / 2f) + cradleVerticalOffset * interpolation
            // With the centre a radius or more away, the circle no longer crosses the edge, so
            // only a straight line is drawn.
            if (cradleY / (diameter / 2f) >= 1f) {
                shapePath.lineTo(length, 0f)
                return
            }
            val cutoffRadius = diameter / 2f
            // Shoulder rounding also scales with interpolation and vanishes at 0.
            val roundedCornerRadius = cradleRoundness * interpolation
            // Vertical distance between the notch centre and a shoulder centre, since the shoulder
            // circles sit roundedCornerRadius on the far side of the edge line.
            val verticalOffset = cradleY + roundedCornerRadius
            //Fit the cradle diameter into the existing corner using Pythagorean's theorem
            val t = sqrt(
                ((cutoffRadius + roundedCornerRadius) * (cutoffRadius + roundedCornerRadius) - verticalOffset * verticalOffset).toDouble()
            ).toFloat()
            // t is the half-width at which the notch circle touches each shoulder circle. For
            // example, with radius 30, shoulder 10 and vertical distance 25, t = sqrt(40² − 25²) ≈
            // 31.2.
            val cutoffIntersectionLeftX: Float = cradleX - t
            val cutoffIntersectionRightX = cradleX + t

            //Calculate the location of the line on the cutoff circle that aligns with the intersection points
            val cutoffIntersectionAngle =
                Math.toDegrees(
                    atan((t / verticalOffset).toDouble())
                ).toFloat()

            // The notch arc starts at 90° + intersection angle and sweeps −2 × that angle. It
            // passes through 90°, the deepest point into the shape. With t 31.2 and distance 25
            // the angle is about 51.3°.
            val cutoffLeftEdgeAngle = angle90 - cutoffIntersectionAngle

            //Draw left edge
            shapePath.lineTo(cutoffIntersectionLeftX, 0f)
            // Start angle −270 equals 90°, the shoulder circle's point on the edge line at
            // cutoffIntersectionLeftX, which is where the preceding lineTo ended. The right
            // shoulder mirrors this and ends back on the edge line.
            shapePath.addArc(
                cutoffIntersectionLeftX - roundedCornerRadius,
                -roundedCornerRadius * 2,
                cutoffIntersectionLeftX + roundedCornerRadius,
                0f,
                -(angle90 + angle180).toFloat(),
                -cutoffIntersectionAngle
            )

            //Draw cutoff edge
            shapePath.addArc(
                cradleX - cutoffRadius,
                -cutoffRadius + cradleY,
                cradleX + cutoffRadius,
                cutoffRadius + cradleY,
                angle180 - cutoffLeftEdgeAngle,
                cutoffLeftEdgeAngle * 2 - angle180
            )

            //Draw right edge
            shapePath.addArc(
                cutoffIntersectionRightX - roundedCornerRadius,
                -roundedCornerRadius * 2,
                cutoffIntersectionRightX + roundedCornerRadius,
                0f,
                cutoffIntersectionAngle - angle270,
                -cutoffIntersectionAngle
            )
        }

        //Draw the rest of the edge
        shapePath.lineTo(length, 0f)
    }

    /**
     * Degree constants used as ShapePath.addArc start and sweep angles.
     */
    companion object {
        const val angle90: Int = 90
        const val angle180: Int = 180
        const val angle270: Int = 270
        const val halfTurn: Int = 180
    }
}
