/*
 * Binds each answer-state bean to a row of name, phone, time and state text, where the state
 * depends on the list-wide mode set through setMeetAnswerType as well as on the row.
 */
package com.evritor.community.adapter;

import com.ascendas.asb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.MeetAnswerStateBean;

import java.util.List;

/**
 * 会议回执/签到: a row per person with the phone and the time; for answers ("1") also 参加 or
 * 不参加, for sign-ins ("3") 已签到.
 */
public class MeetAnswerListAdapter extends BaseQuickAdapter<MeetAnswerStateBean, BaseViewHolder> {

    /**
     * "3" makes every row read signed in; any other value, including the default "1", shows each
     * row's own answer.
     */
    private String meetAnswerType = "1";

    public MeetAnswerListAdapter(int layoutResId, List<MeetAnswerStateBean> data) {
        super(layoutResId, data);
    }

    /**
     * Applies to rows bound after the call; rows already bound change only when the list is
     * refreshed.
     */
    public void setMeetAnswerType(String meetAnswerType) {
        this.meetAnswerType = meetAnswerType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetAnswerStateBean item) {
        int state;
        if ("3".equals(meetAnswerType)) {
            state = R.string.meet_signed_in;
        } else {
            // Only an answer state of exactly "1" reads as joining; null or any other value reads
            // as not joining.
            state = "1".equals(item.getAnswerState()) ? R.string.meet_answer_join : R.string.meet_answer_not_join;
        }
        helper.setText(R.id.tv_name_meet_answer, item.getName())
                .setText(R.id.tv_tel_meet_answer, item.getTel())
                .setText(R.id.tv_time_meet_answer, item.getTime())
                .setText(R.id.tv_state_meet_answer, mContext.getString(state));
    }
}
