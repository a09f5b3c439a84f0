/*
 * Fills the generic notice layout's title and body with the temporary pass code texts and closes
 * when its single confirm button is tapped.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 临时通行码说明：认证资料提交后第一次显示通行码时弹出
 */
public class TemporaryPassCodeNoticeDialog extends Dialog {

    public TemporaryPassCodeNoticeDialog(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.tv_title_dialog_notice)).setText(R.string.dialog_temporary_pass_code_title);
        ((TextView) findViewById(R.id.tv_notice_dialog_notice)).setText(R.string.dialog_temporary_pass_code_notice);
        // The confirm button is the only wired control and just dismisses, so no caller is told of
        // the tap.
        findViewById(R.id.btn_confirm_dialog_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
