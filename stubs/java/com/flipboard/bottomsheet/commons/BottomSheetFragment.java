/* Stand-in for Flipboard's bottomsheet-commons BottomSheetFragment (not served): a support Fragment whose view is shown as the sheet of a BottomSheetLayout in its activity. */
package com.flipboard.bottomsheet.commons;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * {@link #show(FragmentManager, int)} adds the fragment (without a container); once it has
 * started, its view is shown as the sheet of the BottomSheetLayout with the given id in the
 * activity. Dismissing that sheet removes the fragment, and destroying the fragment's view
 * dismisses the sheet.
 */
public class BottomSheetFragment extends Fragment {

    private FragmentManager fragmentManager;
    private int bottomSheetLayoutId;
    private BottomSheetLayout bottomSheetLayout;
    private boolean removing;

    private final BottomSheetLayout.OnSheetDismissedListener dismissedListener =
            new BottomSheetLayout.OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout layout) {
                    bottomSheetLayout = null;
                    if (!removing && isAdded() && fragmentManager != null) {
                        removing = true;
                        fragmentManager.beginTransaction().remove(BottomSheetFragment.this)
                                .commitAllowingStateLoss();
                    }
                }
            };

    /** Adds this fragment and shows its view in the BottomSheetLayout {@code bottomSheetLayoutId}. */
    public void show(FragmentManager manager, int bottomSheetLayoutId) {
        this.fragmentManager = manager;
        this.bottomSheetLayoutId = bottomSheetLayoutId;
        this.removing = false;
        manager.beginTransaction().add(this, String.valueOf(bottomSheetLayoutId)).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        Activity activity = getActivity();
        if (view == null || view.getParent() != null || activity == null) {
            return;
        }
        View layout = activity.findViewById(bottomSheetLayoutId);
        if (layout instanceof BottomSheetLayout) {
            bottomSheetLayout = (BottomSheetLayout) layout;
            bottomSheetLayout.showWithSheetView(view, dismissedListener);
        }
    }

    @Override
    public void onDestroyView() {
        if (bottomSheetLayout != null) {
            BottomSheetLayout layout = bottomSheetLayout;
            bottomSheetLayout = null;
            removing = true;
            layout.dismissSheet();
        }
        super.onDestroyView();
    }
}
