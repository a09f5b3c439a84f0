/*
 * Loads the user's current parking record and shows it, or shows an empty or failed state.
 * getParkingRecord toggles between the LoadStateView and the content container and fills the
 * plate, car park name, entry time and fee on success. Submit passes the loaded record to
 * ParkingOrderActivity for a result. A RESULT_OK from there is handed on to this screen's caller,
 * and this screen closes. onDestroy cancels any request still pending.
 */
package com.evritor.community.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetParkRecord;
import com.evritor.community.download.ParkRecordElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

/**
 * 停车缴费: the user's car now in the car park; paying it opens ParkingOrderActivity, and a paid
 * fee is passed back to the caller as RESULT_OK.
 */
public class ParkPayActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Matched in onActivityResult to tell the order screen's result apart.
     */
    private static final int REQUEST_PARKING_ORDER = 1;

    private LoadStateView mLoadStateView;
    private View mContainer;
    private ParkRecordElement mParkRecordElement;
    /**
     * Set by each successful response; null when the server reports no record, which brings the
     * empty state.
     */
    private RetParkRecord.ParkRecordInfo mParkRecordInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_pay);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_park_pay);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mContainer = findViewById(R.id.layout_ui_container);
        // A tap on the state view retries only when no load is running, so repeated taps during a
        // request don't queue duplicates.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    getParkingRecord();
                }
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParkPayActivity.this, ParkingOrderActivity.class);
                // Passes the record from the last successful load.
                intent.putExtra("key_parking_record", mParkRecordInfo);
                startActivityForResult(intent, REQUEST_PARKING_ORDER);
            }
        });
        // One element is reused across retries and is also the tag onDestroy cancels by.
        mParkRecordElement = new ParkRecordElement();
        getParkingRecord();
    }

    private void getParkingRecord() {
        // The content is hidden for the whole load and comes back only when a record arrives.
        ViewUtil.gone(mContainer);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkRecordElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is parsed into the element first; getRet then gives the
                        // parsed result.
                        mParkRecordElement.parseResponseData(response);
                        mParkRecordInfo = mParkRecordElement.getRet().getInfo();
                        // With no record, the state view shows the empty parking message and the
                        // container stays hidden.
                        if (mParkRecordInfo == null) {
                            mLoadStateView.loadEmptyParkRecord();
                            return;
                        }
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mContainer);
                        ((TextView) findViewById(R.id.tv_park_plate)).setText(mParkRecordInfo.getPlate());
                        ((TextView) findViewById(R.id.tv_parking_name)).setText(mParkRecordInfo.getParkingName());
                        ((TextView) findViewById(R.id.tv_parking_enter)).setText(getString(R.string.park_record_enter, mParkRecordInfo.getStartDate()));
                        ((TextView) findViewById(R.id.tv_order_price)).setText(Utils.formatPrice(mParkRecordInfo.getFee(), 2));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failed state stays tappable, so the click listener above retries; no toast
                // is shown.
                mLoadStateView.loadDataFail();
                VolleyErrorHelper.handleErrorWithoutToast(error, ParkPayActivity.this);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order screen sets RESULT_OK once the fee is paid or its result is being checked
        if (requestCode == REQUEST_PARKING_ORDER && resultCode == Activity.RESULT_OK) {
            // Passes the success on to whoever started this screen.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled by their element tag before the activity goes away;
        // Volley does not deliver a cancelled request's response.
        MyApplication.getInstance().cancelPendingRequests(mParkRecordElement);
        super.onDestroy();
    }
}
