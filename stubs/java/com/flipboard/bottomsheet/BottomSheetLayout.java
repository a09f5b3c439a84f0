/* Stand-in for Flipboard's bottomsheet BottomSheetLayout (not served): a FrameLayout that shows one sheet view at its bottom over a dimmed backdrop, without slide animation or dragging. */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Shows a sheet view at its bottom, above the rest of its children, with a dimmed backdrop
 * behind it; tapping the backdrop dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {

    /** Told once when the sheet shown with it goes away. */
    public interface OnSheetDismissedListener {

        void onDismissed(BottomSheetLayout bottomSheetLayout);
    }

    private View dimView;
    private View sheetView;
    private OnSheetDismissedListener dismissedListener;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows {@code view} as the sheet, replacing (and dismissing) any sheet already showing;
     * {@code listener} (may be null) is told when this sheet is dismissed.
     */
    public void showWithSheetView(View view, OnSheetDismissedListener listener) {
        if (sheetView != null) {
            // The old sheet is dismissed and the new one shown within this call. The library shows
            // the new sheet only after the old one has slid away.
            dismissSheet();
        }
        ViewParent oldParent = view.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(view);
        }
        if (dimView == null) {
            dimView = new View(getContext());
            dimView.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
            dimView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSheet();
                }
            });
        }
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        view.setClickable(true);
        sheetView = view;
        dismissedListener = listener;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /** Removes the sheet and its backdrop; does nothing when no sheet is showing. */
    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        View view = sheetView;
        OnSheetDismissedListener listener = dismissedListener;
        sheetView = null;
        dismissedListener = null;
        removeView(view);
        removeView(dimView);
        if (listener != null) {
            listener.onDismissed(this);
        }
    }
}
