package com.evritor.community.views.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 波浪球: a round gauge of a percentage; the pages that used it set none.
 */
public class WaveView extends View {

    /**
     * Draws nothing of its own and only takes its place in the layout.
     */
    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
