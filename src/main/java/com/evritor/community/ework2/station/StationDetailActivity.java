/*
 * Shows one station for a chosen day and lets the user book it. onCreate takes the station and the
 * date from the intent, and loadDetail fetches fresh details that replace the passed station
 * before showStation fills the views. The plus and minus buttons go through setBookNumber, which
 * keeps the number between 1 and the places left. bookStation sends the booking: a positive price
 * opens the payment screen, whose result (like a free booking) ends in finishBooking, which
 * reports result_pay_complete to the caller.
 */
package com.evritor.community.ework2.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.Util;
import com.evritor.community.ework.data.BookMeetingRoomSuccessModel;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.ework2.download.BookStationElement;
import com.evritor.community.ework2.download.HouseDetailElement;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;

/**
 * 工位详情: the station as it is on the chosen day (pictures, places left, address, opening time,
 * what it provides, price), the number of places to book (1 up to those left) and book now, paid
 * on the payment screen; the caller hears "result_pay_complete".
 */
public class StationDetailActivity extends BaseSwipBackAppCompatActivity {

    /**
     * This request code marks the payment screen's result in onActivityResult; any other code is
     * ignored there.
     */
    private static final int REQUEST_PAY = 6;

    ImageView mImgBackActionBarTop;
    TextView mTvTitleActionBarTop;
    SliderLayout mSliderLayout;
    TextView mTvStationName;
    TextView mTvStationRemainNumber;
    TextView mTvBookDate;
    TextView mTvDelteStation;
    EditText mEtStationBookNumber;
    TextView mTvAddStation;
    TextView mTvAddress;
    TextView mTvOpenTime;
    RelativeLayout mRlMoreDetail;
    TextView mTvProvide;
    TextView mTvPrice;
    TextView mTvBookNow;
    RelativeLayout mLayoutUiContainer;
    LoadStateView mLayoutLoadingStatus;

    /**
     * The station must arrive in the intent: loadDetail reads its id right away, and it is
     * replaced by the server's copy once that loads.
     */
    private StationBean mStation;
    private String mDate;
    private HouseDetailElement mDetailElement;
    private BookStationElement mBookElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        ButterKnife.bind(this);
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(R.string.title_station_detail);
        mStation = (StationBean) getIntent().getSerializableExtra("key_station_detail");
        mDate = getIntent().getStringExtra("key_station_detail_date");
        mDetailElement = new HouseDetailElement();
        mBookElement = new BookStationElement();
        // The field starts at 1 so that getBookNumber has a valid value before the details arrive.
        mEtStationBookNumber.setText("1");
        loadDetail();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.tv_delte_station:
                // setBookNumber clamps the value, so minus at 1 or plus at the maximum leaves the
                // number unchanged.
                setBookNumber(getBookNumber() - 1);
                break;
            case R.id.tv_add_station:
                setBookNumber(getBookNumber() + 1);
                break;
            case R.id.rl_more:
                // 展开或收起服务说明
                mTvProvide.setMaxLines(mTvProvide.getMaxLines() == 2 ? Integer.MAX_VALUE : 2);
                break;
            case R.id.tv_book_now:
                if (!Utils.isFastDoubleClick()) {
                    bookStation();
                }
                break;
            case R.id.layout_loading_status:
                // A retry is started only when no load is running, so repeated taps do not queue
                // duplicate requests.
                if (!mLayoutLoadingStatus.isLoading()) {
                    loadDetail();
                }
                break;
        }
    }

    private void loadDetail() {
        ViewUtil.visiable(mLayoutLoadingStatus);
        ViewUtil.gone(mLayoutUiContainer);
        mLayoutLoadingStatus.loading();
        // The detail request depends on both the station id and the day, because the number of
        // places left varies by date.
        mDetailElement.setParams(mStation.getId(), mDate);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                StationBean station = new Gson().fromJson(response, StationBean.class);
                // Gson returns null for an empty body, which is shown as a load failure with
                // tap-to-retry.
                if (station == null) {
                    mLayoutLoadingStatus.loadDataFail();
                    return;
                }
                mStation = station;
                showStation();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleErrorWithoutToast(error, StationDetailActivity.this);
                mLayoutLoadingStatus.loadDataFail();
            }
        }));
    }

    private void showStation() {
        ViewUtil.gone(mLayoutLoadingStatus);
        ViewUtil.visiable(mLayoutUiContainer);
        SliderLayoutUtils.initTableSliderLayout(mSliderLayout, Util.getImageList(mStation.getHouseImages()), this, null);
        mTvStationName.setText(mStation.getHouseName());
        mTvStationRemainNumber.setText(getString(R.string.station_remain_number, mStation.getRemainNum()));
        mTvBookDate.setText(mDate);
        mTvAddress.setText(mStation.getAddress());
        mTvOpenTime.setText(mStation.getOpenTime());
        mTvProvide.setText(mStation.getProvide());
        mTvPrice.setText(mStation.getPriceUnit());
        // The current number is passed through the clamp again because the fresh remaining count
        // may now be lower than what was typed.
        setBookNumber(getBookNumber());
    }

    /**
     * Text that is empty or not a number counts as 1, so the booking never sends an unparsable
     * count.
     */
    private int getBookNumber() {
        try {
            return Integer.parseInt(mEtStationBookNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // 1 到剩余数之间
    private void setBookNumber(int number) {
        // Example: with 3 left, 5 becomes 3 and 0 becomes 1. With 0 left the maximum is still 1,
        // so the field shows 1, both arrows are disabled and the book button is off.
        int max = Math.max(mStation.getRemainNum(), 1);
        number = Math.max(1, Math.min(number, max));
        mEtStationBookNumber.setText(String.valueOf(number));
        mTvDelteStation.setEnabled(number > 1);
        mTvAddStation.setEnabled(number < max);
        mTvBookNow.setEnabled(mStation.getRemainNum() > 0);
    }

    private void bookStation() {
        showLoadingDialog();
        // The number is read from the field at click time, so a typed value outside the range is
        // sent as typed, without being clamped.
        mBookElement.setParams(mStation.getId(), mDate, String.valueOf(getBookNumber()));
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mBookElement, BookMeetingRoomSuccessModel.class,
                new Response.Listener<BookMeetingRoomSuccessModel>() {
                    @Override
                    public void onResponse(BookMeetingRoomSuccessModel model) {
                        dissmissLoadingDialog();
                        // A null model is treated like a network error, and the user stays on the
                        // screen.
                        if (model == null) {
                            ToastUtil.shwoBottomToast(StationDetailActivity.this, R.string.error_network);
                        } else if (model.getActualPrice() > 0) {
                            SelectPaymentMethodActivity.selectPaymentMethod(StationDetailActivity.this, mStation.getHouseName(),
                                    "预订" + mStation.getHouseName(), new DecimalFormat("##0.00").format(model.getActualPrice()),
                                    model.getActualId(), model.getSubscribeId(), REQUEST_PAY);
                        } else {
                            // A booking with price 0 needs no payment and is reported as completed
                            // at once.
                            finishBooking(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, StationDetailActivity.this, R.string.error_network);
            }
        }));
    }

    /**
     * The result is always RESULT_OK; the boolean extra tells the caller whether the booking was
     * paid or failed.
     */
    private void finishBooking(boolean paid) {
        ToastUtil.shwoBottomToast(this, paid ? getString(R.string.pay_success) : "支付失败");
        Intent data = new Intent();
        data.putExtra("result_pay_complete", paid);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY) {
            // Any return from the payment screen ends this screen; a cancel or a missing intent
            // counts as not paid.
            finishBooking(data != null && data.getBooleanExtra("result_pay_complete", false));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both elements are cancelled so that no answer arrives after the views are gone.
        MyApplication.getInstance().cancelPendingRequests(mDetailElement);
        MyApplication.getInstance().cancelPendingRequests(mBookElement);
    }
}
