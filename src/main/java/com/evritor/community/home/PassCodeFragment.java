/*
 * Shows the user's pass QR code on a home-screen tab, together with parking availability and
 * notices about activities and pass results. When the cached status and the module allow it,
 * showView fetches the parking state, hooks codeConnectListener into the shared CodeConnectUtil
 * and calls openConnection. openConnection starts GenerateCodeUtil with passCodeChangedListener,
 * and each new code is encoded, drawn off the main thread by DrawPassCodeTask and reported by
 * refreshPassCode. Pushed text messages become PassCodePushModel objects that refreshFragment
 * routes to showPassNotice. The pass and activity flags and the three description strings are
 * written by getThemeActivities and the push handler and read by showPassNotice.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.data.PassCodeActivitiesBean;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.dialog.NoPassJurisdictionDialog;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.dialog.PromptDialogFailed;
import com.evritor.community.dialog.TemporaryPassCodeNoticeDialog;
import com.evritor.community.download.IsBuiedShareSpaceElement;
import com.evritor.community.download.ParkStateElement;
import com.evritor.community.download.PassCodeActivitiesElement;
import com.evritor.community.download.QRInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.invite.InviteActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.parking.ParkPayActivity;
import com.evritor.community.passphrase.CodeConnectUtil;
import com.evritor.community.passphrase.EncodeUtil;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.passphrase.PassCodeRefreshElement;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.droidflakes.FlakeView;
import com.evritor.qrcode.EncodingHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketHandler;

import java.util.List;

/**
 * Implements IRefreshFragment so the host can drive its reloads through the same interface it uses
 * for other tabs. It also receives the verification prompt's button result through onPromptClick.
 */
public class PassCodeFragment extends BaseFragment implements IRefreshFragment, PromptDialog.OnPromptClickListener, PromptDialogFailed.OnPromptClickListener {
    private static final String TAG = "PassCodeFragment";
    /**
     * Every view field below is injected by ButterKnife.bind in onCreateView. mUnbinder.unbind in
     * onDestroyView clears them again, so async callbacks that arrive later find null, and several
     * of them check for it.
     */
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.iv_parking_status)
    ImageView iv_parking_state;
    @BindView(R.id.tv_parking_status)
    TextView tv_parking_state;
    @BindView(R.id.id_parking_status)
    View v_parking_state;
    @BindView(R.id.star_container)
    RelativeLayout starLayout;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;

    @BindView(R.id.iv_pass_code_out_date)
    ImageView mIvPassCodeOutDate;
    @BindView(R.id.ll_container_activities)
    LinearLayout mLlContainerActivities;
    @BindView(R.id.tv_activities)
    TextView mTvActivities;
    @BindView(R.id.rl_container_pass_success_info)
    RelativeLayout mLlContainerPassSuccessInfo;
    @BindView(R.id.tv_pass_success_notice)
    TextView mTvPassSuccessNotice;
    @BindView(R.id.ll_pass_notice)
    LinearLayout mLlPassNotice;
    @BindView(R.id.ll_container_pass_fail_info)
    LinearLayout mLlContainerPassFailInfo;
    @BindView(R.id.tv_pass_fail_notice)
    TextView mTvPassFailNotice;


    private WebSocketConnection mConnection;
    /**
     * Built from the push server base, the fixed segment "02" and the current token. updateView
     * rebuilds it so that a changed token is picked up.
     */
    private String socketUri;

    /**
     * The identity-verification prompt. Its OK and cancel clicks come back to onPromptClick.
     * isShowing() is checked before a share-space request so that a prompt already on screen does
     * not trigger another request.
     */
    private PromptDialog mPromptDialog;
    @Deprecated
    private TemporaryPassCodeNoticeDialog temporaryPassCodeNoticeDialog;
    @Deprecated
    private PromptDialogFailed mPromptDialogFailed;
    @Deprecated
    private NoPassJurisdictionDialog noPassJurisdictionDialog;
    /**
     * Passed to CacheUtils.checkIdentityStatus together with mPromptDialog, so the identity check
     * can pick which dialog to show.
     */
    private NoticeUIT003Dialog noticeUIT003Dialog;

    private Unbinder mUnbinder;
    @BindView(R.id.id_parking)
    View v_parking;
    /**
     * Request elements for parking and theme activities. onDestroyView also uses them as Volley
     * cancel tags, so any pending response for them is dropped with the view.
     */
    private ParkStateElement mParkStateElement;
    private PassCodeActivitiesElement mPassCodeActivitiesElement;

    /**
     * Runs 1600 ms in 400 ms ticks, cycling the parking image before settling on mType and
     * starting mAnimationSet. Both are built in initAnimation.
     */
    private CountDownTimer mAnimationTimer;
    private AnimationSet mAnimationSet;
    /**
     * The parking state (1, 2 or 3) that mAnimationTimer shows when it finishes. doAnimation sets
     * it just before restarting the timer.
     */
    private int mType;
    private WebSocketHandler webSocketHandler;

    private QRInfoElement mQrInfoElement;
    private RetCertificate.CertificateInfo mCertificateInfo;
    private Bundle saveBundle;
    private String mAccount;
    /**
     * Supplied by the host through setFunctionModule. initView reads its child modules to decide
     * whether the invite button shows. JumpUtils.isShowPassCode(mModuleInfo) lets the code open
     * even when the cached status is "0".
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * 重连接倒计时
     */
    private CountDownTimer reOpenConnectionCountDownTimer;
    /**
     * 长连接超时倒计时
     */
    private CountDownTimer webSocketTimeOutCountDownTimer;
    /**
     * Shared parser for push payloads, theme-activity responses and share-space responses. It is
     * created in onCreate, so it exists before any of those can arrive.
     */
    private Gson gson;
    private static final String KEY_LOAD_PASSCODE = "key_load_passcode";
    private static final String KEY_VALUE_CERTIFICATTE_INFO = "key_value_certificate_info";
    /**
     * 通行动画标识
     */
    private final int passAnimationTag = 100;
    /**
     * 通行成功动画播放时长
     */
    private int passSuccessAnimationDuration = 1000;
    /**
     * 通行成功提示语句可见时长
     */
    private int tvPassSuccessVisiableDuration = 5000;
    /**
     * 是否打开长连接成功
     */
    private boolean openWebSocketSuccess = false;
    /**
     * 是否主动关闭长连接
     */
    private boolean closeConnectionBySelf = false;
    /**
     * The rain overlay shown on a pass success while activities are active. startRainAnimation
     * removes the previous one first, so at most one is ever added to uiContainer.
     */
    private FlakeView mFlakeView;
    /**
     * Set only when the host activity implements IRefreshFragment. onCreate calls
     * addFragmentListener on it without a check, so the host must implement that interface.
     */
    private IRefreshFragment homeActivity;
    /**
     * Per-account background image path read in onCreateView. An empty value makes initView load
     * the bundled default drawable instead.
     */
    private String projectPicturePath;
    private ImageView ivBackground;

    /**
     * Returns a fresh fragment with no arguments bundle. The module configuration is supplied
     * afterwards through setFunctionModule.
     */
    public static PassCodeFragment newInstance(String title) {
        return new PassCodeFragment();
    }

    /**
     * Must be called before initView and showView, because both read mModuleInfo to choose what to
     * display.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        this.mModuleInfo = moduleInfo;
    }

    /**
     * Uses an instanceof check, so a host that does not implement IRefreshFragment leaves
     * homeActivity null instead of throwing here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof IRefreshFragment) {
                homeActivity = (IRefreshFragment) activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers with the host at position 2, which lets the host route its refresh calls to this
     * fragment. Dialogs, request elements and gson are created once here and outlive any view
     * recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatPageName("通行码界面");
        homeActivity.addFragmentListener(2, this);

        mQrInfoElement = new QRInfoElement();
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(false);

        noPassJurisdictionDialog = new NoPassJurisdictionDialog(getActivity());
        noPassJurisdictionDialog.setType("1");
        temporaryPassCodeNoticeDialog = new TemporaryPassCodeNoticeDialog(getActivity());
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());

        mParkStateElement = new ParkStateElement();
        mPassCodeActivitiesElement = new PassCodeActivitiesElement();
        gson = new Gson();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Registers for EventBus events delivered to onEvent. onDestroyView unregisters, and the two
     * calls must stay paired because EventBus rejects a second registration of the same
     * subscriber.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pass_code, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);

        // Index 0 of the account info is the account key used to look up that account's project
        // picture.
        String[] user = Utils.getAccountInfo(getActivity());
        mAccount = user[0];
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(getActivity(), mAccount);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The share-space request element is created once the view exists. getIsBuiedDesk depends
        // on it, and it is reached only from showView and reloadFragment.
        mIsBuiedDeskElement = new IsBuiedShareSpaceElement();
    }

    /**
     * Only the tab the user is looking at tears down its code generator and connection. isStoped
     * then tells onResume that it must reopen them.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            closeConnection();
            isStoped = true;
        }
    }

    /**
     * Sets up the background, button handlers, socket handler, timers and parking animation.
     * initEvent must run before any push is handled, because the push handlers cancel
     * webSocketTimeOutCountDownTimer, which is created there.
     */
    @Override
    public void initView() {
        ivBackground = (ImageView) getView().findViewById(R.id.iv_bg_activity_code_indentity);
        // An empty path loads the bundled image. Otherwise the path loads with RESULT disk caching
        // and the bundled image as placeholder, so something is visible while the picture
        // downloads.
        if (TextUtils.isEmpty(projectPicturePath)) {
            Glide.with(this).load(R.drawable.bg_times_square).crossFade().into(ivBackground);
        } else {
            Glide.with(this).load(projectPicturePath).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.bg_times_square)
                    .crossFade().into(ivBackground);
        }
        // The same nickname-based success text is rebuilt in showView and on connect or
        // updateQrVal pushes, so the success notice always returns to this default.
        mTvPassSuccessNotice.setText(String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName()));
        Button btn_invite = (Button) getView().findViewById(R.id.btn_invite);
        btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteVisitor();
            }
        });
        v_parking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parkingPay();
            }
        });
        // initEvent creates the socket handler, timers and click listeners. initAnimation creates
        // mAnimationTimer and mAnimationSet, which doAnimation needs once getParkingState answers.
        initEvent();
        initAnimation();
        // Parking info and the invite button start invisible. The parking view appears only after
        // a parking response, and the invite button only if a child module qualifies.
        ViewUtil.invisible(v_parking);
        ViewUtil.invisible(btn_invite);
        if (mModuleInfo != null) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> list = mModuleInfo.getModules();
            if (list != null && list.size() > 0) {
                // The loop does not stop at the first match. Any child module that
                // JumpUtils.isPassCodeInvite accepts makes the invite button visible.
                for (int i = 0; i < list.size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo childInfo = list.get(i);
                    if (JumpUtils.isPassCodeInvite(childInfo)) {
                        ViewUtil.visiable(btn_invite);
                    }
                }
            }
        }

    }

    /**
     * Removes any earlier overlay before adding a new one, so repeated success pushes do not stack
     * rain views. Construction or add failures are caught and printed without affecting the rest
     * of the screen.
     */
    private void startRainAnimation() {
        if (mFlakeView != null) {
            uiContainer.removeView(mFlakeView);
            mFlakeView = null;
        }
        try {
            mFlakeView = new FlakeView(getActivity());
            uiContainer.addView(mFlakeView);
            mFlakeView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With cached status "0" and no module override, it hides the code, shows the verification
     * empty state and either toasts an enterprise account or asks whether share space was bought.
     * Otherwise it resets the success text, fetches parking and opens the code connection with
     * code type 1.
     */
    @Override
    public void showView(int status) {
        if (CacheUtils.getStatus().equals("0") &&
                !JumpUtils.isShowPassCode(mModuleInfo)) {
            ViewUtil.gone(uiContainer);
            ViewUtil.visiable(mLoadStateView);
            if (CacheUtils.isEnterpriseAccount()) {
                //企业账号不允许进行资料审核
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
            } else if (!mPromptDialog.isShowing()) {
                getIsBuiedDesk();
            }
            mLoadStateView.loadEmptyVerification();
        } else {
            passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
            getParkingState();
            CodeConnectUtil.getInstance().setCodeType(1);
            CodeConnectUtil.getInstance().setCodeConnectListener(codeConnectListener);
            openConnection();
        }
    }

    /**
     * Can be called by the host after the view is unbound, so the view fields are null-checked
     * before use. The connection is closed in either case.
     */
    @Override
    public void resetView() {
        if (mLoadStateView != null) {
            if (uiContainer != null) {
                ViewUtil.gone(uiContainer);
            }
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
        }
        closeConnection();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
    }

    /**
     * Ignored on a fast double tap and when the code has expired (havePassCode false). Setting
     * isAuto to false is read once by the next refreshPassCode, which then shows the
     * manual-refresh toast.
     */
    @OnClick(R.id.iv_refresh_passcode)
    public void clickRefreshPassCode() {
        if (!Utils.isFastDoubleClick()) {
            if (havePassCode) {
                isAuto = false;
                GenerateCodeUtil.updateForce();
            }
        }
    }

    /**
     * The URI has the form base/02/token, built from the push server constant and the cached token
     * at call time.
     */
    private void initEvent() {
        mConnection = new WebSocketConnection();
        StringBuilder builder = new StringBuilder();
        builder.append(ConfigUtils.SERVER_PASS_CODE_PUSH).append("/").append("02")
                .append("/").append(CacheUtils.getToken());
        socketUri = builder.toString();
        webSocketHandler = new WebSocketHandler() {
            @Override
            public void onOpen() {
                super.onOpen();
                LogUtils.i(TAG, "打开长连接>>>>>>");
            }

            @Override
            public void onClose(int code, String reason) {
                super.onClose(code, reason);
                LogUtils.e(TAG, "<<<<<<关闭长连接," + "code:" + code + ",reason:" + reason);
                // An unexpected close cancels the 5-second timeout before calling offlineCode.
                // This keeps the timeout from later running its own close and offline handling a
                // second time.
                if (!closeConnectionBySelf) {
                    //异常关闭长连接
                    if (webSocketTimeOutCountDownTimer != null) {
                        webSocketTimeOutCountDownTimer.cancel();
                    }
                    offlineCode();
                } else {
                    //主动关闭长连接
                    LogUtils.i(TAG, "onClose:主动断开长连接");
                }

            }

            @Override
            public void onTextMessage(String payload) {
                super.onTextMessage(payload);
                LogUtils.i(TAG, "<<<<<<收到推送>>>>>>,内容为:" + payload);

                // Marks the connection as having delivered data, so the timeout's onFinish skips
                // closing it. The first message also swaps the loading view for the code UI.
                openWebSocketSuccess = true;
                webSocketTimeOutCountDownTimer.cancel();
                if (mLoadStateView != null && mLoadStateView.getVisibility() == View.VISIBLE) {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(uiContainer);
                }

                try {
                    PassCodePushModel passCodePushModel = gson.fromJson(payload, PassCodePushModel.class);
                    if (passCodePushModel != null) {
                        // Only a connect message carries the private value and number that
                        // Utils.savePassCode stores. Every message is still forwarded to
                        // refreshFragment.
                        if (passCodePushModel.getAct().equals("connect")) {
                            Utils.savePassCode(getActivity(), passCodePushModel.getPrivateVal(), passCodePushModel.getPrivateNum());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_data_refresh_fragment", passCodePushModel);
                        refreshFragment(true, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // One-minute reconnection delay with one-second ticks that only log. reloadFragment(3)
        // starts it, refreshFragment2 cancels it, and onFinish reopens the connection.
        reOpenConnectionCountDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.i(TAG, "millisUntilFinished:" + millisUntilFinished + ",倒计时:" + (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                openConnection();
            }
        };

        // A 5-second window for the first message. If openWebSocketSuccess is still false when it
        // ends, the connection is closed and the offline handling runs.
        webSocketTimeOutCountDownTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "长连接超时剩余时间:" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (!openWebSocketSuccess) {
                    closeConnection();
                    offlineCode();
                }
            }
        };

        // A tap on the activities banner posts a home refresh event with type
        // "type_return_good_welfare" for whichever subscriber handles that type.
        mLlContainerActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeRefreshEvent("", "type_return_good_welfare"));
            }
        });

        // Opens the pass-area list only when the code has expired. A failed open-door notice with
        // a valid code does nothing on tap.
        mLlContainerPassFailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!havePassCode) {
                    startActivity(new Intent(getActivity(), MyPassAreaListActivity.class));
                }
            }
        });
    }

    /**
     * Handles three event kinds. A background event swaps the image if the view has been set up. A
     * latest-status event reacts only when its data equals TAG, meaning this fragment posted it
     * from inviteVisitor or parkingPay. A refresh event fetches theme activities.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isPasscodeBackgroundRefresh()) {
            if (ivBackground != null) {
                Glide.with(this).load(event.getEventData()).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(ivBackground);
            }
        } else if (event.isRefreshLatestStatus()) {
            if (event.getEventData().equals(TAG)) {
                getLatestState(3);
            }
        } else if (event.isRefreshPassCodeFragment()) {
            // When the module forces the code to show, theme activities are not fetched, so the
            // notice area keeps whatever showPassNotice last set.
            if (JumpUtils.isShowPassCode(mModuleInfo)) {
                return;
            } else {
                getThemeActivities();
            }
        }
    }


    /**
     * Only the OK button acts, and only outside a fast double tap. Non-enterprise accounts open
     * identity verification with request code 0, which onActivityResult answers with showView(0)
     * on success.
     */
    @Override
    public void onPromptClick(boolean ok) {
        LogUtils.e(TAG, "onPromptClick..." + ok);
        if (ok) {
            if (!Utils.isFastDoubleClick()) {
                if (CacheUtils.isEnterpriseAccount()) {
                    //企业账号不允许进行资料审核
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                } else {
                    Intent intent = new Intent(getActivity(), CodeIdentityActivityNew.class);
                    startActivityForResult(intent, 0);
                }
            }

        }
    }

    /**
     * A system-restored bundle takes priority over saveBundle. When both are null,
     * mCertificateInfo keeps its current value.
     */
    private void getSaveData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCertificateInfo = (RetCertificate.CertificateInfo) savedInstanceState.getSerializable(KEY_VALUE_CERTIFICATTE_INFO);
        } else if (saveBundle != null) {
            mCertificateInfo = (RetCertificate.CertificateInfo) saveBundle.getSerializable(KEY_VALUE_CERTIFICATTE_INFO);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //从添加通行范围页面返回
        if (PreferencesUtils.getAddPassArea(getActivity())) {
            ToastUtil.shwoBottomToast(getActivity(), "您的资料已经提交，我们会尽快审核");
            PreferencesUtils.putAddPassArea(getActivity(), false);
        }

        // Reopens only what onStop closed, and only for the visible tab. The status condition
        // matches showView's open branch, so an unverified user without the module override stays
        // on the verification state.
        if (getUserVisibleHint() && isStoped) {
            if (!CacheUtils.getStatus().equals("0") ||
                    JumpUtils.isShowPassCode(mModuleInfo)) {
                openConnection();
                getParkingState();
            }

            isStoped = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the shared connection before unbinding, so no push reaches null views. It then
     * cancels requests tagged with the two elements and TAG, unregisters from EventBus, stops the
     * parking timer and animation, dismisses the prompt and destroys the rain overlay.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CodeConnectUtil.getInstance().close();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        MyApplication.getInstance().cancelPendingRequests(mParkStateElement);
        MyApplication.getInstance().cancelPendingRequests(TAG);
        MyApplication.getInstance().cancelPendingRequests(mPassCodeActivitiesElement);
        EventBus.getDefault().unregister(this);
        if (mAnimationTimer != null) {
            mAnimationTimer.cancel();
        }
        if (mAnimationSet != null && !mAnimationSet.hasEnded()) {
            mAnimationSet.cancel();
        }
        if (mPromptDialog.isShowing()) {
            mPromptDialog.dismiss();
        }
        if (mFlakeView != null) {
            mFlakeView.onDestory();
            if (uiContainer != null) {
                uiContainer.removeView(mFlakeView);
            }
            mFlakeView = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A failure shows the load-failed state. On success the bundle must be non-null, and one
     * carrying a push is routed by act. For example, act "openDoor" with code "000" forces a new
     * code, vibrates and shows the pushed description with the success animation enabled.
     */
    @Override
    public void refreshFragment(boolean refreshSuccess, Bundle data) {
        if (!refreshSuccess) {
            if (mLoadStateView != null) {
                mLoadStateView.loadDataFail();
                offlineCode();
            }
        } else {
            // A success bundle without a push shows the invitation empty state instead of the
            // code.
            if (data.containsKey("key_data_refresh_fragment")) {
                PassCodePushModel passCodePushModel = (PassCodePushModel) data.getSerializable("key_data_refresh_fragment");
                if (passCodePushModel.getAct().equals("connect")
                        || passCodePushModel.getAct().equals("updateQrVal")) {
                    passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
                    showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, true);
                } else if (passCodePushModel.getAct().equals("openDoor")) {
                    if (passCodePushModel.getCode().equals("000")) {
                        GenerateCodeUtil.updateForce();
                        Utils.callVibrate(getActivity());//手机震动
                        passSuccessDescription = passCodePushModel.getDescribe();
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, true, true);
                    } else if (passCodePushModel.getCode().equals("001")) {
                        GenerateCodeUtil.updateForce();
                        passFailDescription = passCodePushModel.getDescribe();
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false);
                    } else {
                        LogUtils.e(TAG, "开门失败:" + passCodePushModel.getCode());
                        GenerateCodeUtil.updateForce();
                        passFailDescription = passCodePushModel.getDescribe();
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false);
                    }

                } else {
                    LogUtils.e(TAG, "未知的推送类型,passCodePushModel.getAct():" + passCodePushModel.getAct());
                }
            } else {
                mLoadStateView.loadEmptyInvitation();
            }
        }
    }

    @Override
    public void addFragmentListener(int position, IRefreshFragment fragment) {
    }

    @Override
    public void changerWelfareFragment(int index) {

    }

    @Override
    public void changeFoodSortType(int sortType) {

    }

    /**
     * The position is normally the cached status parsed in getPassCodeQrInfo. For example, status
     * "1" opens the connection and shows loading until a drawn code or a push hides it. Position 2
     * closes the connection, 3 restarts the reconnect timer, and 0 or any other value shows the
     * verification state.
     */
    @Override
    public void reloadFragment(int position) {
        LogUtils.i(TAG, "reloadFragment()");
        switch (position) {
            case 0:
                //显示资料未认证界面
                if (!mPromptDialog.isShowing()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        //企业账号不允许进行资料审核
                        ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                    } else {
                        getIsBuiedDesk();
                    }
                }
                mLoadStateView.loadEmptyVerification();
                break;
            case 1:
                //刷新成功，显示通行码
                refreshFragment2(true, null);
                // Loading is shown after the connection is opened. DrawPassCodeTask.onPostExecute
                // or the first push swaps it back to the code UI.
                ViewUtil.gone(uiContainer);
                mLoadStateView.loading();
                ViewUtil.visiable(mLoadStateView);
                break;
            case 2:
                //刷新失败，显示无异常状态
                refreshFragment2(false, null);
                break;
            case 3: //刷新超时,重连
                // Cancelling before start makes a repeated timeout restart the full minute instead
                // of being ignored while a countdown is running.
                reOpenConnectionCountDownTimer.cancel();
                reOpenConnectionCountDownTimer.start();
                break;
            default:
                //显示资料未认证界面
                if (!mPromptDialog.isShowing()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        //企业账号不允许进行资料审核
                        ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                    } else {
                        getIsBuiedDesk();
                    }
                }
                mLoadStateView.loadEmptyVerification();
                break;
        }
    }

    /**
     * When the identity check reports an audit in progress, the event is tagged with TAG. onEvent
     * therefore routes it back here as getLatestState(3) to recheck the status.
     */
    @Override
    public void inviteVisitor() {
        LogUtils.i(TAG, "邀请访客");
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                Intent intent = new Intent(getActivity(), InviteActivity.class);
                getActivity().startActivity(intent);
            }

            @Override
            public void onIdentyAuditting() {
                EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
            }
        });
    }

    /**
     * Only request code 3 is handled. isParking picks parking payment or the invite screen, and it
     * is cleared before launching so a later invite is not sent to parking. During an audit,
     * parking still opens while an invite only shows a toast.
     */
    @Override
    public void getLatestState(int requestCode) {
        if (requestCode == 3) {
            CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
                @Override
                public void onIdentityPass() {
                    if (isParking) {
                        isParking = false;
                        Intent intent = new Intent(getActivity(), ParkPayActivity.class);
                        startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARKING);
                    } else {
                        Intent intent = new Intent(getActivity(), InviteActivity.class);
                        getActivity().startActivity(intent);
                    }
                }

                @Override
                public void onIdentyAuditting() {
                    if (isParking) {
                        isParking = false;
                        Intent intent = new Intent(getActivity(), ParkPayActivity.class);
                        startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARKING);

                    } else {
                        ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                    }
                }
            });
        }
    }

    /**
     * Registers passCodeChangedListener with the code generator and sets code type 1 before
     * opening, so pushes arrive in the form this fragment expects.
     */
    private void openConnection() {
        GenerateCodeUtil.updatePassCode(passCodeChangedListener);
        CodeConnectUtil.getInstance().setCodeType(1);
        CodeConnectUtil.getInstance().openConnection();
    }


    /**
     * Also drops the login listener, so a login change after closing cannot redraw the code or
     * reopen the connection.
     */
    private void closeConnection() {
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        GenerateCodeUtil.destroy();
        CodeConnectUtil.getInstance().closeConnection();

    }


    /**
     * 通行二维码请求结果刷新
     *
     * @param refreshSuccess
     */
    private void getPassCodeQrInfo(boolean refreshSuccess) {
        // The cached status must be a numeric string, because Integer.parseInt throws on anything
        // else. For example, "1" reloads as position 1 and opens the connection.
        if (refreshSuccess) {
            reloadFragment(Integer.parseInt(CacheUtils.getStatus()));
        } else {
            reloadFragment(2);
        }
    }

    /**
     * 通行二维码请求结果刷新
     *
     * @param refreshSuccess
     * @param data
     */
    public void refreshFragment2(boolean refreshSuccess, Bundle data) {
        // Cancels any pending reconnect first, so an explicit reload does not cause a second open
        // when the minute ends.
        if (reOpenConnectionCountDownTimer != null) {
            reOpenConnectionCountDownTimer.cancel();
        }
        if (refreshSuccess) {
            openConnection();
        } else {
            closeConnection();
        }
    }

    private void offlineCode() {

    }

    //刷新页面 供外部调用
    public void updateView() {
        // Rebuilds socketUri with the current token and then reruns showView, which makes it
        // suitable after a login or token change.
        StringBuilder builder = new StringBuilder();
        builder.append(ConfigUtils.SERVER_PASS_CODE_PUSH)
                .append("/").append("02").append("/").append(CacheUtils.getToken());
        socketUri = builder.toString();
        showView(0);
    }

    /**
     * When the check reports an audit in progress, isParking is set before posting the status
     * event. getLatestState(3) then opens parking payment instead of the invite screen.
     */
    private void parkingPay() {

        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                Intent intent = new Intent(getActivity(), ParkPayActivity.class);
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARKING);
            }

            @Override
            public void onIdentyAuditting() {
                isParking = true;
                EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
            }
        });
    }

    /**
     * Maps the parking state to an image and label, then restarts the attention animation. For
     * example, "2" shows the limited-space image, and doAnimation(2) cycles all three before
     * settling on it. "-1" hides parking, and an unknown value is treated like "3". Errors leave
     * the previous display unchanged.
     */
    private void getParkingState() {
        mParkStateElement.setParams(CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkStateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mParkStateElement.parseResponseData(s);
                String state = mParkStateElement.getRet().getParkFree();
                ViewUtil.visiable(v_parking);
                if ("3".equals(state)) {//无车位	以灰色无车标志替代
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus3);
                    tv_parking_state.setText(R.string.label_no_parking);
                    doAnimation(3);
                } else if ("1".equals(state)) {//空闲
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus1);
                    tv_parking_state.setText(R.string.label_parking_lots);
                    doAnimation(1);
                } else if ("2".equals(state)) {//车位有限	以黄色车位替代
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus2);
                    tv_parking_state.setText(R.string.label_parking_limited);
                    doAnimation(2);
                } else if ("-1".equals(state)) {//该项目无剩余车位状态数据，无需在首页显示车位信息
                    ViewUtil.invisible(v_parking);

                } else {
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus3);
                    tv_parking_state.setText(R.string.label_no_parking);
                    doAnimation(3);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }

    /**
     * An empty, null or unparsable body falls back to no activities and a valid code. Otherwise
     * the same getMsg text becomes the activity text or the expiry text, depending on which flag
     * the bean reports. The result is always shown as a non-animated success state.
     */
    private void getThemeActivities() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeActivitiesElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "查询主题活动:" + s);
                if (!TextUtils.isEmpty(s)) {
                    try {
                        PassCodeActivitiesBean passCodeActivitiesBean = gson.fromJson(s, PassCodeActivitiesBean.class);
                        if (passCodeActivitiesBean != null) {
                            if (passCodeActivitiesBean.existActivities()) {
                                haveActivities = true;
                                activitiesDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                haveActivities = false;
                                activitiesDescription = "";
                            }
                            if (passCodeActivitiesBean.passCodeOutDate()) {
                                havePassCode = false;
                                passFailDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                havePassCode = true;
                                passFailDescription = "";
                            }
                        } else {
                            haveActivities = false;
                            activitiesDescription = "";
                            havePassCode = true;
                            passFailDescription = "";
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        activitiesDescription = "";
                        haveActivities = false;
                        havePassCode = true;
                        passFailDescription = "";
                    }
                } else {
                    haveActivities = false;
                    activitiesDescription = "";
                    havePassCode = true;
                    passFailDescription = "";
                }
                showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, getActivity());
            }
        }));
    }


    /**
     * 显示 通行页面提示语
     *
     * @param haveActivities          是否有活动
     * @param activitiesDescription   活动描述
     * @param havePassCode            是否有通行码-是否已过期
     * @param passFailDescription     通行码失败描述
     * @param passSuccessDescription  通行码成功描述
     * @param showPassSuccessAnimator 是否显示通行成功动画
     * @param passSuccess             是否通行成功
     */
    private void showPassNotice(boolean haveActivities, String activitiesDescription, boolean havePassCode, String passFailDescription, String passSuccessDescription, boolean showPassSuccessAnimator, boolean passSuccess) {
        // With activities, only the banner shows, the expiry icon follows havePassCode, and rain
        // plays when the animation flag is set. Without activities, an expired code shows the
        // failure container and icon whatever passSuccess is. A valid code shows the success or
        // failure container according to passSuccess.
        if (haveActivities) {
            ViewUtil.visiable(mLlContainerActivities);
            mTvActivities.setText(activitiesDescription);
            ViewUtil.gone(mLlContainerPassSuccessInfo);
            ViewUtil.gone(mLlContainerPassFailInfo);

            if (havePassCode) {
                ViewUtil.gone(mIvPassCodeOutDate);
            } else {
                ViewUtil.visiable(mIvPassCodeOutDate);
            }
            if (showPassSuccessAnimator) {
                startRainAnimation();
            }
        } else {
            if (havePassCode) {
                if (passSuccess) {
                    ViewUtil.gone(mIvPassCodeOutDate);
                    ViewUtil.gone(mLlContainerActivities);
                    ViewUtil.visiable(mLlContainerPassSuccessInfo);
                    ViewUtil.gone(mLlContainerPassFailInfo);
                    mTvPassSuccessNotice.setText(passSuccessDescription);
                } else {
                    ViewUtil.gone(mIvPassCodeOutDate);
                    ViewUtil.gone(mLlContainerActivities);
                    ViewUtil.gone(mLlContainerPassSuccessInfo);
                    ViewUtil.visiable(mLlContainerPassFailInfo);
                    mTvPassFailNotice.setText(passFailDescription);
                }
            } else {
                ViewUtil.visiable(mIvPassCodeOutDate);
                ViewUtil.gone(mLlContainerActivities);
                ViewUtil.gone(mLlContainerPassSuccessInfo);
                ViewUtil.visiable(mLlContainerPassFailInfo);
                mTvPassFailNotice.setText(passFailDescription);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_PARKING is parking payment, and a success refreshes the parking state. Code
        // 0 is identity verification, and a success runs the status check again.
        if (requestCode == IntentUtil.REQUEST_CODE_PARKING && resultCode == Activity.RESULT_OK) {
            getParkingState();
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            showView(0);
        }
    }

    private void initAnimation() {
        // The timer picks the image from the remaining milliseconds divided by 400. For example,
        // ticks at about 1599, 1199 and 799 ms give 3, 2 and 1, showing plenty, limited and none.
        // The tick near 399 ms gives 0 and changes nothing before onFinish shows mType.
        int gap = 400;
        mAnimationTimer = new CountDownTimer(4 * gap, gap) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished / gap == 1) {
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus3);
                    tv_parking_state.setText(R.string.label_no_parking);
                } else if (millisUntilFinished / gap == 2) {
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus2);
                    tv_parking_state.setText(R.string.label_parking_limited);
                } else if (millisUntilFinished / gap == 3) {
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus1);
                    tv_parking_state.setText(R.string.label_parking_lots);
                }
            }

            @Override
            public void onFinish() {
                if (mType == 1) {
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus1);
                    tv_parking_state.setText(R.string.label_parking_lots);
                } else if (mType == 2) {
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus2);
                    tv_parking_state.setText(R.string.label_parking_limited);
                } else if (mType == 3) {
                    iv_parking_state.setImageResource(R.drawable.pic_parkingstatus3);
                    tv_parking_state.setText(R.string.label_no_parking);
                }
                v_parking_state.startAnimation(mAnimationSet);
            }
        };
        // Four 250 ms steps offset by 0, 250, 500 and 750 ms give a one-second pulse. Growing to
        // 1.2 and then 0.83 leaves about 1.2 × 0.83 ≈ 0.996 of the size after each pair. The pivot
        // is the left edge at vertical centre, so the view swells rightward.
        int flyDuration = 250;
        Animation scaleAnimation1 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(flyDuration);
        scaleAnimation1.setFillAfter(true);
        Animation scaleAnimation2 = new ScaleAnimation(1.0f, 0.83f, 1.0f, 0.83f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(flyDuration);
        scaleAnimation2.setStartOffset(1 * flyDuration);
        scaleAnimation2.setFillAfter(true);
        Animation scaleAnimation3 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setDuration(flyDuration);
        scaleAnimation3.setStartOffset(2 * flyDuration);
        scaleAnimation3.setFillAfter(true);
        Animation scaleAnimation4 = new ScaleAnimation(1.0f, 0.83f, 1.0f, 0.83f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation4.setDuration(flyDuration);
        scaleAnimation4.setStartOffset(3 * flyDuration);
        scaleAnimation4.setFillAfter(true);

        // Passing false lets each scale step keep its own interpolator instead of sharing one
        // set-wide interpolator.
        mAnimationSet = new AnimationSet(false);
        mAnimationSet.addAnimation(scaleAnimation1);
        mAnimationSet.addAnimation(scaleAnimation2);
        mAnimationSet.addAnimation(scaleAnimation3);
        mAnimationSet.addAnimation(scaleAnimation4);
    }

    /**
     * Cancels and resets the set so it can start again from the beginning. Restarting the timer
     * replays the full 1600 ms cycle even if a previous cycle was still running.
     */
    private void doAnimation(int type) {
        mType = type;
        if (mAnimationSet != null) {
            mAnimationSet.cancel();
            mAnimationSet.reset();
        }
        if (mAnimationTimer != null) {
            mAnimationTimer.cancel();
            mAnimationTimer.start();
        }
    }

    /**
     * havePassCode starts true, so the refresh button works and no expiry notice shows before
     * theme activities arrive.
     */
    private boolean havePassCode = true;
    private boolean haveActivities = false;
    private String activitiesDescription = "";
    private String passFailDescription = "";
    private String passSuccessDescription = "";
    private boolean isParking = false;
    private boolean isStoped = false;
    PassCodeRefreshElement mPassCodeRefreshElement = new PassCodeRefreshElement();
    IsBuiedShareSpaceElement mIsBuiedDeskElement;//是否购买了共享空间
    /**
     * Read once per refreshPassCode and then reset to true, so only the request right after a
     * manual tap is treated as manual.
     */
    boolean isAuto = true;


    /**
     * Both a failure and an unexpected close ask CodeConnectUtil to reconnect, while a
     * self-initiated close is left alone. Text messages are handled like the socket handler's,
     * except that the private value is not saved.
     */
    private CodeConnectUtil.CodeConnectListener codeConnectListener = new CodeConnectUtil.CodeConnectListener() {
        @Override
        public void onFailed() {
            LogUtils.e(TAG, "onFailed");
            CodeConnectUtil.getInstance().tryReconnection();
        }

        @Override
        public void onClose(boolean selfClose) {
            LogUtils.e(TAG, "onClose:" + selfClose);
            if (!selfClose) {
                //异常关闭长连接
                CodeConnectUtil.getInstance().tryReconnection();
            }

        }

        @Override
        public void onTextMessage(String payload) {
            LogUtils.e(TAG, "onTextMessage:" + payload);
            openWebSocketSuccess = true;
            // Relies on initEvent having created the timeout timer. A push arriving before
            // initView would find it null.
            webSocketTimeOutCountDownTimer.cancel();
            if (mLoadStateView != null && mLoadStateView.getVisibility() == View.VISIBLE) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
            }
            try {
                PassCodePushModel passCodePushModel = gson.fromJson(payload, PassCodePushModel.class);
                if (passCodePushModel != null) {
                    if (passCodePushModel.getAct().equals("connect")) {
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_data_refresh_fragment", passCodePushModel);
                    refreshFragment(true, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * For each new code, a login still in progress registers a one-shot listener that redraws once
     * login finishes. The code is then encoded with the user id, "B" and the app version, drawn in
     * the background and reported to the server.
     */
    private GenerateCodeUtil.PassCodeChangedListener passCodeChangedListener = new GenerateCodeUtil.PassCodeChangedListener() {
        @Override
        public void onPassCodeChanged(String passCode) {
            mPassCode = passCode;
            if (LoginModel.getInstance().isLoading()) {
                LogUtils.e(TAG, "isLoading");
                LoginModel.getInstance().addLoginStatusChangedListener(listener);
            }
            String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "B", CacheUtils.getAppVersion());
            LogUtils.e(TAG, mPassCode + "," + code);
            DrawPassCodeTask drawPassCodeTask = new DrawPassCodeTask();
            drawPassCodeTask.execute(code);

            refreshPassCode();
        }
    };

    private String mPassCode;
    /**
     * Removes itself first, so it fires at most once per registration. After a successful login it
     * redraws the code and reopens the connection with code type 0.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "B", CacheUtils.getAppVersion());
                LogUtils.e(TAG, mPassCode + "," + code);
                DrawPassCodeTask drawPassCodeTask = new DrawPassCodeTask();
                drawPassCodeTask.execute(code);
                CodeConnectUtil.getInstance().closeConnection();
                CodeConnectUtil.getInstance().setCodeType(0);
                CodeConnectUtil.getInstance().openConnection();
            }
        }
    };

    private void refreshPassCode() {
        // Copies isAuto before resetting it, so the response callback still knows whether this
        // request came from a manual tap. The toast shows only in that case.
        final boolean isAutoTemp = isAuto;
        isAuto = true;
        mPassCodeRefreshElement.setParams(mPassCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeRefreshElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mPassCodeRefreshElement.parseResponse(s);
                if (!isAutoTemp) {
                    //手动刷新时显示
                    ToastUtil.shwoCenterToast(getActivity(), "刷新成功");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, getActivity());
            }
        }));
    }

    /**
     * 绘制二维码的异步任务
     */
    private class DrawPassCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LogUtils.d(TAG, "绘制通行二维码");
        }

        /**
         * content[0] is the encoded pass string. The bitmap edge is 200 dp converted to pixels for
         * the current screen.
         */
        @Override
        protected Bitmap doInBackground(String... content) {
            String qrVal = content[0];
            return EncodingHandler.createQRCode(qrVal, Utils.getDip(200, getActivity()));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap or an unbound view leaves the screen as it was. The temporary-code
            // notice shows at most once, because its flag is cleared right after showing, and
            // parking is fetched again at that point.
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                if (iv_qrcode != null) {
                    iv_qrcode.setImageBitmap(bitmap);
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(uiContainer);
                    if (PreferencesUtils.getTemporaryPassCodeNotice(getActivity())) {
                        temporaryPassCodeNoticeDialog.show();
                        PreferencesUtils.putTemporaryPassCodeNotice(getActivity(), false);
                        getParkingState();
                    }
                }
            }
        }
    }

    /**
     * A type of "1" means share space has been bought, and only then does the code open. A network
     * error, an empty or unreadable body or any other type shows the verification prompt.
     */
    private void getIsBuiedDesk() {
        // Shows loading for the duration of the request. Both the success and error paths restore
        // uiContainer before acting on the result.
        ViewUtil.gone(uiContainer);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mIsBuiedDeskElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "是否购买了共享空间" + response);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
                PassCodeActivitiesBean passCodeActivitiesBean = null;
                try {
                    // A malformed body is caught and leaves the bean null, which falls through to
                    // showing the verification prompt.
                    passCodeActivitiesBean = gson.fromJson(response, new TypeToken<PassCodeActivitiesBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (passCodeActivitiesBean != null && "1".equals(passCodeActivitiesBean.getType())) {
                    openConnection();
                } else {
                    mPromptDialog.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
                mPromptDialog.show();
            }
        }));
    }
}
