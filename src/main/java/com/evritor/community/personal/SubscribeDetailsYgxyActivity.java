package com.evritor.community.personal;

import android.view.View;

import com.evritor.community.utils.ToastUtil;

/**
 * 预约详情 with the order's operation buttons (cancel, pay, receive, return, comment, car pick-up
 * and drop-off, rent cancel and pay); the details load as in SubscribeDetailsNewActivity. The
 * stand-in backend has no order operations, so a button only says so.
 */
public class SubscribeDetailsYgxyActivity extends SubscribeDetailsNewActivity {

    /**
     * Every operation button lands here with no check of which one was tapped, so each shows the
     * same notice.
     */
    public void onClick(View view) {
        ToastUtil.shwoBottomToast(this, "该功能即将开放...");
    }
}
