/*
 * Tells the user their identity verification failed and offers a retry, using the confirm layout
 * with a fixed title and button text. The message shows the audit's reason from setInfo or a
 * general text. Both buttons close the dialog, and the listener hears whether retry was chosen.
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
 * 认证未通过提示对话框，显示审核意见，确认后重新认证
 */
public class PromptDialogFailed extends Dialog implements View.OnClickListener {

    private TextView mTvInfo;
    private OnPromptClickListener mListener;

    public PromptDialogFailed(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title_dialog_confirm)).setText(R.string.dialog_prompt_failed_title);
        mTvInfo = (TextView) findViewById(R.id.tv_info_dialog_confirm);
        // The general text is the default, shown when setInfo is never called.
        mTvInfo.setText(R.string.dialog_prompt_failed_info);
        Button btnConfirm = (Button) findViewById(R.id.btn_right_dialog_confirm);
        btnConfirm.setText(R.string.dialog_prompt_failed_btn_identity);
        btnConfirm.setOnClickListener(this);
        findViewById(R.id.btn_left_dialog_confirm).setOnClickListener(this);
    }

    /**
     * The audit's reason; without one the general text stays.
     */
    public void setInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            // A null or empty reason puts the general text back, so a reused dialog does not keep
            // an older reason.
            mTvInfo.setText(R.string.dialog_prompt_failed_info);
        } else {
            mTvInfo.setText(info);
        }
    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            // The right button gives true and the left false, told apart by view id.
            mListener.onPromptClick(v.getId() == R.id.btn_right_dialog_confirm);
        }
    }

    public interface OnPromptClickListener {
        /**
         * @param ok true for 重新认证, false for 取消
         */
        void onPromptClick(boolean ok);
    }
}
