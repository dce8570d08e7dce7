/*
 * Draws a filled arrow pointing down: its tip is at the bottom centre, the head's wings reach both
 * side edges at mid-height, and a shaft runs up to the top edge. The path is rebuilt only when the
 * bounds size changes, and it is drawn with the inherited paint.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BaseIconDrawable {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width= bounds.width();
        int height= bounds.height();
        if (cachedWidth != width || cachedHeight != height) {
            // Integer maths scales the shaft and wing thickness with width: width 225 gives 30 and
            // width 100 gives 13. For 30, tranShort is about 21.2 and tranLong about 42.4, which
            // are that thickness stepped along a 45 degree edge.
            int shortLen = 30 * width / 225;
            arrowPath.reset();
            // 0.70710677 is 1/sqrt(2)
            float tranShort = shortLen * 0.70710677F;
            float tranLong = shortLen / 0.70710677F;
            arrowPath.moveTo(width/2F, height);
            arrowPath.lineTo(0, height/2F);
            arrowPath.lineTo(tranShort, height/2F -tranShort);
            arrowPath.lineTo(width/2F -shortLen/2F, height-tranLong-shortLen/2F);
            arrowPath.lineTo(width/2F -shortLen/2F, 0);
            arrowPath.lineTo(width/2F +shortLen/2F, 0);
            arrowPath.lineTo(width/2F +shortLen/2F, height-tranLong-shortLen/2F);
            arrowPath.lineTo(width -tranShort, height/2F -tranShort);
            arrowPath.lineTo(width, height/2F);
            arrowPath.close();
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(arrowPath, paint);
    }
}
