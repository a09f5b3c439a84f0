/*
 * Shows a bottom sheet that sums up one meeting room with its name, price unit and first picture.
 * It reports the user's confirm or dismiss choice by posting a MeetingRoomEvent on the default
 * EventBus. The room model, and a flag for where the sheet was opened from, arrive in the fragment
 * arguments. They are read in onViewCreated, after ButterKnife has bound the views in
 * onCreateView. Resume and pause are also reported to StatService.
 */
package com.evritor.community.ework.ordermeeting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.baidu.mobstat.StatService;
import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

/**
 * 会议室详情底部确认界面
 */
public class MeetingRoomConfirmBottomFragment extends BottomSheetFragment {


    @BindView(R.id.iv_meeting_room)
    RoundedImageView mIvMeetingRoom;
    @BindView(R.id.tv_name_meeting_room)
    TextView mTvNameMeetingRoom;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_dismiss)
    Button mBtnDismiss;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private MeetingRoomDetailModel mDetailModel;
    private boolean isInDetailActivity = true;//为true 表示是在会议室详情界面弹出 确定 对话框


    public MeetingRoomConfirmBottomFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_meeting_room_deail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments nothing is filled in and the flag stays true; when arguments exist
        // they must hold a model under this key, because initView calls its getters without a null
        // check.
        if (bundle != null) {
            mDetailModel = (MeetingRoomDetailModel) bundle.getSerializable("key_meeting_room_detail_info");
            isInDetailActivity = bundle.getBoolean("key_show_confirm_fragment_in_detail", true);
            initView();
            initEvent();
        }

    }


    /**
     * Only the first picture from splitImage is shown; for example, two images yield images[0]
     * alone. An empty image string or an empty split result both make loadPic get an empty URL
     * with the same placeholder drawable.
     */
    private void initView(){
        mTvNameMeetingRoom.setText(mDetailModel.getName());

        mTvPrice.setText(mDetailModel.getPriceUnit());
        String imgUrlStr = mDetailModel.getBoardroomImages();
        if (!TextUtils.isEmpty(imgUrlStr)) {
            String[] images = UploadAdapter.splitImage(imgUrlStr);
            if (images.length >= 1) {
                GlideUtil.loadPic(this, images[0], mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
            } else {
                GlideUtil.loadPic(this, "", mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
            }
        } else {
            GlideUtil.loadPic(this, "", mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
        }
    }

    private  void initEvent(){


    }


    @OnClick({R.id.btn_confirm, R.id.btn_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons post an event carrying isInDetailActivity so subscribers know where the
            // choice came from; only confirm sets the confirm flag, and neither branch calls
            // dismiss here.
            case R.id.btn_confirm:
                MeetingRoomEvent event = new MeetingRoomEvent(isInDetailActivity);
                event.setConfirm(true);
                EventBus.getDefault().post(event);
                break;
            case R.id.btn_dismiss:
                event = new MeetingRoomEvent(isInDetailActivity);
                EventBus.getDefault().post(event);
                break;


            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause, so each reported resume is closed by a
        // pause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
