/*
 * Confirms a meeting-room booking: the room details and chosen start and end times arrive as
 * intent extras, and the screen shows price, hours and total. It collects the sign-in name, phone,
 * invoice title and a note. The confirm button is enabled only while name and phone are non-empty
 * and the agreement box is checked. Confirming sends one booking request; a positive amount leads
 * to payment under request code 6, otherwise it counts as paid. Invoice, contact and payment
 * results all return through onActivityResult, and a paid booking hands the order id and message
 * back with RESULT_OK.
 */
package com.evritor.community.ework.ordermeeting;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetInvoice;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.data.BookMeetingRoomSuccessModel;
import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.ework.download.BookMeetingRoomElement;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.InvoiceActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description: 预定会议室商户订单
 */
public class BookMeetingRoomOrderActivity extends BaseSwipBackAppCompatActivity {

    /**
     * onActivityResult tells the invoice result apart by this code and the payment result by the
     * literal 6, so these values must not collide.
     */
    private static final int REQUEST_INVOICE_INFO = 1;
    public static final int REQUSET_CODE_CONTACT = 2;

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_name_meeting_room)
    TextView mTvNameMeetingRoom;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tv_hours)
    TextView mTvHours;
    @BindView(R.id.tv_agreement)
    TextView mTvAggrement;
    @BindView(R.id.tv_totle_money)
    TextView mTvTotleMoney;
    @BindView(R.id.iv_pic_meeting_room)
    ImageView mIvPicMeetingRoom;
    @BindView(R.id.tv_money_reservation)
    TextView mTvMoneyReservation;
    @BindView(R.id.tv_select_invoice)
    TextView mTvSelectInvoice;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_person_name)
    EditText mEtSignInPersonName;
    @BindView(R.id.et_personal_phone)
    EditText mEtSignInPersonalPhone;
    @BindView(R.id.et_reservaion_extra_demand)
    EditText mEtReservaionExtraDemand;
    @BindView(R.id.rl_select_invoice)
    RelativeLayout mRlSelectInvoice;
    @BindView(R.id.rl_person_name)
    RelativeLayout mRlSignInPersonName;
    @BindView(R.id.cb_konw_agreement)
    CheckBox mCbKonwAgreement;
    private Intent getIntent;
    private MeetingRoomDetailModel mDetailModel;//详情
    private String invoiceTitle;//需要开具发票方的名称,没有发票为“不需要发票”
    private Date selectBeginDate;//使用起点
    private Date selectEndDate;//使用终点
    /**
     * Amount from the booking response; above zero it opens payment, at zero or below the booking
     * is treated as paid.
     */
    private float payMoney;
    /**
     * Order id from the booking response, returned to the caller on success and passed to the
     * subscription detail screen on failure.
     */
    private String orderId;

    private SimpleDateFormat allDateFormat;
    private SimpleDateFormat ymdDateFormat;
    private SimpleDateFormat hmDateFormat;
    private DecimalFormat decimalFormat;
    private String selectBeginTime;
    private String selectEndTime;
    private BookMeetingRoomElement mRoomElement;
    private boolean needProjector = false;
    //预定成功提示信息
    private String messageBookSuccess;
    private PickContactUtil mPickContactUtil;
    /**
     * Inputs to refreshConfirmButton, updated by the text watchers and the checkbox listener. Both
     * empty flags start true and the agreement flag false, so the button is disabled until every
     * condition is met.
     */
    private boolean isEmptyName = true;
    private boolean isEmptyPhone = true;
    private boolean isReadAgreement = false;
    private String personName;
    private String personPhone;
    private String extraDemand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_meeting_room_order);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        getIntent = getIntent();
        invoiceTitle = getString(R.string.not_need_invoice);
        // The caller must supply this extra, because initView reads the model's name, prices and
        // images straight away.
        mDetailModel = (MeetingRoomDetailModel) getIntent.getSerializableExtra("key_meeting_room_detail_info");
        // Both time strings are parsed with allDateFormat, a date followed by HH:mm, once here for
        // the request and again in initView for display.
        selectBeginTime = getIntent.getStringExtra("key_order_meeting_begin_time");
        selectEndTime = getIntent.getStringExtra("key_order_meeting_end_time");
        // Defaults to false when absent; it is forwarded unchanged as the booking's isNeed value.
        needProjector = getIntent.getBooleanExtra("key_order_meeting_need_projector", false);
        //时间格式
        allDateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm");
        // The request sends the date and the times separately: the start date only, plus start and
        // end as HH:mm. The end date is therefore never sent.
        ymdDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        hmDateFormat = new SimpleDateFormat("HH:mm");

        //金额格式
        decimalFormat = new DecimalFormat("##0.00");
        // One element is kept for the screen's lifetime; bookMeetingRoom refills it on each
        // confirm and onDestroy passes it to cancelPendingRequests.
        mRoomElement = new BookMeetingRoomElement();
        //时间转
        try {
            // On a parse failure the stack trace is printed and the date fields stay null.
            selectBeginDate = allDateFormat.parse(selectBeginTime);
            selectEndDate = allDateFormat.parse(selectEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Created here so it is ready both for the contact row click and for onActivityResult,
        // which asks it whether a result belongs to it.
        mPickContactUtil=new PickContactUtil(this);
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_order_confirm));
        //房间名字
        mTvNameMeetingRoom.setText(mDetailModel.getName());
        String image = mDetailModel.getBoardroomImages();

        // With an empty image string the loader gets that empty value and the placeholder
        // resource. Otherwise only the first entry of the split list is loaded.
        if (TextUtils.isEmpty(image)) {
            GlideUtil.loadPic(this, mDetailModel.getBoardroomImages(), mIvPicMeetingRoom, R.drawable.pic_smallpicplaceholder);
        } else {
            String[] arrayImages = UploadAdapter.splitImage(image);
            GlideUtil.loadPic(this, arrayImages[0], mIvPicMeetingRoom, R.drawable.pic_smallpicplaceholder);
        }

        //当前价格
        mTvPrice.setText(mDetailModel.getPriceUnit());
        //原价格
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰
        // The paint's flags are replaced by strike-through combined with anti-aliasing, so the
        // original price appears crossed out.
        mTvOriginalPrice.setText(mDetailModel.getOriginalPriceUnit());
        //预定时长
        try {
            // The times are parsed again rather than reusing the dates from initData, so a failure
            // here only blanks the hour text and skips the total.
            Date bengin = allDateFormat.parse(selectBeginTime);
            Date end = allDateFormat.parse(selectEndTime);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(bengin);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(end);
            // Counts each hour begun between the two times: 09:30 to 11:00 gives 2, 09:00 to
            // 09:30 gives 1.
            int hours = (int) ((cal2.getTimeInMillis() - cal1.getTimeInMillis() + 3599999) / 3600000);
            mTvHours.setText(String.format(getString(R.string.hour_meeting_room), "" + hours));
            // The deposit is counted once, plus the hourly price for each started hour. Bond 50,
            // price 100 and 09:30 to 11:00 (2 hours) give 50 + 200 = 250, shown as 250.00 after
            // the currency prefix.
            float totalMoney = mDetailModel.getBond() + (mDetailModel.getPrice()) * (hours);
            mTvTotleMoney.setText(getString(R.string.money_unit_rmb) + decimalFormat.format(totalMoney));
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the hour label is cleared and the total keeps whatever text the
            // layout gave it.
            mTvHours.setText("");
        }
        //会议室保证金
        mTvMoneyReservation.setText(getString(R.string.money_unit_rmb) + mDetailModel.getBond());
        //备注
        mEtReservaionExtraDemand.setHint(String.format(getString(R.string.hit_reservaion_extra_demand), mDetailModel.getEnterPriseName()));
    }

    private void initEvent() {
        //姓名输入监听
        mEtSignInPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // personName is what gets booked, so it must follow every change, including
                // setText from the prefill and from the contact picker.
                personName = s.toString();
                if (TextUtils.isEmpty(personName)) {
                    isEmptyName = true;
                } else {
                    isEmptyName = false;
                }
                refreshConfirmButton();
            }
        });

        //手机号监听
        mEtSignInPersonalPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name watcher: an empty phone disables confirm at once, even after
                // the agreement is checked.
                personPhone = s.toString();
                if (TextUtils.isEmpty(personPhone)) {
                    isEmptyPhone = true;
                } else {
                    isEmptyPhone = false;
                }
                refreshConfirmButton();
            }
        });

        //额外要求
        mEtReservaionExtraDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The note does not affect the button; if it is never edited it stays null and is
                // sent that way.
                extraDemand = s.toString();
            }
        });

        //填写用户数据
        mEtSignInPersonName.setText(CacheUtils.getLoginInfo().getUserName());
        // The watchers are attached before these prefills so that the setText calls run
        // afterTextChanged, filling personName and personPhone and clearing the empty flags.
        // Prefilling first would leave those fields null and the flags true.
        mEtSignInPersonalPhone.setText(CacheUtils.getLoginInfo().getTel());

        //我已阅读服务条款
        mCbKonwAgreement.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag follows the box both ways, so unchecking it turns confirm off again.
                isReadAgreement = isChecked;
                refreshConfirmButton();
            }
        });
    }

    private void refreshConfirmButton() {
        // All three conditions are needed: a filled name and phone with the agreement unchecked
        // keep the button off, and clearing either field later turns it off again.
        if (isEmptyName || isEmptyPhone || !isReadAgreement) {
            mBtnConfirm.setEnabled(false);
        }else {
            mBtnConfirm.setEnabled(true);
        }
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.tv_agreement, R.id.rl_select_invoice, R.id.rl_person_name, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.tv_agreement:
                // isFastDoubleClick stops two quick taps from opening the agreement twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, MeetingRoomAgreementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_select_invoice:
                Intent intent = new Intent(this, InvoiceActivity.class);
                // Asks InvoiceActivity to return a chosen invoice; the reply arrives under
                // REQUEST_INVOICE_INFO.
                intent.putExtra("key_pick_invoice", true);
                startActivityForResult(intent, REQUEST_INVOICE_INFO);
                break;
            case R.id.rl_person_name:
                // The picked contact comes back through onActivityResult, which writes it into
                // both fields.
                mPickContactUtil.pickContact();
                break;
            case R.id.btn_confirm:
                // The guard keeps two quick taps from sending two booking requests.
                if (!Utils.isFastDoubleClick()) {
                    bookMeetingRoom();
                }
                break;
        }
    }

    /**
     * 预定会议室
     */

    private void bookMeetingRoom() {
        showLoadingDialog();
        // Every field is set again on each confirm, so the reused element always carries the
        // current inputs. The invoice title defaults to the no-invoice text.
        mRoomElement.setDetailModel(mDetailModel);
        mRoomElement.setsDate(ymdDateFormat.format(selectBeginDate));
        mRoomElement.setbTime(hmDateFormat.format(selectBeginDate));
        mRoomElement.seteTime(hmDateFormat.format(selectEndDate));
        mRoomElement.setInvoicetitle(invoiceTitle);
        mRoomElement.setCustName(personName);
        mRoomElement.setCustTel(personPhone);
        mRoomElement.setIsNeed(needProjector);
        mRoomElement.setLeaveMessage(extraDemand);
        // The same element that describes the request is later passed to cancelPendingRequests;
        // GsonRequest maps the body to BookMeetingRoomSuccessModel.
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mRoomElement, BookMeetingRoomSuccessModel.class, new Response.Listener<BookMeetingRoomSuccessModel>() {
            @Override
            public void onResponse(BookMeetingRoomSuccessModel bookMeetingRoomSuccessModel) {
                // The loading dialog is closed first on both the response and the error path.
                dissmissLoadingDialog();
                if (bookMeetingRoomSuccessModel != null) {
                    payMoney = bookMeetingRoomSuccessModel.getActualPrice();
                    orderId = bookMeetingRoomSuccessModel.getSubscribeId();
                    messageBookSuccess = bookMeetingRoomSuccessModel.getSuccessMsg();
                    String description = "预订" + mDetailModel.getName();
                    // An actual price of 0 skips payment and reports success directly; 120.5 opens
                    // payment with the amount text 120.50 and request code 6.
                    if (payMoney > 0) {
                        // 6 is the request code handled in onActivityResult for the payment result
                        SelectPaymentMethodActivity.selectPaymentMethod(
                                BookMeetingRoomOrderActivity.this, mDetailModel.getName(), description, decimalFormat.format(payMoney), bookMeetingRoomSuccessModel.getActualId(), orderId, 6);
                    } else {
                        //不需要支付成功
                        checkPayResult(true);
                    }
                } else {
                    // A null body is reported the same way as a network error.
                    ToastUtil.shwoBottomToast(BookMeetingRoomOrderActivity.this, R.string.error_network);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, BookMeetingRoomOrderActivity.this, R.string.error_network);
            }
        }));
    }

    /**
     * 跳转预定详情
     *
     * @param paysuccess 是否支付成功
     */
    private void checkPayResult(boolean paysuccess) {
        // On success the order id and the server's message go back to the caller and the screen
        // closes. On failure the order's detail screen is opened instead.
        if (paysuccess) {
            ToastUtil.shwoBottomToast(BookMeetingRoomOrderActivity.this, R.string.pay_success);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_pay_complete", true);
            resultIntent.putExtra("result_book_success_message", messageBookSuccess);
            resultIntent.putExtra("key_id_subscribe_detail", orderId);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            ToastUtil.shwoBottomToast(this,"支付失败");
            clearToast = false;
            Intent intent = new Intent(BookMeetingRoomOrderActivity.this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail",orderId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_INVOICE_INFO){
            // An invoice with a non-empty id sets its description as the title, and a result
            // without the invoice extra but with RESULT_OK resets it to the no-invoice text. An
            // invoice without an id, or a cancelled pick without the extra, leaves the title
            // unchanged.
            if (data != null && data.hasExtra("key_invoice_info")) {
                RetInvoice.InvoiceInfo info = (RetInvoice.InvoiceInfo) data.getSerializableExtra("key_invoice_info");
                if (info != null && !TextUtils.isEmpty(info.getId())) {
                    invoiceTitle = info.getInvoiceDesc();
                    mTvSelectInvoice.setText(invoiceTitle);
                }
            } else if (resultCode == RESULT_OK) {
                //不需要发票
                invoiceTitle = getString(R.string.not_need_invoice);
                mTvSelectInvoice.setText(invoiceTitle);
            }
        }else if (mPickContactUtil.onActivityResult(requestCode,resultCode,data)) {
            personName = mPickContactUtil.getContactName();
            personPhone = mPickContactUtil.getContactPhone();
            mEtSignInPersonName.setText(personName);
            mEtSignInPersonalPhone.setText(personPhone);
        } else if (requestCode == 6) {
            // A result without the completion extra, such as leaving payment without an answer, is
            // handled as a failed payment.
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            } else {
                checkPayResult(false);
            }
            // The screen closes after either payment outcome; after a failure the detail screen
            // started by checkPayResult remains.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the booking request if it is still pending for this element, so its callbacks do
        // not reach a destroyed screen.
        MyApplication.getInstance().cancelPendingRequests(mRoomElement);
    }
}
