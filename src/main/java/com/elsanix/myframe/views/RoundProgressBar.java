/*
 * Draws a circular progress indicator: a full ring in the track colour, an arc over it for the
 * progress share, and the percentage as text in the centre. The view keeps a single Paint and
 * resets its style, width and colour before each part it draws. Each setter stores its value and
 * calls postInvalidate, so the next onDraw uses it. setProgress clamps its input to 0-100 first.
 */
package com.elsanix.myframe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上画出进度弧，中间显示百分比（进度 0-100）
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleColor = 0xFF9D9D9D;
    private int circleProgressColor = 0xFFFAC02D;
    private int textColor = 0xFF333333;
    /**
     * Ring stroke width, in raw pixels as Paint takes them; textSize is raw pixels as well.
     */
    private float roundWidth = 5;
    private float textSize = 15;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring size comes from the shorter side and is anchored at the top-left, so a view that is
        // not square leaves empty space on the right or at the bottom.
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        // Taking off half the stroke keeps it inside the view: on a 100 px square with width 5,
        // the centre is 50 and the radius 47.5.
        float radius = centre - roundWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(centre, centre, radius, paint);
        paint.setColor(circleProgressColor);
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise; progress 25
        // gives 360 * 25 / 100 = 90 degrees, a quarter ring. Multiplying by 360f first keeps the
        // division in floating point.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // The shared Paint still has the ring's stroke settings, so it is switched to fill for the
        // text.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String text = progress + "%";
        // Subtracting half the measured width centres the text horizontally, and adding half the
        // text size to the baseline roughly centres it vertically.
        canvas.drawText(text, centre - paint.measureText(text) / 2, centre + textSize / 2, paint);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        postInvalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        postInvalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped instead of rejected: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, 100));
        postInvalidate();
    }
}
