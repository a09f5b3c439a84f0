/*
 * Asks an unverified user to go through identity verification, using the confirm layout with a
 * fixed title, message and right-button text. Both buttons close the dialog, and the listener
 * learns which one was hit.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 未认证提示对话框，确认后去身份认证
 */
public class PromptDialog extends Dialog implements View.OnClickListener {

    private OnPromptClickListener mListener;

    public PromptDialog(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title_dialog_confirm)).setText(R.string.dialog_prompt_title);
        ((TextView) findViewById(R.id.tv_info_dialog_confirm)).setText(R.string.dialog_prompt_info);
        // Only the right button's text is replaced; it becomes the verify action.
        Button btnConfirm = (Button) findViewById(R.id.btn_right_dialog_confirm);
        btnConfirm.setText(R.string.dialog_prompt_btn_identity);
        btnConfirm.setOnClickListener(this);
        // The left button keeps its layout text and shares this listener, so it reports false.
        findViewById(R.id.btn_left_dialog_confirm).setOnClickListener(this);
    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            // True only for the right button's id.
            mListener.onPromptClick(v.getId() == R.id.btn_right_dialog_confirm);
        }
    }

    public interface OnPromptClickListener {
        /**
         * @param ok true for 去认证, false for 取消
         */
        void onPromptClick(boolean ok);
    }
}
