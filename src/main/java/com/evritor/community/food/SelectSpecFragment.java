package com.evritor.community.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.evritor.community.utils.ViewUtil;

/**
 * 选择规格 only: the spec dialog without its quantity row; confirm posts the chosen spec with the
 * number it was given.
 */
public class SelectSpecFragment extends SelectSpecFragmentLowAPI {

    LinearLayout mChangeNumberLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so the parent's setup of the view is done before
        // the quantity row is hidden.
        ViewUtil.gone(mChangeNumberLayout);
    }
}
