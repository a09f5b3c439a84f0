/*
 * Shows a confirm dialog with an optional title, a message, and a left and a right button whose
 * texts the caller sets. Both buttons go through onClick, which closes the dialog and then tells
 * the listener whether the right button was hit.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 确认对话框：标题、内容、左右两个按钮
 */
public class BaseConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvInfo;
    private Button mBtnLeft;
    private Button mBtnRight;
    private OnConfirmClickListener mListener;

    public BaseConfirmDialog(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_confirm);
        mTvTitle = (TextView) findViewById(R.id.tv_title_dialog_confirm);
        mTvInfo = (TextView) findViewById(R.id.tv_info_dialog_confirm);
        mBtnLeft = (Button) findViewById(R.id.btn_left_dialog_confirm);
        mBtnRight = (Button) findViewById(R.id.btn_right_dialog_confirm);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        // The title starts hidden and shows only once setConfirmTitle gets non-empty text.
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * An empty title hides the title line.
     */
    public void setConfirmTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmInfo(String info) {
        mTvInfo.setText(info);
    }

    /**
     * 按钮文字，左边（取消）、右边（确认）
     */
    public void setConfirmButton(String left, String right) {
        // Until this is called, the buttons keep the text from the layout.
        mBtnLeft.setText(left);
        mBtnRight.setText(right);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog; the listener hears which one.
        dismiss();
        if (mListener != null) {
            // Compares by view id, so the right button gives true and the left one false.
            mListener.onConfirmClick(v.getId() == R.id.btn_right_dialog_confirm);
        }
    }

    public interface OnConfirmClickListener {
        /**
         * @param confirm true for the right (confirm) button, false for the left one
         */
        void onConfirmClick(boolean confirm);
    }
}
