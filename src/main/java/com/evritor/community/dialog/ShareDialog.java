/*
 * Shows a sheet at the bottom of the screen whose four share rows and cancel row all send their
 * clicks to one handler. The constructor wires every row to it, and onClick finds the tapped
 * view's id in ITEM_IDS to tell the listener which row it was.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ascendas.asb.R;

/**
 * 分享对话框 at the bottom of the screen: 短信、微信、邮件、保存到相册, told to the listener as 0 to 3;
 * 取消 only closes it.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * The order matters: a row's position in this array is the index passed to onShareClick, so
     * reordering it changes what the listener receives.
     */
    private static final int[] ITEM_IDS = {R.id.tv_share_mms, R.id.tv_share_wechat,
            R.id.tv_share_email, R.id.tv_share_save_gallery};

    private OnShareClickListener mListener;

    public ShareDialog(Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        for (int id : ITEM_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A share row returns without dismissing, so closing the dialog after a share is up to the
        // listener; with no listener set, the tap does nothing.
        for (int i = 0; i < ITEM_IDS.length; i++) {
            if (ITEM_IDS[i] == v.getId()) {
                if (mListener != null) {
                    mListener.onShareClick(i);
                }
                return;
            }
        }
        // Only ids not in ITEM_IDS reach here, and among the wired views that is the cancel row.
        dismiss();
    }

    public interface OnShareClickListener {
        /**
         * @param index 0 短信, 1 微信, 2 邮件, 3 保存到相册
         */
        void onShareClick(int index);
    }
}
