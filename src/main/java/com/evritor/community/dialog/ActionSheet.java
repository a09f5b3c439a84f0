/*
 * Shows a bottom menu with an optional title, a column of text items added one by one, and a
 * cancel button. addItem inflates each item into the container and tags it with its position. A
 * tap on an item closes the sheet and hands that position to the listener, while cancel only
 * closes it.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 底部弹出的选择菜单：标题、若干选项、取消
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private LinearLayout mItemContainer;
    private OnItemSelectedListener mListener;

    public ActionSheet(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_action_sheet);
        // Full width at the bottom of the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvTitle = (TextView) findViewById(R.id.tv_title_action_sheet);
        mItemContainer = (LinearLayout) findViewById(R.id.ll_items_action_sheet);
        findViewById(R.id.btn_cancel_action_sheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The title above the items; an empty one hides the title line.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void clearItem() {
        mItemContainer.removeAllViews();
    }

    /**
     * Items are numbered from 0 in the order they are added.
     */
    public void addItem(String item) {
        // The container is passed only for its layout parameters, with attach false; addView below
        // attaches the item.
        TextView tvItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_action_sheet, mItemContainer, false);
        tvItem.setText(item);
        // The tag is the child count before adding, so the first item gets 0 and the second 1, and
        // after clearItem the numbering starts from 0 again.
        tvItem.setTag(mItemContainer.getChildCount());
        tvItem.setOnClickListener(this);
        mItemContainer.addView(tvItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            // Only views made by addItem use this listener, so every tag here is the Integer set
            // there.
            mListener.onItemSelected((Integer) v.getTag());
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
