/*
 * Draws a horizontal millimetre ruler on a SurfaceView, with a draggable vertical indicator line
 * and a fixed circular readout at the screen centre. initResources converts dp and mm sizes to
 * pixels and registers the view as its own surface callback, and surfaceCreated then starts the
 * first drawRuler on a background thread. Touch events move lineX, clamp it to the drawn tick
 * range and turn it into scaleValue, a count of millimetre ticks. Each change redraws the whole
 * frame. drawRuler records maxLineX, which later drags depend on, and then calls drawIndicator to
 * paint the line and readout on top.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.talvatra.mesure.R;

public class RulerView extends SurfaceView implements SurfaceHolder.Callback
{

    public float dotRadius;
    public Paint linePaint;

    public float lastXPostion;
    public SurfaceHolder mholder;

    public float strokeWidth;
    public int scaleValue;
    public float inRadius;
    public float mainTextSize;

    public float subTextSize;
    public Paint textPaint;
    public float tickLength;
    /**
     * Length factor for the current tick, reset for each tick in drawRuler: 1 for every tenth
     * tick, 0.75 for the fifth tick between them and 0.5 otherwise.
     */
    public float tickScale;
    public float tickSpacing;
    /**
     * Position of the last tick drawn. drawRuler writes it, and handleTouchMove uses it as the
     * upper limit when dragging the line.
     */
    public float maxLineX;

    public Paint tickPaint;
    /**
     * Left margin before tick 0, set to half the label text size so the centred label of the first
     * tick stays on screen. The loop in drawRuler keeps the same margin on the right.
     */
    public float OffsetStart;
    public float textSize;


    /**
     * True while a drag that began near the line is in progress; otherwise handleTouchMove ignores
     * moves.
     */
    public boolean Touch = false;


    // 触碰的点数和线的距离
    public float Distances;

    // 线的位置
    public float lineX;

    public float bigRadius;




    public RulerView(Context conext) {
        super(conext);
        initResources(conext);
    }

    public RulerView(Context conext, AttributeSet attr) {
        super(conext, attr);
        initResources(conext);
    }

    public RulerView(Context conext, AttributeSet attr, int style) {
        super(conext, attr, style);
        initResources(conext);
    }



    /**
     * Repaints the full frame: a white background, then the ticks, then the indicator on top.
     * Ticks start at OffsetStart and step by tickSpacing (one millimetre) while posX stays below
     * Width minus OffsetStart. The finally block posts the canvas whenever it was locked, so the
     * surface is released even if drawing throws.
     */
    public final void drawRuler(){
        Canvas canvas = null;
        try{
            canvas = mholder.lockCanvas();
            if (canvas == null) return;

            canvas.drawColor(this.getResources().getColor(R.color.color_ffffffff));

            int index = 0;
            float posX = OffsetStart;


            while(Width - OffsetStart - posX >0)
            {
                tickScale = 0.5f;
                // index%5==0 together with an even index means a multiple of 10. Index 10 gets a
                // full-length tick and the label "1" (index/10, centimetres). Index 15 is odd, so
                // it gets a 0.75 tick and no label.
                if(index%5==0)
                {
                    if((index & 1)==0)
                    {
                        tickScale =1;
                        String text = String.valueOf(index/10);
                        Rect bounds = new Rect();


                        float txtSizeH= textPaint.measureText(text);
                        textPaint.getTextBounds(text, 0, text.length(), bounds);


                        // The label is centred horizontally on its tick, and its baseline sits
                        // below the end of the longest tick.
                        canvas.drawText(text,posX  -  txtSizeH/2, tickLength   + textSize/2 + bounds.height(), textPaint);
                    }
                    else
                    {
                        tickScale = 0.75f;
                    }

                }
                RectF re = new RectF();
                re.left=posX-1;
                re.top = 0;
                re.right=posX + 1;
                re.bottom = 0 + tickLength *tickScale;

                canvas.drawRect(re, tickPaint);
                posX += tickSpacing;
                index ++;
            }
            // After the loop, posX is one step past the last drawn tick, so one spacing is
            // subtracted back.
            maxLineX = posX-tickSpacing;
            drawIndicator(canvas);
        }
        catch(Exception err) {
        }
        finally{
            if (canvas != null)
                mholder.unlockCanvasAndPost(canvas);
        }
    }


    /**
     * Paints the vertical line at lineX and the readout circles, which stay at the centre of Width
     * by Height wherever the line is. scaleValue is split into whole centimetres, drawn large in
     * the main circle, and the millimetre remainder, drawn small in a dot circle on the main
     * circle's right edge. For example, 37 shows 3 and 7.
     */
    public final void drawIndicator(Canvas canvas) {



        // draw two texts and get their size
        String text_scale = String.valueOf(scaleValue/10);
        String text_moveScale = String.valueOf(scaleValue%10);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.getResources().getColor(R.color.colorPrimary));
        textPaint.setTextSize(mainTextSize);
        float textWidth_scale = textPaint.measureText(text_scale);
        Rect bounds_scale = new Rect();
        textPaint.getTextBounds(text_scale, 0, text_scale.length(), bounds_scale);

        Paint textPaintSmall = new Paint();
        textPaintSmall.setAntiAlias(true);
        textPaintSmall.setColor(this.getResources().getColor(R.color.color_ff666666));
        textPaintSmall.setTextSize(subTextSize);
        float textWidth_moveScale = textPaintSmall.measureText(text_moveScale);
        Rect bounds_moveScale = new Rect();
        textPaintSmall.getTextBounds(text_moveScale, 0, text_moveScale.length(), bounds_moveScale);

        // draw a line
        canvas.drawLine(lineX, 0, lineX, (float) Height,
                linePaint);

        Paint circlePaint = new Paint();
        circlePaint.setColor(this.getResources().getColor(R.color.color_ffffffff));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        Paint paintStroke = new Paint();
        paintStroke.setAntiAlias(true);
        paintStroke.setColor(this.getResources().getColor(R.color.color_ff999999));
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(strokeWidth);

        // fill the big circle
        canvas.drawCircle(Width / 2, Height / 2, bigRadius, circlePaint);

        // draw second-level circle
        canvas.drawCircle(Width / 2, Height / 2, inRadius, circlePaint);


        // draw circle border
        canvas.drawCircle(Width / 2, Height / 2, bigRadius, paintStroke);
        // One stroke paint is recoloured between draws: a darker ring for the inner circle, then
        // back to the lighter colour for the dot's border.
        paintStroke.setColor(this.getResources().getColor(R.color.color_ff666666));
        canvas.drawCircle(Width / 2, Height / 2, inRadius, paintStroke);

        paintStroke.setColor(this.getResources().getColor(R.color.color_ff999999));
        // draw the small circle on its right
        canvas.drawCircle(Width / 2 + bigRadius, Height / 2,
                dotRadius,  circlePaint);
        // draw small circle
        canvas.drawCircle(Width / 2 + bigRadius, Height / 2,
                dotRadius, paintStroke);

        // approximate center position of the text

        float x1 = Width / 2 - textWidth_scale / 2;
        float y1 = Height / 2;
        // Adding half the glyph height to the centre y places the baseline so the digit sits
        // roughly centred vertically.
        canvas.drawText(text_scale, x1, bounds_scale.height() / 2 + y1, textPaint);

        float x2 = Width / 2 + bigRadius - textWidth_moveScale / 2;
        float y2 = Height / 2;
        canvas.drawText(text_moveScale, x2, bounds_moveScale.height() / 2 + y2, textPaintSmall);
    }




    /**
     * Every constructor calls this. Sizes given in dp are scaled by display density, and
     * tickSpacing uses millimetre units so one tick spans one physical millimetre. Width and
     * Height come from the display's full pixel size, not from the view's measured size, so the
     * tick range and the readout centre follow the screen.
     */
    public final void initResources(Context context)
    {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        bigRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, metrics);
        inRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);


        mainTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        subTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);


        tickSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, metrics);
        tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        OffsetStart = textSize/2;

        Width = metrics.widthPixels;
        Height = metrics.heightPixels;


        // Registering the callback here is what lets surfaceCreated start the first draw.
        mholder = getHolder();
        mholder.addCallback(this);
        tickPaint = new Paint();
        tickPaint.setColor(this.getResources().getColor(R.color.colorPrimary));
        linePaint = new Paint();
        linePaint.setColor(this.getResources().getColor(R.color.colorPrimary));
        linePaint.setStrokeWidth(4.0f);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.getResources().getColor(R.color.colorPrimary));
        //initialize the line position.
        lineX = OffsetStart;
        // Placing the line at OffsetStart with a value of 0 matches tick 0, so the first readout
        // agrees with the line.
        scaleValue = 0;
    }

    /**
     * Returns the current reading as a count of one-millimetre ticks from tick 0.
     */
    public int getKedu() {

        return scaleValue;
    }

    public float getLineX() {

        return lineX;
    }

    public int Width;
    public int Height;


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The first frame is drawn off the UI thread once the surface exists. Later frames are
        // drawn on the calling thread by the touch handlers and setters.
        new Thread(){
            @Override
            public void run() {
                drawFrame(RulerView.this);
            }
        }.start();
    }
    public static void drawFrame(RulerView ruler) {
        ruler.drawRuler();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }



    /**
     * Returning true for every action keeps the view receiving the MOVE and UP events of a gesture
     * after ACTION_DOWN. ACTION_CANCEL ends a drag the same way ACTION_UP does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp(event.getX(), event.getY());
                break;
             default:
                break;
        }

        return true;

    }

    /**
     * A drag starts only when the touch lands within twice OffsetStart (one label text size) of
     * the line. Touches farther away leave Touch false, so the moves that follow are ignored.
     */
    public final void handleTouchDown(float x, float y) {

        Distances = Math.abs(x - lineX);
        if(Distances <= OffsetStart * 2){
            lastXPostion = x;
            Touch = true;
        }

    }


    /**
     * Ends any drag and redraws. The -1 means there is no reference point until the next accepted
     * ACTION_DOWN.
     */
    public final void handleTouchUp (float x, float y) {
        Touch = false;
        lastXPostion = -1;

        drawRuler();
    }

    /**
     * Moves the line by the finger's movement since the previous event instead of jumping to the
     * finger, so a grab slightly off the line does not snap it. The reading rounds the distance
     * from tick 0 to whole ticks: with 10 px spacing, lineX = OffsetStart + 37 gives 3.7, which
     * becomes scaleValue 4.
     */
    public final void handleTouchMove (float x, float y) {
        if(!Touch) {
            return;
        } else {
            float offset = x - lastXPostion;

            lineX += offset;
            // The line is clamped between tick 0 and maxLineX from the latest drawRuler, so the
            // reading stays within the ticks drawn.
            if(lineX < OffsetStart) {
                lineX = OffsetStart;
            } else if(lineX > maxLineX) {

                lineX = maxLineX;
            }

            // calculate the value of move scale.
            scaleValue = Math.round((lineX-OffsetStart)/tickSpacing);

            // Saving x makes the next move apply only its own increment instead of the total since
            // the drag began.
            lastXPostion = x;

            // re draw the circle.
            drawRuler();
        }
    }


    /**
     * Sets the line position and redraws. Unlike a drag, it neither clamps x nor recomputes
     * scaleValue, so the readout keeps its previous value.
     */
    public void setLineX(float x) {
        lineX = x;

        // re draw.
        drawRuler();
    }


    /**
     * Sets the value shown in the readout and redraws; lineX stays where it is.
     */
    public void setKedu(int kedu) {

        this.scaleValue = kedu;
        // re draw.
        drawRuler();
    }
}
