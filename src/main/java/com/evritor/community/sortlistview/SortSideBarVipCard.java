/*
 * Draws a vertical strip of letters and reports touches on it. Letters come from setLetters and
 * are spread evenly over the view's height. onTouchEvent maps the finger's y to a letter index and
 * calls the listener with touching true each time that index changes. On lift or cancel it repeats
 * the last letter with touching false. mChoose carries the current index between events and is -1
 * outside a touch.
 */
package com.evritor.community.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 会员卡列表右侧的字母栏: tells the listener the letter under the finger while it is down, and
 * the last one with touching false when it is lifted.
 */
public class SortSideBarVipCard extends View {

    public interface OnTouchingChangedListener {
        void onTouchingChanged(String s, boolean touching);
    }

    /**
     * Starts empty rather than null, and setLetters maps null to empty, so drawing and touch can
     * test the length without a null check.
     */
    private String[] mLetters = new String[0];
    private OnTouchingChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index last reported, or -1 outside a touch; each new index is compared with it so a letter
     * is reported once per entry, not on every move.
     */
    private int mChoose = -1;

    public SortSideBarVipCard(Context context) {
        this(context, null);
    }

    public SortSideBarVipCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 scaled pixels converted to pixels, so it follows the user's font-size
        // setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        mLetters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setOnTouchingChangedListener(OnTouchingChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            // The baseline sits half the text size below the cell centre; e.g. height 260 with 26
            // letters gives 10px cells and the first letter's baseline at 5 plus half the text
            // size.
            canvas.drawText(mLetters[i], getWidth() / 2f, cell * i + cell / 2 + mPaint.getTextSize() / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, or before the view has a height, touches are not consumed and the
        // division below is never reached.
        if (mLetters.length == 0 || getHeight() == 0) {
            return false;
        }
        // Position becomes an index by proportion, e.g. y 130 on height 260 with 26 letters gives
        // 13; the clamp keeps a finger above or below the view on the first or last letter.
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        index = Math.max(0, Math.min(mLetters.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reported only if a letter was chosen during this touch; it is the last chosen
                // letter, not the one under the finger at lift.
                if (mListener != null && mChoose >= 0) {
                    mListener.onTouchingChanged(mLetters[mChoose], false);
                }
                mChoose = -1;
                break;
            default:
                // Down and move share this branch, so the first touch always reports, since
                // mChoose is -1 then.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingChanged(mLetters[index], true);
                    }
                }
                break;
        }
        return true;
    }
}
