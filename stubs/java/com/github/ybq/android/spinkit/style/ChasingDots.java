/* Stand-in for ybq's SpinKit ChasingDots style (not served): a drawable of two dots that turn and swell with the drawable level a ProgressBar animates. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Two dots on opposite ends of a circle; an indeterminate ProgressBar moves the level from 0 to
 * 10000 over and over, which turns the pair once and lets each dot grow and shrink.
 */
public class ChasingDots extends Drawable {

    private static final int MAX_LEVEL = 10000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChasingDots() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Colour of both dots. */
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float fraction = getLevel() / (float) MAX_LEVEL;
        float maxRadius = size / 4f;
        float pulse = (float) Math.abs(Math.sin(fraction * Math.PI * 2));
        int save = canvas.save();
        canvas.rotate(fraction * 360f, cx, cy);
        canvas.drawCircle(cx, cy - size / 2f + maxRadius, maxRadius * (0.3f + 0.7f * pulse), paint);
        canvas.drawCircle(cx, cy + size / 2f - maxRadius, maxRadius * (1f - 0.7f * pulse), paint);
        canvas.restoreToCount(save);
    }

    /**
     * SpinKit sprites run their own animator; this one moves only as the level changes.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
