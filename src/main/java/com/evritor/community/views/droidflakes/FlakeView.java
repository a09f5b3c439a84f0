/*
 * Draws a fixed number of flake bitmaps falling and spinning. onSizeChanged creates the flakes
 * with random size, position, speed and spin. resume starts a repeating ValueAnimator whose update
 * listener moves each flake by the real time elapsed and redraws, and onDraw places each bitmap
 * with a matrix. The animator is cancelled once no flake is above the bottom edge, in onDestory,
 * or when the view is detached.
 */
package com.evritor.community.views.droidflakes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.View;

import com.ascendas.asb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 开门成功时的“花瓣雨”：一批花瓣从顶部落下，全部落出底部后动画停止
 */
public class FlakeView extends View {

    private static final int NUM_FLAKES = 16;

    private final Bitmap mFlakeBitmap;
    private final List<Flake> mFlakes = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Matrix mMatrix = new Matrix();
    /**
     * The animated value is never read. The animator serves only as a per-frame tick, repeating
     * without end.
     */
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
    /**
     * Reset by resume, so the first frame measures elapsed time from the start call.
     */
    private long mPrevTime;

    public FlakeView(Context context) {
        super(context);
        mFlakeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_flake);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(3000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = SystemClock.uptimeMillis();
                // Time since the previous frame, in seconds. After 16 ms, 0.016 s at a speed of
                // 600 px/s moves a flake 9.6 px.
                float secs = (now - mPrevTime) / 1000f;
                mPrevTime = now;
                boolean falling = false;
                for (Flake flake : mFlakes) {
                    flake.y += flake.speed * secs;
                    flake.rotation += flake.rotationSpeed * secs;
                    if (flake.y < getHeight()) {
                        falling = true;
                    }
                }
                invalidate();
                // Each flake falls once; the rain ends when the last one has left the view.
                if (!falling && !mFlakes.isEmpty()) {
                    mAnimator.cancel();
                }
            }
        });
    }

    /**
     * The flakes are placed once the view has its size, above its top, one after another.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any resize throws the flakes away and rebuilds them above the top, restarting the fall.
        mFlakes.clear();
        if (w == 0 || h == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < NUM_FLAKES; i++) {
            Flake flake = new Flake();
            // Size is 16 to 39 dp, because nextInt(24) yields 0..23.
            flake.size = (16 + mRandom.nextInt(24)) * density;
            flake.x = mRandom.nextFloat() * (w - flake.size);
            // Each flake starts fully above the top edge, between -size and -size - h/2.
            flake.y = -flake.size - mRandom.nextFloat() * h / 2;
            // The fall speed is h/2 to h pixels per second. In a 1000 px view that is 500 to 1000
            // px/s, so a fall takes one to two seconds plus the start offset.
            flake.speed = (h / 2f) * (1 + mRandom.nextFloat());
            flake.rotation = mRandom.nextFloat() * 360;
            // Spin is -90 to 90 degrees per second, in either direction.
            flake.rotationSpeed = mRandom.nextFloat() * 180 - 90;
            mFlakes.add(flake);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFlakeBitmap == null) {
            return;
        }
        for (Flake flake : mFlakes) {
            float scale = flake.size / mFlakeBitmap.getWidth();
            // The order matters: the bitmap is centred on the origin, scaled to the flake's size,
            // rotated about its own centre, and then moved to the flake's centre. Scale comes from
            // the width alone, so a non-square bitmap keeps its proportions.
            mMatrix.setTranslate(-mFlakeBitmap.getWidth() / 2f, -mFlakeBitmap.getHeight() / 2f);
            mMatrix.postScale(scale, scale);
            mMatrix.postRotate(flake.rotation);
            mMatrix.postTranslate(flake.x + flake.size / 2, flake.y + flake.size / 2);
            canvas.drawBitmap(mFlakeBitmap, mMatrix, null);
        }
    }

    /**
     * Starts (or goes on with) the rain.
     */
    public void resume() {
        mPrevTime = SystemClock.uptimeMillis();
        // If the animator is already running, only the clock is reset, so the next step does not
        // count the time that passed before this call.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    /**
     * Stops the rain for good; call when the page goes away.
     */
    public void onDestory() {
        mAnimator.cancel();
        // With the flakes cleared, a later resume draws nothing until onSizeChanged rebuilds them.
        mFlakes.clear();
    }

    /**
     * A view taken off the screen stops its rain.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flakes are kept, so a later resume carries on from their current positions.
        mAnimator.cancel();
    }

    private static class Flake {
        float x;
        float y;
        float size;
        float speed;
        float rotation;
        float rotationSpeed;
    }
}
