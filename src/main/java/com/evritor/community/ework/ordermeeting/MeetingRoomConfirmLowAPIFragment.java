/*
 * Dialog version of the meeting-room confirmation: it shows the room's name, price unit and first
 * picture from the fragment arguments. On either button it posts a MeetingRoomEvent to the default
 * EventBus and dismisses itself. The dialog style is set in onCreate, and views are bound in
 * onCreateView with the Unbinder kept. They are filled in onViewCreated and unbound again in
 * onDestroyView.
 */
package com.evritor.community.ework.ordermeeting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

/**
 * 会议室详情确认对话框
 */
public class MeetingRoomConfirmLowAPIFragment extends DialogFragment {
    /**
     * Public constant holding the fragment's class name as a string.
     */
    public static final String TAG = "MeetingRoomConfirmLowAPIFragment";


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

    private Unbinder mUnbinder;

    public MeetingRoomConfirmLowAPIFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate rather than in a later callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_meeting_room_dialog_appcompat);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meeting_room_deail_low_api, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments leave the views unfilled; present arguments must include the model,
        // since initView reads it without a null check.
        if (bundle != null) {
            mDetailModel = (MeetingRoomDetailModel) bundle.getSerializable("key_meeting_room_detail_info");
            isInDetailActivity = bundle.getBoolean("key_show_confirm_fragment_in_detail", true);
            initView();
            initEvent();
        }

    }


    private void initView() {
        mTvNameMeetingRoom.setText(mDetailModel.getName());

        mTvPrice.setText(mDetailModel.getPriceUnit());
        String imgUrlStr = mDetailModel.getBoardroomImages();
        if (!TextUtils.isEmpty(imgUrlStr)) {
            String[] images = UploadAdapter.splitImage(imgUrlStr);
            // The first split entry is the picture shown; with no entries, or no image string,
            // loadPic is given an empty URL and the placeholder.
            if (images.length >= 1) {
                GlideUtil.loadPic(this, images[0], mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
            } else {
                GlideUtil.loadPic(this, "", mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
            }
        } else {
            GlideUtil.loadPic(this, "", mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
        }
    }

    private void initEvent() {


    }


    @OnClick({R.id.btn_confirm, R.id.btn_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            // The event is posted before dismiss(), so subscribers get the choice as the dialog
            // closes; only confirm sets the confirm flag.
            case R.id.btn_confirm:
                MeetingRoomEvent event = new MeetingRoomEvent(isInDetailActivity);
                event.setConfirm(true);
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.btn_dismiss:
                event = new MeetingRoomEvent(isInDetailActivity);
                EventBus.getDefault().post(event);
                dismiss();
                break;


            default:
                break;
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView did not bind, leaving mUnbinder unset.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
