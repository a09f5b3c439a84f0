/* Stand-in for ybq's SpinKit SpinKitView (not served): an indeterminate ProgressBar that animates whatever drawable it is given. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** setIndeterminateDrawable is the platform ProgressBar's; a ChasingDots drawable fits it. */
public class SpinKitView extends ProgressBar {

    /**
     * Unlike SpinKit, no sprite drawable is set here.
     */
    public SpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
