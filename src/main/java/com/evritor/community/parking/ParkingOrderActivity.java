/*
 * Shows a parking fee order passed in by the launching screen and runs its payment in three
 * server-backed steps: request a pay id, hand off to a payment method screen with request code 6,
 * then query the payment outcome and route to a result or details screen. The record arrives as a
 * serializable intent extra, fills the views, and supplies the parameters for the pay request. The
 * request elements are created once in initData and reused for every request. A zero actual price
 * skips the payment screen, and the activity finishes after opening any of the final screens.
 */
package com.evritor.community.parking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetParkPayResult;
import com.evritor.community.data.RetParkRecord;
import com.evritor.community.download.ParkPayElement;
import com.evritor.community.download.ParkPayResultElement;
import com.evritor.community.download.ParkRecordElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

public class ParkingOrderActivity extends BaseSwipBackAppCompatActivity implements AlipayUtils.OnAlipayListener {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_container)
    View mContainer;

    @BindView(R.id.tv_order_name)
    TextView tv_name;
    @BindView(R.id.tv_parking_name)
    TextView tv_parking_name;
    @BindView(R.id.tv_parking_enter)
    TextView tv_parking_enter;
    @BindView(R.id.tv_parking_exit)
    TextView tv_parking_exit;
    @BindView(R.id.tv_order_price)
    TextView tv_price;
    @BindView(R.id.tv_parking_tips)
    TextView tv_tips;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_parking_total)
    TextView tv_total;
    @BindView(R.id.tv_parking_coupon)
    TextView tv_coupon;
    /**
     * Refetches the record only when the load-state view is not already loading, so repeated taps
     * during a request do not queue duplicates.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            getParkingRecord();
        }
    }
    /**
     * The request elements below are set up in initData; mPayId, mOrderId and mPayPrice are filled
     * from the pay-id response and read later by payOrder, checkPayResult and payResult.
     */
    private ParkPayElement mParkPayElement;
    private ParkPayResultElement mParkPayResultElement;
    private String mPayId;
    private String mOrderId;
    private String mPayPrice;

    /**
     * Copies the record's fields into the pay element before sending, because the request is built
     * from that element; with no record, a tap does nothing.
     */
    @OnClick(R.id.btn_submit)
    public void pay() {
            if(mParkRecordInfo!=null){
                mParkPayElement.setParams(mParkRecordInfo.getParkingId(),mParkRecordInfo.getPlate(),mParkRecordInfo.getFee(),getSubject(),getDecs(),mParkRecordInfo.getOrderID(),mParkRecordInfo.getParkingAddress(),mParkRecordInfo.getStartDate(),mParkRecordInfo.getEndDate());
                getParkingPayId();
            }
    }
    private AlipayUtils mAlipayUtils;
    private ParkRecordElement mParkRecordElement;
    private RetParkRecord.ParkRecordInfo mParkRecordInfo;
    /**
     * Binding must come before initData, which writes to the bound views, and the record must be
     * read first because initData dereferences it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_order);
        ButterKnife.bind(this);
        mParkRecordInfo = (RetParkRecord.ParkRecordInfo) getIntent().getSerializableExtra("key_parking_record");
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
       TextView tv_title = (TextView) findViewById(R.id.tv_title);
       Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("停车缴费");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
    }

    private void initEvent() {
    }

    /**
     * Fills the views straight from the intent record without a network request, hiding the
     * load-state view and showing the content container.
     */
    private void initData() {
        mParkRecordElement = new ParkRecordElement();
        mParkPayElement = new ParkPayElement();
        mParkPayResultElement = new ParkPayResultElement();
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(mContainer);
        tv_name.setText(getName());
        tv_parking_name.setText(mParkRecordInfo.getParkingName());
        tv_parking_enter.setText(mParkRecordInfo.getStartDate());
        tv_parking_exit.setText(mParkRecordInfo.getEndDate());
        tv_price.setText(Utils.formatPrice(mParkRecordInfo.getFee(),2));
        tv_tips.setText(mParkRecordInfo.getParkingDesc());
        if(!TextUtils.isEmpty(mParkRecordInfo.getFee()) && mParkRecordInfo.getFee().equals("0")){

        }

        // Total and coupon amounts come from the record's receivable and discount money and are
        // set only here.
        tv_total.setText(mParkRecordInfo.getReceivableMoney());
        tv_coupon.setText(mParkRecordInfo.getDiscountMoney());
    }

    /**
     * Asks the application to cancel pending requests for the pay-id and pay-result elements
     * before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        MyApplication.getInstance().cancelPendingRequests(mParkPayElement);
        MyApplication.getInstance().cancelPendingRequests(mParkPayResultElement);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 6 matches the request code passed in payOrder; only a result carrying the
        // completion extra goes on, and a false value makes checkPayResult do nothing.
        if (requestCode == 6) {
            if(data!=null && data.hasExtra("result_pay_complete")){
                boolean paysuccess = data.getBooleanExtra("result_pay_complete",false);
                checkPayResult(paysuccess);
            }
        }
    }

    /**
     * 停车信息
     */
    private void getParkingRecord() {
        // Parses the response into the record element; a null info shows the empty-record state,
        // otherwise the views are refilled as in initData, apart from total and coupon. Any
        // request error shows the load-failed state.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkRecordElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mParkRecordElement.parseResponseData(response);
                        mParkRecordInfo = mParkRecordElement.getRet().getInfo();
                        if(mParkRecordInfo==null){
                            mLoadStateView.loadEmptyParkRecord();
                        }else{
                            ViewUtil.gone(mLoadStateView);
                            ViewUtil.visiable(mContainer);
                            tv_name.setText(getName());
                            tv_parking_name.setText(mParkRecordInfo.getParkingName());
                            tv_parking_enter.setText(mParkRecordInfo.getStartDate());
                            tv_parking_exit.setText(mParkRecordInfo.getEndDate());
                            tv_price.setText(Utils.formatPrice(mParkRecordInfo.getFee(),2));
                            tv_tips.setText(mParkRecordInfo.getParkingDesc());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * 获取停车缴费的支付单号
     */
    private void getParkingPayId() {
        // The dialog shown here is dismissed in both the success and the error listener.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkPayElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                       mParkPayElement.parseResponseData(response);
                        dissmissLoadingDialog();
                        mPayId = mParkPayElement.getRet().getPayId();
                        mOrderId = mParkPayElement.getRet().getOrderId();
                        mPayPrice = mParkPayElement.getRet().getActualPrice();
                        String isFree = mParkPayElement.getRet().getIsFree();
                        // A price of "" or one parsing to 0 takes the free path, for example "0"
                        // or "0.00"; "0.01" goes on to payOrder.
                        if (TextUtils.isEmpty(mPayPrice) || Utils.getFloatPrice(mPayPrice) <= 0) {
                            // Only a free flag of "2" is treated as settled and checked with the
                            // server; any other flag just shows a toast and leaves the user on
                            // this screen.
                            if (isFree != null && "2".equals(isFree)) {
                                checkPayResult(true);
                            } else {
                                ToastUtil.shwoBottomToast(ParkingOrderActivity.this, "亲，当前实付金额为0，您无需缴费");
                            }
                        } else {
                            payOrder();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // A server status error carries its own message, which is shown as is; other
                // errors go to the shared handler with the generic network error string.
                if (error instanceof UnkonwStatusException) {
                    ToastUtil.shwoBottomToast(ParkingOrderActivity.this, ((UnkonwStatusException) error).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(error, ParkingOrderActivity.this, R.string.error_network);
                }
            }
        }));
    }

    /**
     * Builds the order title from the plate, e.g. plate "A123" gives "缴停车费（A123）"; it is also sent
     * as the CONTACT extra.
     */
    private String getName() {
        return "缴停车费（" +mParkRecordInfo.getPlate() + "）";
    }

    private String getSubject() {
        return "停车缴费";
    }

    /**
     * A null user name becomes "", so the text never contains "null"; e.g. user "Li", start
     * "08:00", fee "5" gives "客户：Li，入场时间：08:00，费用：5".
     */
    private String getDecs() {
        String userName = CacheUtils.getLoginInfo().getUserName();
        if (null == userName || userName.equals("")) {
            userName = "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("客户：").append(userName).append("，")
                .append("入场时间：").append(mParkRecordInfo.getStartDate())
                .append("，费用：").append(mParkRecordInfo.getFee());
        return builder.toString();
    }

    private void payOrder() {
        // The final argument 6 is the request code that onActivityResult checks for.
        SelectPaymentMethodActivity.selectPaymentMethod(ParkingOrderActivity.this, getSubject(), getDecs(), Utils.formatPrice(mPayPrice,2), mPayId, mOrderId,6);
    }

    @Override
    public void onCheckFinished(boolean exist) {

    }

    /**
     * A ret of 0 counts as success and opens the success screen, with the price taken from the
     * record fee; other values are only logged.
     */
    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.i("PAY", "onPayFinished:" + ret + "," + result);
        if (0 == ret) {
            Intent intent = new Intent(ParkingOrderActivity.this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_parking_pay_success");
            intent.putExtra("SUBID", mOrderId);
            intent.putExtra("PRODUCTPRICE", Utils.formatPrice(mParkRecordInfo.getFee(),2));
            intent.putExtra("CONTACT", getName());
            intent.putExtra("ADDR", mParkRecordInfo.getParkingName());
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Marks the result as RESULT_OK for the caller before asking the server, so the caller sees
     * a completed payment even if the check fails.
     */
    private void checkPayResult(boolean paysuccess) {
            if(paysuccess){
                setResult(RESULT_OK);
                mParkPayResultElement.setParams(mOrderId);
                getParkPayResult();
            }
    }
    /**
     * Queries the outcome for mOrderId: a result code of "000" means paid, any other code passes
     * the server's fail, refund, status and phone text on. A null info or a request error sends
     * the user to the order details screen instead.
     */
    private void getParkPayResult() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkPayResultElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mParkPayResultElement.parseResponseData(response);
                        dissmissLoadingDialog();
                         RetParkPayResult.ParkPayResult info = mParkPayResultElement.getRet().getInfo();
                           if(info!=null){
                               if("000".equals(info.getPayResult())){
                                   //缴费成功
                                   payResult(true,"","","","");
                               }else{
                                   //缴费失败
                                   payResult(false,info.getFailTips(),info.getRefundTips(),info.getSubscribeStatusStr(), info.getCustomerTel());
                               }
                           }else{
                               jumptoSubscribeDetails(mOrderId);
                           }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                jumptoSubscribeDetails(mOrderId);
            }
        }));
    }

    /**
     * On success the four text extras are empty strings; in either case this activity finishes
     * after starting the result screen.
     */
    private void payResult(boolean result,String failed,String refund,String status,String tel){
            Intent intent = new Intent(ParkingOrderActivity.this, PayResultActivity.class);
            intent.putExtra("key_type_pay_success", result);
            intent.putExtra("SUBID", mOrderId);
            intent.putExtra("PRODUCTPRICE", Utils.formatPrice(mPayPrice,2));
            intent.putExtra("CONTACT", getName());
            intent.putExtra("ADDR", mParkRecordInfo.getParkingName());
            intent.putExtra("pay_failed", failed);
            intent.putExtra("pay_refund", refund);
            intent.putExtra("pay_status", status);
            intent.putExtra("PHONE", tel);
            startActivity(intent);
            finish();
    }

    /**
     * Opens the details screen for the given order id and finishes, so going back skips this order
     * screen.
     */
    private void jumptoSubscribeDetails(String subId){
        Intent intent = new Intent(ParkingOrderActivity.this, SubscribeDetailsNewActivity.class);
        intent.putExtra("key_id_subscribe_detail", subId);
        startActivity(intent);
        finish();
    }
}
