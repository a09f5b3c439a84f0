package com.evritor.community.dialog;

import android.content.Context;

/**
 * 确认对话框 of the invite screens: the same dialog as BaseConfirmDialog, with its listener
 * (ConfirmDialog.OnConfirmClickListener is BaseConfirmDialog's).
 */
public class ConfirmDialog extends BaseConfirmDialog {

    /**
     * Adds nothing; every setter and listener comes from BaseConfirmDialog.
     */
    public ConfirmDialog(Context context) {
        super(context);
    }
}
