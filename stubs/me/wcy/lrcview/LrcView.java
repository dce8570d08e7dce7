// Stand-in for LrcView (me.wcy:lrcview), which Maven Central does not serve: shows LRC lyrics.
// loadLrc parses "[mm:ss.xx]text" lines (several time tags on one line allowed), updateTime picks
// the line being sung, which is drawn highlighted in the middle with the lines around it above and
// below.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * LrcView scrolls smoothly to each new line and lets the user drag the lyrics to seek, but this
 * stub has no touch handling and no animation: it only redraws with the current line centred.
 */
public class LrcView extends View {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int currentLine;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void loadLrc(String lrcText) {
        List<long[]> order = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        if (lrcText != null) {
            for (String line : lrcText.split("\\r?\\n")) {
                Matcher matcher = TIME_TAG.matcher(line);
                List<Long> lineTimes = new ArrayList<>();
                int end = 0;
                while (matcher.find() && matcher.start() == end) {
                    long min = Long.parseLong(matcher.group(1));
                    long sec = Long.parseLong(matcher.group(2));
                    String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                    long millis = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
                    lineTimes.add(min * 60_000 + sec * 1000 + millis);
                    end = matcher.end();
                }
                String text = line.substring(end).trim();
                for (Long time : lineTimes) {
                    order.add(new long[]{time, lines.size()});
                    lines.add(text);
                }
            }
        }
        Collections.sort(order, (a, b) -> Long.compare(a[0], b[0]));
        times.clear();
        texts.clear();
        for (long[] entry : order) {
            times.add(entry[0]);
            texts.add(lines.get((int) entry[1]));
        }
        currentLine = 0;
        invalidate();
    }


    /** Moves to the last line whose time is not after the given play time in milliseconds. */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textSize = 16 * density;
        float lineHeight = textSize * 1.8f;
        paint.setTextSize(textSize);
        if (texts.isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText("暂无歌词", centerX, centerY, paint);
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            float y = centerY + (i - currentLine) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == currentLine ? Color.rgb(76, 175, 80) : Color.GRAY);
            // Each line is drawn as one unwrapped line, so text wider than the view runs past both
            // edges, whereas LrcView breaks a long line over several rows.
            canvas.drawText(texts.get(i), centerX, y, paint);
        }
    }
}
