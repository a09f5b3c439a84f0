/*
 * Runs a screen for creating a visitor invitation, or for showing an existing one read-only when
 * the LOCK extra is set. In edit mode, text watchers, the date picker and the results of child
 * screens each set one slot of mFlag, and checkFlag turns those slots into the enabled state of
 * the save button. Saving sends a Volley request. If the server returns a pay id, the screen locks
 * itself, asks for confirmation and hands off to the payment screen; otherwise it opens the
 * invitation details. Concierge service can only be switched on after a visit time inside the
 * allowed window is picked and the parking check answers "0". Order deletion goes through
 * ConfirmDialog and HttpDownload, with mConfirmType telling the shared confirm callback which
 * action is pending.
 */
package com.evritor.community.invite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetCancelOrder;
import com.evritor.community.data.RetInvitationDetails;
import com.evritor.community.data.RetNewInvitation;
import com.evritor.community.data.RetSubDetails;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.datepicker.WheelDatePickerDialog;
import com.evritor.community.dialog.ConfirmDialog;
import com.evritor.community.download.CancelOrderElement;
import com.evritor.community.download.GetParkingElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.InvitationDetailsElement;
import com.evritor.community.download.NewInvitationElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

public class NewInviteActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,
        ConfirmDialog.OnConfirmClickListener, AlipayUtils.OnAlipayListener,
        WheelDatePickerDialog.OnDateTimePickListener {

    private TextView tv_title;
    private Button btn_save;
    private Button btn_contacts;
    private EditText mGuestName;
    private EditText mGuestPhone;
    private EditText mCause;
    private RelativeLayout rtly_time;
    private RelativeLayout rtly_address;
    private TextView tv_time;
    private TextView tv_addr;

    private CheckBox btn_concierge;

    private RelativeLayout rtly_parking_add;
    private RelativeLayout rtly_special_phone;
    private RelativeLayout rtly_led_sreen_hint;
    private TextView tv_hint_parking;
    private TextView tv_hint_led_sreen;

    private LinearLayout lly_operate;
    private Button btn_cancel;
    private Button btn_pay;

    private WheelDatePickerDialog mDateTimeDialog;

    private PickContactUtil mPickContactUtil;

    /**
     * Car number returned by the parking screen; in locked mode it is seeded from the existing
     * details and passed back to that screen.
     */
    private String mCarNum = "";
    private String mWelcomes;
    /**
     * Actual concierge state, changed only by setConciergeEnable; the checkbox's own toggle on
     * click is overridden by the click listener, so read this field rather than
     * btn_concierge.isChecked().
     */
    private boolean mConciergeChecked = false;
    private RetVisitAddr.VisitAddrInfo mVisitAddrInfo; //从常用到访地址带过来的值
    private RetArea.AreaInfo mAreaInfo;                //从搜索到访地址带过来的值

    /**
     * Completeness slots: 0 name, 1 phone, 2 time, 3 address, 4 concierge on, 5 car number, 6 LED
     * welcome text, 7 cause. checkFlag reads all of them except slot 5.
     */
    private boolean[] mFlag = new boolean[]{false, false, false, false, false, false, false, false};
    /**
     * True when showing an existing invitation; it also becomes true after a new invitation is
     * created and the pay confirmation is answered, so child screens opened later get LOCK=true.
     */
    private boolean mLock = false;
    private String mStatus;
    private RetSubDetails.SubDetailsInfo mSubDetailsInfo;

    private NewInvitationElement mNewInvitationElement;
    private InvitationDetailsElement mInvitationDetailsElement;
    private HttpDownload mHttpDownload;
    private GetParkingElement mGetParkingElement;
    private ConfirmDialog mConfirmDialog;
    private AlipayUtils mAlipayUtils;
    private CancelOrderElement mCancelOrderElement;

    /**
     * Invitation id, taken from the extras or the create response; it is used to open the details
     * screen and as the cancel-order parameter.
     */
    private String mId;
    private String mPayId;      //订单ID
    private String mPayPrice;   //订单价格
    private String mPayName = "礼宾服务";
    private int mConfirmType;   //0-支付确认  1-删除订单

    /*处理自动弹出键盘*/
    private Handler mHandler = new Handler() {
        // Any message triggers this, whatever its what value; it is posted once, 500 ms after init
        // in edit mode, so the view has time to be laid out before the keyboard is requested.
        @Override
        public void handleMessage(Message msg) {
            mGuestName.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) mGuestName.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mGuestName, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before the title bar and fields are built, because both branch on mLock;
        // in locked mode SUBDETAILS must be present, since init reads it without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invite);
        mLock = getIntent().getBooleanExtra("LOCK", false);
        mStatus = getIntent().getStringExtra("SUBSTATUS");
        mSubDetailsInfo = (RetSubDetails.SubDetailsInfo) getIntent().getSerializableExtra("SUBDETAILS");
        // initTitleBar has to run first: it assigns btn_save and tv_title, which checkFlag and
        // onConfirmClick use later.
        initTitleBar();
        init();
    }

    private void initTitleBar() {
        tv_title = (TextView) findViewById(R.id.tv_title);

        Button btn_back = (Button) findViewById(R.id.btn_back);
        btn_save = (Button) findViewById(R.id.btn_change_project);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Locked mode hides the save button instead of removing it, so the layout keeps its space.
        if (mLock) {
            tv_title.setText("邀请详情");
            btn_save.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setText(getResources().getString(R.string.title_invite_new));
            btn_save.setVisibility(View.VISIBLE);
            // Save starts disabled and is enabled only by checkFlag once every required slot is
            // filled.
            btn_save.setEnabled(false);
            btn_save.setText(getResources().getString(R.string.title_invite_save));

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
    }

    private void init() {
        btn_contacts = (Button) findViewById(R.id.btn_contants);
        mGuestName = (EditText) findViewById(R.id.et_guest_name);
        mGuestPhone = (EditText) findViewById(R.id.et_guest_phone);
        mCause = (EditText) findViewById(R.id.et_cause);

        rtly_time = (RelativeLayout) findViewById(R.id.id_time);
        rtly_address = (RelativeLayout) findViewById(R.id.id_address);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_addr = (TextView) findViewById(R.id.tv_address);

        btn_concierge = (CheckBox) findViewById(R.id.cb_concierge_switch);
        rtly_parking_add = (RelativeLayout) findViewById(R.id.id_reserved_parking);
        rtly_special_phone = (RelativeLayout) findViewById(R.id.id_special_service);
        rtly_led_sreen_hint = (RelativeLayout) findViewById(R.id.id_led_sreen);

        lly_operate = (LinearLayout) findViewById(R.id.id_operate);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_pay = (Button) findViewById(R.id.btn_pay);

        tv_hint_parking = (TextView) findViewById(R.id.tv_reserved_parking_hint);
        tv_hint_led_sreen = (TextView) findViewById(R.id.tv_led_sreen_hint);

        setClickListener();

        mHttpDownload = new HttpDownload(this);
        mNewInvitationElement = new NewInvitationElement();
        mInvitationDetailsElement = new InvitationDetailsElement();
        mGetParkingElement = new GetParkingElement();

        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        mCancelOrderElement = new CancelOrderElement();

        // Every request element gets the cached token up front; only the per-request values are
        // set later, through setParams.
        mNewInvitationElement.setFixedParams(CacheUtils.getToken(), CacheUtils.getUserId());
        mInvitationDetailsElement.setFixedParams(CacheUtils.getToken());
        mGetParkingElement.setFixedParams(CacheUtils.getToken());
        mCancelOrderElement.setFixedParams(CacheUtils.getToken());

        mDateTimeDialog = new WheelDatePickerDialog(this);
        mDateTimeDialog.setOnDateTimePickListener(this);
        // The picker steps minutes by 10.
        mDateTimeDialog.setMinuteIncrease(10);

        mPickContactUtil = new PickContactUtil(this);

        // Locked mode fills the fields from the passed details, shows the concierge rows as
        // already selected and then disables every input through lockView.
        if (mLock) {
            mGuestName.setText(mSubDetailsInfo.getGuest());
            mGuestPhone.setText(mSubDetailsInfo.getContactPhone());
            mCause.setText(mSubDetailsInfo.getDescription());
            tv_time.setText(mSubDetailsInfo.getSubscribeTime());
            tv_addr.setText(mSubDetailsInfo.getAddr());

            mCarNum = mSubDetailsInfo.getPark();
            mWelcomes = mSubDetailsInfo.getRemark();

            btn_concierge.setChecked(true);
            rtly_parking_add.setVisibility(View.VISIBLE);
            rtly_led_sreen_hint.setVisibility(View.VISIBLE);
            rtly_special_phone.setVisibility(View.VISIBLE);

            mId = mSubDetailsInfo.getId();
            mPayId = mSubDetailsInfo.getActualId();
            mPayPrice = mSubDetailsInfo.getPrice();

            tv_hint_parking.setVisibility(View.GONE);
            tv_hint_led_sreen.setVisibility(View.GONE);

            lockView();
        } else {
            // Fields are cleared before the watchers are attached, so these setText calls do not
            // touch mFlag.
            mGuestName.setText("");
            mGuestPhone.setText("");
            mCause.setText("");
            tv_time.setText("");
            tv_addr.setText("");
            mGuestName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A field holding only whitespace counts as empty, which matches the trim
                    // check submit does later.
                    mFlag[0] = !(s.toString().trim().equals(""));
                    checkFlag();
                }
            });

            mGuestPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mFlag[1] = !(s.toString().trim().equals(""));
                    checkFlag();
                }
            });

            mCause.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mFlag[7] = !(s.toString().trim().equals(""));
                    checkFlag();
                }
            });

            mHandler.sendEmptyMessageDelayed(1, 500);
        }

        // Cancel and pay are offered only for an existing invitation whose SUBSTATUS is "1".
        if (mSubDetailsInfo != null && "1".equals(mStatus)) {
            lly_operate.setVisibility(View.VISIBLE);
        } else {
            lly_operate.setVisibility(View.GONE);
        }
    }

    /**
     * Disables every input path, leaving only the child screens that get LOCK to show their
     * values; onConfirmClick also calls it once the invitation exists.
     */
    private void lockView() {
        btn_contacts.setClickable(false);
        mGuestName.setEnabled(false);
        mGuestPhone.setEnabled(false);
        mCause.setEnabled(false);
        rtly_time.setClickable(false);
        rtly_address.setClickable(false);
        btn_concierge.setClickable(false);

        tv_hint_parking.setVisibility(View.GONE);
        tv_hint_led_sreen.setVisibility(View.GONE);
    }

    private void setClickListener() {
        btn_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each launcher is guarded by Utils.isFastDoubleClick so that a quick double tap
                // does not open two dialogs or screens.
                if (!Utils.isFastDoubleClick()) {
                    mPickContactUtil.pickContact();
                }
            }
        });

        rtly_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    mDateTimeDialog.show();
                }
            }
        });
        rtly_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(NewInviteActivity.this, ChooseVisitAddrActivity.class);
                    // Request codes 1, 2 and 3 for the address, parking and LED screens are
                    // matched in onActivityResult, where resultCode 1 means a value came back.
                    startActivityForResult(intent, 1);
                }
            }
        });
        btn_concierge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When concierge is on, a tap switches it off at once. When it is off, the
                // automatic check is undone and checkConcierge decides; it only ticks the box
                // after the time window and parking checks pass.
                if (mConciergeChecked) {
                    setConciergeEnable(false);
                } else {
                    btn_concierge.setChecked(false);
                    checkConcierge();
                }
            }
        });

        rtly_parking_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(NewInviteActivity.this, ParkingActivity.class);
                    intent.putExtra("CARNUM", mCarNum);
                    intent.putExtra("LOCK", mLock);
                    // The current value is sent so the child screen can show it for editing, or
                    // only for viewing when LOCK is true.
                    startActivityForResult(intent, 2);
                }
            }
        });

        rtly_special_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rtly_led_sreen_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(NewInviteActivity.this, LEDScreenActivity.class);
                    intent.putExtra("WELCOMES", mWelcomes);
                    intent.putExtra("LOCK", mLock);
                    startActivityForResult(intent, 3);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });
    }

    /**
     * 设置礼宾服务使能.
     *
     * @param enable
     */
    private void setConciergeEnable(boolean enable) {
        if (enable) {
            // Each branch runs only on a real state change, so repeated calls do not toggle the
            // rows or re-run checkFlag.
            if (!mConciergeChecked) {
                mConciergeChecked = true;
                btn_concierge.setChecked(true);
                rtly_parking_add.setVisibility(View.VISIBLE);
                rtly_led_sreen_hint.setVisibility(View.VISIBLE);
                rtly_special_phone.setVisibility(View.VISIBLE);
                mFlag[4] = true;
                checkFlag();
            }
        } else {
            if (mConciergeChecked) {
                mConciergeChecked = false;
                btn_concierge.setChecked(false);
                rtly_parking_add.setVisibility(View.GONE);
                rtly_led_sreen_hint.setVisibility(View.GONE);
                rtly_special_phone.setVisibility(View.GONE);
                mFlag[4] = false;
                checkFlag();
            }
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        // HttpDownload reports by action string; each element's action tells which request
        // finished. A non-zero ret is a transport failure, while the response code "000" means
        // success and "10000" an expired login.
        if (mNewInvitationElement.getAction().equals(action)) {
            if (ret != 0) {
                ToastUtil.shwoBottomToast(this, R.string.error_failed);
            } else
            {
                RetNewInvitation retNewInvitation = mNewInvitationElement.getRet();
                if (retNewInvitation.getCode().equals("000")) {
                    mId = retNewInvitation.getId();
                    gotoInviteDetails();
                } else {
                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                }
            }
        } else if (mInvitationDetailsElement.getAction().equals(action)) {
            if (ret != 0) {
                ToastUtil.shwoBottomToast(this, R.string.error_failed);
                // A failed details fetch closes the screen, because nothing useful is left to
                // show.
                finish();
            } else {
                RetInvitationDetails retInvitationDetails = mInvitationDetailsElement.getRet();
                if (retInvitationDetails.getCode().equals("000")) {
                    Intent intent = new Intent(this, InviteDetailActivity.class);
                    // The details screen opens with status "1" and the full details object, and
                    // this screen closes behind it.
                    intent.putExtra("INVITATIONSTATUS", "1");
                    intent.putExtra("INVITATIONDETAILS", retInvitationDetails.getInfo());
                    startActivity(intent);
                    finish();
                } else if (retInvitationDetails.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                    finish();
                }
            }
        } else if (mCancelOrderElement.getAction().equals(action)) {
            if (ret != 0) {
                ToastUtil.shwoBottomToast(this, R.string.error_failed);
            } else {
                RetCancelOrder retCancelOrder = mCancelOrderElement.getRet();
                if (retCancelOrder.getCode().equals("000")) {
                    ToastUtil.shwoBottomToast(this, "删除订单成功");
                    // Result 100 tells the caller that its invitation list changed.
                    setResult(100);
                    finish();
                } else if (retCancelOrder.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                }
            }
        }
    }

    @Override
    public void onDateTimePick(boolean success, String days) {
        if (success) {
            tv_time.setText(days);
            mFlag[2] = true;
            checkFlag();

            // Picking a new time can move it out of the concierge window, so an already enabled
            // concierge is switched off and the allowed hours are shown again; inside the window
            // it is switched on again only if parking is free at the new time.
            if (mConciergeChecked) {
                String time = tv_time.getText().toString().trim();
                if (!isConciergeEnable(time)) {
                    setConciergeEnable(false);
                    showConciergeDialog();
                } else {
                    setConciergeEnable(false);
                    getParkingStatus(time);
                }
            }
        } else {
            // On failure the picker passes the earliest allowed time in days, which the toast
            // shows; the time is cleared so save stays disabled.
            tv_time.setText("");
            mFlag[2] = false;
            checkFlag();

            ToastUtil.shwoBottomToast(this, "到访时间最早为：" + days);
            if (mConciergeChecked) {
                setConciergeEnable(false);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CODE", "result:" + requestCode + "," + resultCode);
        // Each request code is handled only with its matching success result code; anything else
        // is offered to the contact picker helper, which returns true when the result is its own.
        if (requestCode == 1 && resultCode == 1) {
            mVisitAddrInfo = (RetVisitAddr.VisitAddrInfo) data.getSerializableExtra("VISITADDR");
            if (mVisitAddrInfo != null) {
                tv_addr.setText(mVisitAddrInfo.getUnitName());
                mFlag[3] = true;
            } else {
                mFlag[3] = false;
            }
            checkFlag();
        } else if (requestCode == 2 && resultCode == 1) {
            mCarNum = data.getStringExtra("CARNUM");
            // An empty car number clears slot 5 and shows the hint again.
            if (mCarNum == null || mCarNum.equals("")) {
                mFlag[5] = false;
                tv_hint_parking.setVisibility(View.VISIBLE);
            } else {
                mFlag[5] = true;
                tv_hint_parking.setVisibility(View.GONE);
            }
            checkFlag();
        } else if (requestCode == 3 && resultCode == 1) {
            mWelcomes = data.getStringExtra("WELCOMES");
            // An empty welcome text clears slot 6, which keeps save disabled while concierge is
            // on.
            if (mWelcomes == null || mWelcomes.equals("")) {
                mFlag[6] = false;
                tv_hint_led_sreen.setVisibility(View.VISIBLE);
            } else {
                mFlag[6] = true;
                tv_hint_led_sreen.setVisibility(View.GONE);
            }
            checkFlag();
        } else if (requestCode == 4 && resultCode == 10) {
            mAreaInfo = (RetArea.AreaInfo) data.getSerializableExtra("AREAINFO");
            if (mAreaInfo != null) {
                tv_addr.setText(mAreaInfo.getBuildName());
                mFlag[3] = true;
            } else {
                mFlag[3] = false;
            }
            checkFlag();
        } else if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            mGuestName.setText(mPickContactUtil.getContactName());
            mGuestPhone.setText(mPickContactUtil.getContactPhone());
        }


        // The payment result is checked outside the else-if chain. Request code 6 is the one
        // payOrder passes, and the result counts only when the result_pay_complete extra is
        // present.
        if (requestCode == 6 && data != null && data.hasExtra("result_pay_complete")) {
            boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
            checkPayResult(paysuccess);
        }
    }

    /**
     * Validation repeats the button checks with a message for each rule, then runs the specific
     * checks in order: phone format, welcome text when concierge is on, and the earliest time.
     */
    private void submit() {
        String guestName = mGuestName.getText().toString().trim();
        if (guestName == null || guestName.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.hint_null_guest_name);
            return;
        }

        String guestTel = mGuestPhone.getText().toString().trim();
        if (guestTel == null || guestTel.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.invite_hint_guest_tel);
            return;
        }

        // A number is accepted if it matches any one of the three formats: mobile, landline or
        // special number.
        if (!Utils.isMobileNO(guestTel) && !Utils.isTelNO(guestTel) && !Utils.isSpecTelNO(guestTel)) {
            ToastUtil.shwoBottomToast(this, R.string.invite_hint_valid_tel);
            return;
        }

        String cause = mCause.getText().toString().trim();
        if (cause == null || cause.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.invite_hint_cause);
            return;
        }

        String time = tv_time.getText().toString().trim();
        if (time == null || time.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.hint_null_visit_time);
            return;
        }

        if (mVisitAddrInfo == null) {
            ToastUtil.shwoBottomToast(this, R.string.hint_null_visit_addr);
            return;
        }
        if (mFlag[4]) {
            if (mCarNum != null && mCarNum.equals("")) {

            }

            if (mWelcomes == null || mWelcomes.equals("")) {
                ToastUtil.shwoBottomToast(this, "请输入电子大屏幕欢迎语");
                return;
            }
        }

        // The picked time is checked again, because it may have fallen behind the earliest allowed
        // time while the form stayed open.
        if (!mDateTimeDialog.checkDate()) {
            ToastUtil.shwoBottomToast(this, "到访时间最早为：" + mDateTimeDialog.getLeastTime());
            return;
        }

        // The inviter's name and phone come from the cached login info, and the address ids come
        // from the chosen visit address.
        mNewInvitationElement.setParams("邀请访客", guestName, guestTel, "1", time,
                mVisitAddrInfo == null ? "" : mVisitAddrInfo.getUnitId(),
                mVisitAddrInfo == null ? "" : mVisitAddrInfo.getBuildId(),
                mVisitAddrInfo == null ? "" : mVisitAddrInfo.getUnitName(),
                CacheUtils.getLoginInfo().getUserName(), CacheUtils.getLoginInfo().getTel(), mVisitAddrInfo == null ? "" : mVisitAddrInfo.getProjectId(), //项目ID
                cause);

        // Concierge extras are added only when concierge is really on; the LED call fills only its
        // last argument, the welcome text.
        if (mConciergeChecked) {
            mNewInvitationElement.setExtraConcierge(true);

            mNewInvitationElement.setExtraParking(mCarNum);
            mNewInvitationElement.setExtraLed("", "", "", mWelcomes);

            mNewInvitationElement.setExtraLift();
        } else {
            mNewInvitationElement.setExtraConcierge(false);
        }
        NewInvitation();
    }

    private void checkConcierge() {
        String time = tv_time.getText().toString().trim();
        // The concierge window depends on the visit time, so a time must be picked first.
        if (time == null || time.equals("")) {
            ToastUtil.shwoBottomToast(this, "请选择到访时间");
            return;
        }

        if (!isConciergeEnable(time)) {
            showConciergeDialog();
            return;
        }
        getParkingStatus(time);
    }

    private void showConciergeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("以下服务时间才能预约：\n上午：9:30～11:00\n下午：2:00～4:30");
        builder.setPositiveButton("知道了", null);
        builder.show();
    }

    /**
     * The window is 930 to 1100 or 1400 to 1630 in HHMM form. For example, "...10:20" gives 1020
     * and passes, "...12:00" gives 1200 and fails, and "...16:40" gives 1640 and fails the upper
     * bound.
     */
    private boolean isConciergeEnable(String timeStr) {
        if (timeStr == null || timeStr.equals("")) {
            return false;
        }

        int t = getTime(timeStr);
        LogUtils.e("TIME", ":" + t);
        if (t >= 930 && (t <= 1100 || t >= 1400) && t <= 1630) {
            return true;
        }
        return false;
    }

    /**
     * Takes the last five characters, for example "14:30", and drops the colon to get 1430. A
     * string shorter than five characters, or a tail that is not a number, throws inside the try
     * and gives 0, which is outside the window.
     */
    private int getTime(String timeStr) {
        if (timeStr == null || timeStr.equals("")) {
            return 0;
        }

        int ret = 0;
        try {
            ret = Integer.parseInt(timeStr.substring(timeStr.length() - 5).replace(":", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    //检查停车位是否已满
    //    return
    //            <result>
    //            1:已满
    //            0:未满
    //            </result>
    private void getParkingStatus(String subtime) {
        // The loading dialog is dismissed in both callbacks. A response other than "1" or "0" only
        // dismisses it and leaves concierge off.
        showLoadingDialog();
        mGetParkingElement.setParams(subtime);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetParkingElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                if ("1".equals(s)) {
                    ToastUtil.shwoBottomToast(NewInviteActivity.this, "车位已满");
                } else if ("0".equals(s)) {
                    //可用的
                    setConciergeEnable(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, NewInviteActivity.this);
                dissmissLoadingDialog();
            }
        }));

    }


    /**
     * Save needs slots 0 to 3 and 7; with concierge on (slot 4) it also needs the welcome text
     * (slot 6). For example, name, phone, time, address and cause filled with concierge on and no
     * welcome text gives disabled.
     */
    private void checkFlag() {
        boolean flag = true;
        for (int i = 0; i < 4; i++) {
            if (!mFlag[i]) {
                flag = false;
                break;
            }
        }
        if(!mFlag[7]){
            flag = false;
        }
        if (flag) {
            if (mFlag[4]) {
                if (mFlag[6]) {
                    btn_save.setEnabled(true);
                } else
                    btn_save.setEnabled(false);
            } else {
                btn_save.setEnabled(true);
            }
        } else {
            btn_save.setEnabled(false);
        }
    }

    /**
     * 发送新建邀请请求.
     */
    private void NewInvitation() {
        // The element already holds the parameters set by submit; it serves as the request body
        // and as the parser of the response.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNewInvitationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                mNewInvitationElement.parseResponseStr(response);
                // The result is set before branching, so the caller refreshes even if the user
                // leaves at the pay confirmation.
                setResult(100);
                RetNewInvitation retNewInvitation = mNewInvitationElement.getRet();
                // A non-empty pay id means the concierge order needs payment, so confirmation is
                // asked first; without one the invitation is complete and its details open.
                if (retNewInvitation.getPayId() != null && !retNewInvitation.getPayId().equals("")) {
                    mId = retNewInvitation.getId();
                    mPayId = retNewInvitation.getPayId();
                    mPayPrice = retNewInvitation.getPrice();
                    mConfirmType = 0;
                    mConfirmDialog.setConfirmInfo(getPayConfrimStr(mPayPrice));
                    mConfirmDialog.show();
                } else {
                    mId = retNewInvitation.getId();
                    gotoInviteDetails();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if(volleyError instanceof UnkonwStatusException){
                    // Status code 103 from the server gets its own message, that the visit time is
                    // before the server's current time; any other unknown status falls back to the
                    // generic failure text.
                    if("103".equals(((UnkonwStatusException) volleyError).getCode())) {
                        ToastUtil.shwoBottomToast(NewInviteActivity.this,"到访时间小于服务器当前时间");
                    }
                    else
                    {
                        VolleyErrorHelper.handleError(volleyError, NewInviteActivity.this,getString(R.string.error_failed));
                    }
                }
                else
                {
                    VolleyErrorHelper.handleError(volleyError,
                            NewInviteActivity.this);

                }
            }
        }));
    }

    /**
     * The details screen loads the invitation by SUBID, and this screen finishes so that Back does
     * not return to a submitted form.
     */
    private void gotoInviteDetails() {
        Intent intent = new Intent(this, InviteDetailActivity.class);
        intent.putExtra("SUBID", mId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfirmClick(boolean ok) {
        // For a payment confirmation the invitation already exists, so the screen locks into
        // details mode whatever the answer; only OK goes on to payment, and Cancel leaves the pay
        // button in lly_operate for later.
        if (mConfirmType == 0) {
            lockView();
            lly_operate.setVisibility(View.VISIBLE);
            tv_title.setText("邀请详情");
            btn_save.setVisibility(View.INVISIBLE);
            mLock = true;
            if (ok)
                payOrder();
        } else if (mConfirmType == 1) {
            // For deletion, nothing happens unless the user confirms; the result comes back
            // through onDownloadFinished.
            if (ok) {
                showLoadingDialog();
                mCancelOrderElement.setParams(mId);
                mHttpDownload.downloadTask(mCancelOrderElement);
            }
        }

    }

    @Override
    public void onCheckFinished(boolean isNeedUpdate) {

    }

    @Override
    public void onPayFinished(int ret, String describe) {
        LogUtils.i("PAY", "onPayFinished:" + ret + "," + describe);
        // Only ret 0 counts as paid; on any other value the screen stays so the user can pay
        // again.
        if (ret == 0) {
            setResult(100);
            gotoInviteDetails();
        }
    }

    private void payOrder() {
        // The service name is used for both the title and the description; the price is formatted
        // to two decimals, and request code 6 sends the outcome back to onActivityResult.
        SelectPaymentMethodActivity.selectPaymentMethod(this, mPayName, mPayName, Utils.formatPrice(mPayPrice, 2), mPayId, "", 6);
    }

    private void cancelOrder() {
        mConfirmType = 1;
        mConfirmDialog.setConfirmInfo("要删除订单吗？");
        mConfirmDialog.show();
    }

    private String getPayConfrimStr(String price) {
        return "礼宾服务费" + Utils.formatPrice(price, 2) + "元/次，如果你需要开发票，请在大堂礼宾处找礼宾员为你处理。";

    }

    @Override
    protected void onDestroy() {
        // Pending downloads are cleared, and any queued keyboard message is removed so the handler
        // does not touch views after the screen is destroyed.
        mHttpDownload.clear();
        super.onDestroy();

        mHandler.removeCallbacksAndMessages(null);
    }

    private void checkPayResult(boolean paysuccess) {
        // A failed or abandoned payment leaves the locked screen open with its pay and cancel
        // buttons.
        if (paysuccess) {
            setResult(100);
            gotoInviteDetails();
        }
    }
}
