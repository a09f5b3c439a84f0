/*
 * Shows one food-business category as a centered TextView with its name. instance puts the
 * category model in the arguments, and onCreateView reads it back from there, so the fragment
 * keeps its model when it is recreated.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.BaseFragment;
import com.evritor.community.data.FoodBusinessModel;

/**
 * 一个店铺类别的页面: for now the category's name.
 */
public class FoodMainFragment extends BaseFragment {
    private static final String KEY_MODEL = "key_food_business_model";

    /**
     * Build the fragment only through this factory: onCreateView expects the arguments, and a
     * plain constructor leaves getArguments() null.
     */
    public static FoodMainFragment instance(FoodBusinessModel model) {
        FoodMainFragment fragment = new FoodMainFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        FoodBusinessModel model = (FoodBusinessModel) getArguments().getSerializable(KEY_MODEL);
        // A missing model leaves the centered text view empty instead of failing.
        if (model != null) {
            view.setText(model.getBusName());
        }
        return view;
    }
}
