package com.evritor.community.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ascendas.asb.R;
import com.evritor.community.utils.ViewUtil;

/**
 * 报修详情: the complaint page for a repair, with the repair order's buttons (none to use while
 * it is being handled).
 */
public class ComplainDetailActivityNew extends ComplainDetailActivity {

    /**
     * This field hides ComplainDetailActivity's mUiContainer. The parent reaches it only through
     * uiContainer().
     */
    View mUiContainer;
    Button mBtnCancelOrder;
    Button mBtnGoToPay;
    Button mBtnConfirmReceiveOrder;
    Button mBtnComment;
    LinearLayout mLlOperation;
    RelativeLayout mRlComComent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden after super.onCreate, which has already started the first load.
        ViewUtil.gone(mLlOperation);
    }

    @Override
    protected int getTitleRes() {
        return R.string.repair_detail_title;
    }

    @Override
    protected View uiContainer() {
        return mUiContainer;
    }
}
