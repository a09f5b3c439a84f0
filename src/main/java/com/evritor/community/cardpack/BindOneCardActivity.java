/*
 * Runs a two-step flow that binds or unbinds one card for a phone number: the user asks for a
 * verification code, types it in, and the code is checked by a request before the bind or unbind
 * request goes out. The intent's type extra picks the mode. Together with the matching card bean,
 * it sets the title and the card id mId that the requests carry. Each step is a Volley request
 * built from a reusable element whose params are set just before it is queued. The loading dialog
 * opened at verification stays up across the chained bind or unbind call until that call answers.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CardTypeThreeBean;
import com.evritor.community.data.CardTypeTwoBean;
import com.evritor.community.download.BindVipCardElement;
import com.evritor.community.download.GetBindCardAuthElement;
import com.evritor.community.download.UnBindVipCardElement;
import com.evritor.community.download.VerifyCardAuthElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

/**
 * 绑定/解绑卡片
 */
public class BindOneCardActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.ll_only_one_card)
    LinearLayout mLlOnlyOneCard;
    @BindView(R.id.enter_bind_phone_number)
    EditText mEnterNumber;
    @BindView(R.id.enter_auth_code)
    EditText mEnterAuthCode;
    @BindView(R.id.btn_getauth_fragment_input_phone)
    TextView mGetAuthCode;
    @BindView(R.id.btn_commit_bind_number)
    Button mBtnCommitBindNumber;
    private final String TAG = "BindOneCardActivity";
    /**
     * Both flags start true so the commit button begins disabled; each text watcher updates only
     * its own flag and then re-checks the button through checkCommitButton.
     */
    private boolean isEmptyPhoneNumber = true;
    private boolean isEmptyAuthCode = true;
    /**
     * Counts down ConfigUtils.PHONE_AUTH_CODE_INTERVAL milliseconds in one-second ticks, showing
     * whole seconds left on the get-code control; for example 59400 ms left shows 59 by integer
     * division. It is started only after a code request succeeds, and onFinish re-enables the
     * control that getAuthCode disabled.
     */
    private CountDownTimer mTimer = new CountDownTimer(ConfigUtils.PHONE_AUTH_CODE_INTERVAL, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetAuthCode.setText(millisUntilFinished / 1000 + Utils.getString(R.string.register_getauth_wait));
        }

        @Override
        public void onFinish() {
            mGetAuthCode.setEnabled(true);
            mGetAuthCode.setText(Utils.getString(R.string.register_getauth));
        }

    };
    /**
     * Created once in initData and reused for every request of their kind; setParams replaces the
     * params before each queueing.
     */
    private GetBindCardAuthElement mGetBindCardAuthElement;
    private VerifyCardAuthElement mVerifyCardAuthElement;
    private BindVipCardElement mBindVipCardElement;
    private UnBindVipCardElement mUnBindVipCardElement;
    private CardTypeTwoBean.BusCardPackageBean mInfo;
    private CardTypeThreeBean.UserCardBean mUserCardBean;
    /**
     * Only the exact value "bind" selects binding; any other non-empty value unbinds, and a null
     * or empty value makes getAuth return before any request.
     */
    private String mType;
    /**
     * Stays null if the bean matching mType is missing from the intent, yet it is still passed to
     * every request.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pack);
        // Views must be bound before initTitleBar and initData touch them, and onEventOne attaches
        // its watchers and click listener last.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        onEventOne();
    }

    /**
     * Shows the single-card header and the back arrow; the back arrow finishes the screen without
     * setting a result.
     */
    private void initTitleBar() {
        ViewUtil.visiable(mLlOnlyOneCard);
        ViewUtil.visiable(imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        /**
         * 设置是否可点击
         */
        checkCommitButton();
        mGetBindCardAuthElement = new GetBindCardAuthElement();
        mVerifyCardAuthElement = new VerifyCardAuthElement();
        mBindVipCardElement = new BindVipCardElement();
        mUnBindVipCardElement = new UnBindVipCardElement();
        // The "bind" branch needs mInfo and takes its card name and id; every other type reads the
        // short name and id from mUserCardBean instead.
        mType = getIntent().getStringExtra("key_code_bind_type");
        mInfo = (CardTypeTwoBean.BusCardPackageBean) getIntent().getSerializableExtra("key_code_card_bean");
        mUserCardBean = (CardTypeThreeBean.UserCardBean) getIntent().getSerializableExtra("key_code_card_bean_three");
        if ("bind".equals(mType)) {
            if (mInfo != null) {
                tvTitle.setText(Utils.getString(R.string.bind_card) + mInfo.getCardName());
                mId = mInfo.getId();
            }
        } else {
            if (mUserCardBean != null) {
                tvTitle.setText(Utils.getString(R.string.setConfirmTitle) + mUserCardBean.getShortName());
                mId = mUserCardBean.getId();
            }
        }
    }

    @OnClick(R.id.btn_getauth_fragment_input_phone)
    public void getAuth() {
        /**
         * 获取验证码按钮
         */
        String phoneNum = mEnterNumber.getText().toString().trim();
        // Checks run in order: empty number, number format, then the mode; each failure stops
        // before any request is made.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入手机号码");
            return;
        }
        if (!Utils.isMobileNO(phoneNum)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mType)) {
            return;
        }
        getAuthCode(phoneNum, mType);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 电话号码
     * @param info     "bind"绑定 other 解绑
     */

    private void getAuthCode(final String phoneNum, final String info) {
        // The request carries the phone number, the mode string and mId.
        showLoadingDialog();
        // Disabled at once so taps are ignored while the request is pending; the error listener or
        // the countdown's onFinish enables it again.
        mGetAuthCode.setEnabled(false);
        mGetBindCardAuthElement.setParams(phoneNum, info, mId);
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // Lets the code field take focus by touch once a code has been sent.
                mEnterAuthCode.setFocusableInTouchMode(true);
                mTimer.start();
                ToastUtil.shwoBottomToast(BindOneCardActivity.this, "验证码已发送,请注意查收");
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                mGetAuthCode.setEnabled(true);
                // Codes "102" and "103" each get their own toast. Other unknown-status codes fall
                // through with no toast, and every other Volley error shows a generic failure
                // toast and then goes to the shared handler.
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    if (exception.getCode().equals("102")) {
                        ToastUtil.shwoBottomToast(BindOneCardActivity.this, "该手机已绑定");
                    } else if (exception.getCode().equals("103")) {
                        ToastUtil.shwoBottomToast(BindOneCardActivity.this, "绑卡手机号输入有误，请重新输入");
                    }
                } else {
                    ToastUtil.shwoBottomToast(BindOneCardActivity.this, "获取验证码失败");
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);
                }
            }
        };
        // Queued on the application-wide queue; Volley delivers both listeners on the main thread,
        // so they may update views directly.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetBindCardAuthElement, listener, errorListener));

    }


    private void onEventOne() {
        /**
         * 监听输入，控制提交按钮是否可用
         */
        mEnterNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is tracked here; the phone format is checked in getAuth, and the
                // code itself is checked by the verification request.
                isEmptyPhoneNumber = TextUtils.isEmpty(s.toString());
                checkCommitButton();
            }
        });

        mEnterAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEmptyAuthCode = TextUtils.isEmpty(s.toString());
                checkCommitButton();
            }
        });

        // The number and code are read and trimmed at tap time, so the verified phone number is
        // the one in the field when the button is pressed.
        mBtnCommitBindNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *   提交验证码，通过后按类型绑卡或解绑
                 */
                final String phoneNum = mEnterNumber.getText().toString().trim();
                final String authCode = mEnterAuthCode.getText().toString().trim();
                submitAuthCode(phoneNum, authCode);

            }
        });

    }

    /**
     * The loading dialog opened here is not dismissed on success, because bindCard or unBindCard
     * dismisses it when the second request answers.
     */
    private void submitAuthCode(final String phoneNum, final String authCode) {
        /**
         * 提交验证码
         */
        showLoadingDialog();
        mVerifyCardAuthElement.setParams(phoneNum, authCode);
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The mode is chosen again from mType, and the same phone number that passed
                // verification is sent with the second request.
                if ("bind".equals(mType)) {
                    bindCard(phoneNum);   //绑卡
                } else {
                    unBindCard(phoneNum);
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    // Codes "112" and "113" show their specific messages, and any other code shows
                    // the general verification-failure message.
                    switch (exception.getCode()) {
                        case "112":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.auth_code_errow));
                            break;
                        case "113":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.auth_code_out_time));
                            break;
                        default:
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.auth_code_fail));
                            break;
                    }

                } else {
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);

                }
            }
        };

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mVerifyCardAuthElement, listener, errorListener));

    }

    /**
     * Sends the verified phone number with mId. On success it sets result code 1, opens
     * MyCardListActivity and closes this screen; on failure it maps codes "101" and "103" to
     * specific toasts.
     */
    private void bindCard(String phoneNum) {
        mBindVipCardElement.setParams(phoneNum, mId);
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.bind_success));
                setResult(1);
                startActivity(new Intent(BindOneCardActivity.this, MyCardListActivity.class));
                finish();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    switch (exception.getCode()) {
                        case "101":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.yet_bind));
                            break;
                        case "103":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.phone_num_error));
                            break;
                        default:
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.bind_fail));
                            break;
                    }

                } else {
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);

                }
            }
        };
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBindVipCardElement, listener, errorListener));

    }

    /**
     * Sends the verified phone number with mId to unbind the card; on failure only code "101" gets
     * its own message.
     */
    private void unBindCard(String phoneNum) {
        mUnBindVipCardElement.setParams(phoneNum, mId);
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.unBind_success));
                LogUtils.i(TAG, s);
                // A response body of exactly "0" sets result 1 and closes, returning to the
                // caller. Any other body also opens MyCardListActivity before closing.
                if ("0".equals(s)) {
                    setResult(1);
                } else {
                    setResult(1);
                    startActivity(new Intent(BindOneCardActivity.this, MyCardListActivity.class));
                }
                finish();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    switch (exception.getCode()) {
                        case "101":
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.no_bind_card));
                            break;
                        default:
                            ToastUtil.shwoBottomToast(BindOneCardActivity.this, Utils.getString(R.string.unBind_fail));
                            break;
                    }

                } else {
                    VolleyErrorHelper.handleError(volleyError, BindOneCardActivity.this);

                }
            }
        };

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUnBindVipCardElement, listener, errorListener));

    }

    private void checkCommitButton() {
        // The button is enabled only when both fields hold text; for example, a typed phone number
        // with an empty code field keeps it disabled.
        if (isEmptyPhoneNumber || isEmptyAuthCode) {
            mBtnCommitBindNumber.setEnabled(false);

        } else {
            mBtnCommitBindNumber.setEnabled(true);
        }

    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise keep running on the closed screen's views.
        mTimer.cancel();
        super.onDestroy();
    }


}
