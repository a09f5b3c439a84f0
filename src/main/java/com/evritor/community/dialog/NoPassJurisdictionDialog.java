/*
 * Tells the user they lack passage rights, with a fixed title, a message chosen by setType, and
 * one button that only closes the dialog.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 无通行权限提示对话框
 */
public class NoPassJurisdictionDialog extends Dialog {

    private TextView mTvNotice;

    public NoPassJurisdictionDialog(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.tv_title_dialog_notice)).setText(R.string.dialog_no_pass_jurisdiction_title);
        mTvNotice = (TextView) findViewById(R.id.tv_notice_dialog_notice);
        // Starts with the general text, so showing the dialog without calling setType gives that
        // text.
        mTvNotice.setText(R.string.dialog_no_pass_jurisdiction_other);
        findViewById(R.id.btn_confirm_dialog_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * "1": the pass code is what the user has no right to; any other type gets the general text.
     */
    public void setType(String type) {
        // Comparing with "1".equals means a null type gets the general text and throws no
        // exception.
        if ("1".equals(type)) {
            mTvNotice.setText(R.string.dialog_no_pass_jurisdiction_pass_code);
        } else {
            mTvNotice.setText(R.string.dialog_no_pass_jurisdiction_other);
        }
    }
}
