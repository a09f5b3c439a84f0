/* Stand-in for the chanven Ultra-Pull-To-Refresh PtrClassicFrameLayout (not served): the pull-to-refresh frame of PtrFrameLayout, without the classic header's text and arrow. */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
