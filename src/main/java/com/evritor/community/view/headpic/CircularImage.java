/*
 * Clips an ImageView's drawing to the largest circle centred in the view. onSizeChanged rebuilds
 * the circle path each time the size changes, and onDraw clips the canvas to that path before
 * ImageView draws.
 */
package com.evritor.community.view.headpic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片裁成控件内切的圆
 */
public class CircularImage extends ImageView {

    private final Path mCircle = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCircle.reset();
        // The radius is half the shorter side. A 200x120 view gives centre (100, 60) and radius
        // 60.
        mCircle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    /**
     * Whatever drawable is set (a placeholder, or Glide's) is drawn inside the circle only.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from affecting anything drawn after the image.
        canvas.save();
        canvas.clipPath(mCircle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
