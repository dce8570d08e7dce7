/*
 * Draws a shape built from path strings parsed by PathParser, filling each path with its own color
 * through the inherited paint. setPathData fills parsedPaths, setBounds builds the drawn paths
 * list from them with PathParser.scale, and updateBounds measures the union of the paths to set
 * the offset and size. When the paint is translucent, draw renders into a cached bitmap, and the
 * dirty flag marks when that bitmap must be redrawn.
 */
package app.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.annotation.NonNull;

import app.ui.drawable.BaseIconDrawable;

import java.util.ArrayList;
import java.util.List;

public class PathDrawable extends BaseIconDrawable {
    /**
     * Shared scratch region that updateBounds reuses to measure each path; INFINITE_REGION is its
     * clip, so no part of a path is cut off.
     */
    public final static Region EMPTY_REGION = new Region();
    public final static Region INFINITE_REGION = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    public List<String> pathStrings;
    public List<Path> paths;
    public List<Integer> colors;
    public int width = 1;
    public int height = 1;
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * Reference size that setBounds divides by to get scale factors; updateBounds keeps it
     * nonzero.
     */
    public int baseWidth;
    public int baseHeight;
    public Bitmap bitmap;
    public List<Path> parsedPaths;
    public boolean dirty;

    public final void ensureBitmap(int width, int height) {
        if (bitmap == null || width != bitmap.getWidth() || height != bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            dirty = true;
        }
    }

    /**
     * Calls super.setBounds, so it skips the rescaling done by this class's setBounds and keeps
     * the current left and top.
     */
    public void setOriginAndSize(int offsetX, int offsetY, int width, int height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        baseWidth = this.width = width;
        baseHeight = this.height = height;
        Rect bounds = getBounds();
        super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
    }

    public final void drawPaths(Canvas canvas) {
        canvas.translate(-offsetX, -offsetY);
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                // A path beyond the end of colors keeps whatever color was last set on the paint.
                if (colors != null && i < colors.size())
                    paint.setColor(colors.get(i));
                canvas.drawPath(paths.get(i), paint);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        int alpha = paint.getAlpha();
        // Opaque paint draws straight onto the canvas; translucent paint goes through the bitmap,
        // so overlapping paths fade as one image.
        boolean noAlpha = alpha == 0xff;
        if (noAlpha) {
            canvas.save();
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    if (colors != null && i < colors.size())
                        paint.setColor(colors.get(i));
                    canvas.drawPath(paths.get(i), paint);
                }
                // setColor also replaces the paint's alpha, so alpha is reset to 0xff to keep the
                // next draw on this branch.
                paint.setAlpha(0xff);
            }
            canvas.restore();
        } else {
            ensureBitmap(w, h);
            if (dirty) {
                bitmap.eraseColor(0);
                // Paths go into the bitmap at full alpha, and the saved alpha is then applied once
                // by drawBitmap; for example, alpha 128 halves the finished image.
                paint.setAlpha(0xff);
                drawPaths(new Canvas(bitmap));
                paint.setAlpha(alpha);
                dirty = false;
            }
            canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint);
        }
    }


    // Recomputes offset and size from the union of all path bounds; false when the result is empty.
    public boolean updateBounds() {
        Integer top = null;
        Integer left = null;
        Integer right = null;
        Integer bottom = null;
        if (paths != null) {
            for (Path path : paths) {
                EMPTY_REGION.setPath(path, INFINITE_REGION);
                Rect bounds = EMPTY_REGION.getBounds();
                top = Math.min(top == null ? bounds.top : top, bounds.top);
                left = Math.min(left == null ? bounds.left : left, bounds.left);
                right = Math.max(right == null ? bounds.right : right, bounds.right);
                bottom = Math.max(bottom == null ? bounds.bottom : bottom, bounds.bottom);
            }
        }
        // Example: path bounds (10,20,30,40) and (5,25,50,35) give left 5, top 20, right 50 and
        // bottom 40, so offsetX is 5, offsetY is 20, width is 45 and height is 20.
        offsetX = left == null ? 0 : left;
        offsetY = top == null ? 0 : top;
        width = (right == null ? 0 : right) - offsetX;
        height = (bottom == null ? 0 : bottom) - offsetY;
        if (baseWidth == 0)
            baseWidth = width;
        if (baseHeight == 0)
            baseHeight = height;
        Rect bounds = getBounds();
        // An empty union leaves the bounds untouched and forces the base size to at least 1, so
        // setBounds never divides by zero.
        if (width == 0 || height == 0) {
            if (baseWidth == 0)
                baseWidth = 1;
            if (baseHeight == 0)
                baseHeight = 1;
            width = height = 1;
            return false;
        }
        super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
        return true;
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
        dirty = true;
    }

    public boolean setPathData(String... pathData) {
        // Zeroing the base size makes updateBounds record the new paths' natural size as the
        // reference for later scaling.
        baseHeight = 0;
        baseWidth = 0;
        pathStrings = new ArrayList<>();
        parsedPaths = paths = new ArrayList<>();
        for (String s : pathData) {
            pathStrings.add(s);
            parsedPaths.add(PathParser.parse(s));
        }
        dirty = true;
        return updateBounds();
    }

    public void scaleToHeight(int height) {
        Rect bounds = getBounds();
        // Scales all four edges, position included, by one factor; for example, bounds (0,0,24,24)
        // with height 48 give factor 2 and bounds (0,0,48,48).
        float f = height * 1f / bounds.height();
        setBounds((int) (bounds.left * f), (int) (bounds.top * f), (int) (bounds.right * f), (int) (bounds.bottom * f));
    }

    public void scaleToWidth(int width) {
        Rect bounds = getBounds();
        float f = width * 1f / bounds.width();
        setBounds((int) (bounds.left * f), (int) (bounds.top * f), (int) (bounds.right * f), (int) (bounds.bottom * f));
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (parsedPaths != null && parsedPaths.size() > 0 && (width != this.width || height != this.height)) {
            int offsetX = this.offsetX;
            int offsetY = this.offsetY;
            // Factors are relative to the base size; a base of 24x24 asked for 48x36 gives 2 and
            // 1.5.
            float w1 = 1f * width / baseWidth;
            float h1 = 1f * height / baseHeight;
            // Rescale the parsed paths to the requested size
            paths = PathParser.scale(w1, h1, parsedPaths, pathStrings);
            // On a non-empty result, updateBounds has already set the bounds from the current left
            // and top and the measured size, so the requested rectangle is not applied.
            if (updateBounds())
                return;
            // For empty scaled paths the requested size is kept and the old offset scales by the
            // same ratio; for example, offsetX 4 with base width 24 and width 48 becomes 8.
            this.width = width;
            this.height = height;
            this.offsetX = (int) (offsetX * 1f * width / baseWidth);
            this.offsetY = (int) (offsetY * 1f * height / baseHeight);
        }
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
