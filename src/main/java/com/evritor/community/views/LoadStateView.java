/*
 * Inflates a layout with a progress bar, an icon and a text, and switches between a loading state
 * and several end states: data failure, network failure and many kinds of empty list. loading()
 * shows the spinner and the loading text. Every other state goes through showState, which clears
 * isLoading, hides the spinner, shows an icon and sets the text. A new view starts in the loading
 * state.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 加载状态：加载中、加载失败、网络异常、无数据
 * 整个控件可点击，页面用它的点击重新加载；显示与隐藏由页面控制
 */
public class LoadStateView extends LinearLayout {

    private ProgressBar mProgressBar;
    private ImageView mIvState;
    private TextView mTvState;
    /**
     * Set only by loading() and cleared only by showState, so it reflects the last state shown.
     */
    private boolean isLoading;

    public LoadStateView(Context context) {
        this(context, null);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Attached to this view, so the findViewById calls below look inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_load_state, this, true);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_load_state);
        mIvState = (ImageView) findViewById(R.id.iv_load_state);
        mTvState = (TextView) findViewById(R.id.tv_load_state);
        // A freshly made view shows the spinner before the page calls anything.
        loading();
    }

    public void loading() {
        isLoading = true;
        mProgressBar.setVisibility(View.VISIBLE);
        // While loading, the icon is hidden and the text stays visible with the loading string.
        mIvState.setVisibility(View.GONE);
        mTvState.setText(R.string.load_state_loading);
    }

    /**
     * True from loading() until another state is shown; pages skip a reload tap meanwhile.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void loadDataFail() {
        // Both failure states use the same fail icon and differ only in their text.
        showState(R.drawable.ic_load_state_fail, R.string.load_state_data_fail);
    }

    public void loadNetWorkFail() {
        showState(R.drawable.ic_load_state_fail, R.string.load_state_network_fail);
    }

    /**
     * Each loadEmpty... method shows the same empty icon with its own string resource. A new empty
     * state is added the same way.
     */
    public void loadEmptyVerification() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_verification);
    }

    public void loadEmptyInvitation() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_invitation);
    }

    public void loadEmptyNotice() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_notice);
    }

    public void loadEmptyMessage() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_message);
    }

    public void loadEmptyParkRecord() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_park_record);
    }

    public void loadEmptyCard() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_card);
    }

    public void loadEmptyStation() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_station);
    }

    public void loadEmptySignIn() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_sign_in);
    }

    public void loadEmptyAnswer() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_answer);
    }

    public void loadEmptyMeetingRoom() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_meeting_room);
    }

    public void loadEmptyTable() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_table);
    }

    public void loadEmptyInvoice() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_invoice);
    }

    public void loadEmptyFoodCompany() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_food_company);
    }

    public void loadEmptyData() {
        showState(R.drawable.ic_load_state_empty, R.string.load_state_empty_data);
    }

    /**
     * The empty state with the page's own text.
     */
    public void loadEmpty(String text) {
        // Passing 0 makes showState leave the text alone, so the text set on the next line is the
        // one shown.
        showState(R.drawable.ic_load_state_empty, 0);
        mTvState.setText(text);
    }

    private void showState(int icon, int text) {
        isLoading = false;
        mProgressBar.setVisibility(View.GONE);
        mIvState.setImageResource(icon);
        mIvState.setVisibility(View.VISIBLE);
        // 0 is never a valid resource id, so it is used here to mean "keep the current text".
        if (text != 0) {
            mTvState.setText(text);
        }
    }
}
