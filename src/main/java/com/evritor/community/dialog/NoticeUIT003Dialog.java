/*
 * Shows a fixed notice to users whose identity is UIT003 that the feature is open only to owners
 * and staff, with one button that just closes it.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 身份为“其他”（UIT003）时的提示对话框：此功能只对业主、单位员工开放
 */
public class NoticeUIT003Dialog extends Dialog {

    public NoticeUIT003Dialog(Context context) {
        super(context, R.style.style_common_dialog);
        // Reuses the notice layout, and both texts are fixed string resources, so nothing can be
        // set after construction.
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.tv_title_dialog_notice)).setText(R.string.dialog_notice_uit003_title);
        ((TextView) findViewById(R.id.tv_notice_dialog_notice)).setText(R.string.dialog_notice_uit003_notice);
        findViewById(R.id.btn_confirm_dialog_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
