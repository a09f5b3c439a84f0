/*
 * Shows a meeting-room agreement screen: it puts a fixed title and a string resource into its
 * layout and closes when the back icon is tapped.
 */
package com.evritor.community.ework.ordermeeting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ViewUtil;

public class MeetingRoomAgreementActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_meeting_room);
        // Binding must follow setContentView, since the required views are looked up in the layout
        // just set; the returned Unbinder is not kept.
        ButterKnife.bind(this);
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText("租赁协议");
        mTvAgreement.setText(getString(R.string.agreement_elite_center_book));
    }


    /**
     * Bound to the back icon only, so it takes no View and just finishes the activity.
     */
    @OnClick(R.id.img_back_action_bar_top)
    public void onClick() {
        finish();
    }
}
