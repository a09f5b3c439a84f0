/*
 * Runs the main tabbed screen. It waits for a usable login state from LoginModel, then for the
 * function navigation from FunctionModel, and only after that attaches the pager and starts the
 * background requests: push binding, update check, user info, and either the project picture or a
 * location-driven project choice. Tab fragments register by position through addFragmentListener,
 * and the activity drives them with IRefreshFragment calls keyed 0 to 4. For the pass-code tab it
 * keeps a websocket built from the token, guarded by a 5-second open timeout and a 60-second
 * reopen timer. With no cached project, it downloads the whole area list, builds a tree on
 * AsyncTasks and picks a project in the located city.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.adapter.HomeFragmentPagerAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.dialog.NoticeDialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.dialog.PromptDialogFailed;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.BindPushIdElement;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.GetLatestStateElement;
import com.evritor.community.download.GetProjectPictureElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.QRInfoElement;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.invite.InviteActivity;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.LoginModel;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.project.ProjectSortComparator;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.sortlistview.CharacterParser;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LanguageUtils;
import com.evritor.community.utils.LocationUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.NetworkUtils;
import com.evritor.community.utils.PopMenuUtil;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.PushUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.viewpagerindicator.TabPageIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseNormalAppCompatActivity implements HttpDownload.OnDownloadFinishedListener, PromptDialog.OnPromptClickListener, PromptDialogFailed.OnPromptClickListener, IRefreshFragment {
    private static final String TAG = "HomeActivity";
    private static final String KEY_LOAD_PASS_CODE = "key_loadPassCodeQrInfoSuc";
    /**
     * Bundle key under which mCertificateInfo is saved in onSaveInstanceState and read back in
     * onCreate when the activity is recreated.
     */
    private static final String KEY_CERTIFICATE_INFO = "key_mCertificateInfo";
    /**
     * Set to true in onCreate when the user is already logged in as onCreate runs.
     */
    public static boolean isSwitchCity = false;

    /**
     * True once setContainer has attached the adapter to the pager. Later setContainer calls only
     * refresh the adapter. onDestroy resets it.
     */
    private boolean isLoadedView = false;

    @BindView(R.id.container_topbar_activity_home1)
    View topBarContainer;
    @BindView(R.id.topbar_home_activity_home1)
    View topBarHome;
    @BindView(R.id.topbar_welfare_activity_home1)
    View topBarWelfare;
    @BindView(R.id.topbar_common_activity_home1)
    View topbarCommon;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitleCommon;
    @BindView(R.id.tv_invite_action_bar_top)
    TextView tvInvite;
    @BindView(R.id.id_container)
    View mContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;


    @BindView(R.id.btn_dropdown_activity_home1)
    Button btn_dropdown;

    @BindView(R.id.btn_food)
    Button btnFood;
    @BindView(R.id.btn_flat)
    Button btnFlat;
    @BindView(R.id.iv_change_food_sorttype)
    ImageView ivChangeFoodSortType;
    @BindView(R.id.indicator_activity_home1)
    TabPageIndicator pageIndicator;
    @BindView(R.id.viewpager_activity_home1)
    DisableScrollViewPager viewPager;
    @BindView(R.id.tv_news_notice)
    TextView tvNewsNotification;
    @BindView(R.id.iv_indicator_code)
    ImageView pageIndicatorCode;
    @BindView(R.id.tv_title_home_activity_home1)
    TextView tv_project;
    @BindView(R.id.id_indicator_cutline)
    View id_indicator_cutline;

    /**
     * Tab titles handed to HomeFragmentPagerAdapter. Fragment positions 0 to 4 used throughout
     * this class follow the same order.
     */
    private static final String[] TABLES = {"首页", "个人服务", "通行", "企业服务", "个人"};
    /**
     * Top-bar titles indexed by tab position. initTopBar reads only indices 2 to 4.
     */
    private static final String[] TOP_TITLES = {"首页", "物业服务", "福利", "通行码", "个人中心"};
    /**
     * Projects from the cached login info. A position in the project popup indexes straight into
     * this list, so the popup must be built from this same list.
     */
    private List<RetLogin.ProjectInfo> mProjectList;
    @Deprecated
    private PopupWindow changeProjectPopupMenu;
    @Deprecated
    private PopupWindow changeFoodSortPopupMenu;

    private PromptDialog mPromptDialog;
    private PromptDialogFailed mPromptDialogFailed;
    private HomeFragmentPagerAdapter pagerAdapter;
    private HttpDownload mHttpDownload;
    private QRInfoElement mQrInfoElement;
    private RetCertificate.CertificateInfo mCertificateInfo;
    private BuildingCertificationElement mBuildingCertificationElement;
    /**
     * Which tab last set up the top bar. initTopBar sets 1 for tab 1, 2 for tab 2 and 0 for tab 3.
     * onDownloadFinished and updateStatus branch on it.
     */
    private int mClickType;
    private BindPushIdElement mBindPushIdElement;
    /**
     * Single websocket used for pass-code pushes. openConnection and closeConnection reuse it
     * rather than creating a new one.
     */
    private WebSocketConnection mConnection;
    private String socketUri;
    private Gson gson;
    private WebSocketHandler webSocketHandler;
    private UpdateInfoElement mUpdateInfoElement;
    private GetLatestStateElement latestStateElement;
    private PersonInfoElement mPersonInfoElement;
    private GetProjectPictureElement getProjectPictureElement;
    private String mAccount;
    /**
     * Started by reloadFragment(3). When it finishes it reopens the websocket.
     */
    private CountDownTimer reOpenConnectionCountDownTimer;
    /**
     * Started by each openConnection. If the socket has not opened when it finishes, the pass code
     * falls back to reloading without the socket.
     */
    private CountDownTimer webSocketTimeOutCountDownTimer;
    /**
     * The listener removes itself first, so one login change triggers at most one action. An
     * online login loads the function navigation. An offline login re-registers the listener, so a
     * later switch to online still triggers getFuncNav, and it shows the container with what is
     * cached.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                LogUtils.e(TAG, "登录成功,执行后台任务");
                getFuncNav();
            } else if (LoginModel.getInstance().isOfflineLogin()) {
                LoginModel.getInstance().addLoginStatusChangedListener(listener);
                LogUtils.e(TAG, "登录失败,离线登录进入");
                setContainer(false);
            }
        }
    };
    /**
     * Guards startBackgroundTask against re-entry. The flag is cleared at the end of the same
     * call, while the requests it enqueued carry on asynchronously.
     */
    private boolean backgroundTaskIsRunning = false;

    private void startBackgroundTask() {
        if (!backgroundTaskIsRunning) {
            backgroundTaskIsRunning = true;

            // Status "0" skips the identity check entirely. Status "1" runs
            // CacheUtils.checkIdentityStatus with callbacks that do nothing here.
            if (!CacheUtils.getStatus().equals("0")) {
                if (CacheUtils.getStatus().equals("1")) {
                    CacheUtils.checkIdentityStatus(new IPassListener() {
                        @Override
                        public void onIdentityPass() {
                        }

                        @Override
                        public void onIdentyAuditting() {
                        }
                    });
                }
            }

            // Without a cached project, the location and area-tree flow picks one and fetches its
            // picture at the end. With a project, the picture is fetched directly.
            isEmptyProject = TextUtils.isEmpty(CacheUtils.getProjectId());
            if (isEmptyProject) {
                getLocation();
            } else {
                getProjectPicture();
            }
            startBindPush();
            checkUpdate();
            getUserInfo();
            // Push info cached before this screen was ready is handled here and then cleared by
            // checkPushInfo.
            ParserPushData.PushInfo pushInfo = CacheUtils.getPushInfo();
            checkPushInfo(pushInfo);
            backgroundTaskIsRunning = false;
        }
    }

    /**
     * Set only when the user picks a project from the popup menu.
     */
    private String mProjectId = "";
    /**
     * Countdown of pending HttpDownload jobs. The loading dialog is dismissed when it reaches zero
     * or below.
     */
    private int mLoadFlag = 0;
    /**
     * Object type of the last successful certificate result. updateStatus compares it with "" and
     * "UIT003" to decide whether inviting is allowed.
     */
    private String mIdentityType = "";
    /**
     * Fragments keyed by tab position, filled by addFragmentListener. A fragment may not have
     * registered yet, so every lookup is null-checked before use.
     */
    private HashMap<Integer, IRefreshFragment> fragmentListener = new HashMap<>();
    private boolean isSingleProject = false;
    private boolean isEmptyProject = false;
    private UpdateNoticeDialog updateNoticeDialog;
    private UpdateNoticeDialog updateOnlineNoticeDialog;
    /**
     * Comes from the launching intent's key_show_update_dialog extra. When false, a cached "update
     * needed" result does not show the dialog.
     */
    private boolean showUpdateDialog = true;
    /**
     * Reset by openConnection and set by onOpen. The 5-second timeout reads it to decide whether
     * the attempt failed.
     */
    private boolean openWebSocketSuccess = false;
    /**
     * True when this class closed the socket itself. onClose then skips the failure notification
     * to fragment 2.
     */
    private boolean closeConnectionBySelf = false;

    /**
     * The eight level lists are filled on the List2TreeTask worker thread and read again by
     * GetBuildingByCityTask. They are cleared at the start of each tree build.
     */
    private List<AreaNode> listCountry = new ArrayList<>();//国家
    private List<AreaNode> listProvince = new ArrayList<>();//省
    private List<AreaNode> listCity = new ArrayList<>();//市
    private List<AreaNode> listArea = new ArrayList<>();//区
    private List<AreaNode> listProject = new ArrayList<>();
    private List<AreaNode> listBuildingStage = new ArrayList<>();
    private List<AreaNode> listBuilding = new ArrayList<>();
    private List<AreaNode> listOwneShip = new ArrayList<>();

    /**
     * Created once on the first booking-success event and reused by later notice dialogs.
     */
    private NoticeDialog.INoticeConfirmListener mConfirmListener;
    /**
     * One-shot jump requests from the launching intent. setContainer consumes them and resets them
     * to false.
     */
    private boolean jumpToGoodwelfare;
    private boolean jumpToMyPassArea;


    /**
     * Views are bound before initView and initEvent, because both touch bound views. EventBus is
     * registered before the login check so events posted during loading are received. The loading
     * view stays up until setContainer runs. If none of the three login states applies, nothing
     * here replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.i("PUSH", "HomeActivity onCreate...");
        LogUtils.e("Home", "onCreate....");
        super.onCreate(savedInstanceState);
        setStatPageName("主界面");
        LanguageUtils.initLanguage(this);
        setContentView(R.layout.activity_home1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Restores the certificate saved by onSaveInstanceState, so the pass-code data survives
        // recreation.
        if (savedInstanceState != null) {
            mCertificateInfo = (RetCertificate.CertificateInfo) savedInstanceState.getSerializable(KEY_CERTIFICATE_INFO);
        }
        initData(getIntent());
        initView();
        initEvent();
        NetworkUtils.getInstance().registerReceiver(this);
        //加载中
        ViewUtil.visiable(mLoadStateView);
        //默认隐藏首页容器
        ViewUtil.gone(mContainer);
        if (LoginModel.getInstance().isLoading()) {
            LogUtils.e(TAG, "正在登录");
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
        } else if (LoginModel.getInstance().isLogin()) {
            LogUtils.e(TAG, "已经登录");
            getFuncNav();
            isSwitchCity = true;
        } else if (LoginModel.getInstance().isOfflineLogin()) {
            LogUtils.e(TAG, "离线登录进入");
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
            setContainer(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CERTIFICATE_INFO, mCertificateInfo);
    }

    /**
     * Builds each request element once. Later calls reuse these objects and only reset their
     * parameters. onDestroy uses the same objects as tags to cancel pending requests.
     */
    private void initData(Intent intent) {
        mProjectList = CacheUtils.getLoginInfo().getProject();
        mHttpDownload = new HttpDownload(this);
        mQrInfoElement = new QRInfoElement();
        mQrInfoElement.setFixedParams(CacheUtils.getToken());
        mBuildingCertificationElement = new BuildingCertificationElement();
        mPromptDialog = new PromptDialog(this);
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialogFailed = new PromptDialogFailed(this);
        mPromptDialogFailed.setOnPromptClickListener(this);
        mBindPushIdElement = new BindPushIdElement();
        mConnection = new WebSocketConnection();
        StringBuilder builder = new StringBuilder();
        // The socket URI is the push server, then "/02/", then the token. For token "abc" this
        // gives SERVER_PASS_CODE_PUSH + "/02/abc".
        builder.append(ConfigUtils.SERVER_PASS_CODE_PUSH).append("/").append("02").append("/").append(CacheUtils.getToken());
        socketUri = builder.toString();
        gson = new Gson();
        mUpdateInfoElement = new UpdateInfoElement();
        latestStateElement = new GetLatestStateElement();
        mPersonInfoElement = new PersonInfoElement();
        getProjectPictureElement = new GetProjectPictureElement();
        String[] user = Utils.getAccountInfo(HomeActivity.this);
        // The first element of the stored account info. It keys the per-account project picture
        // preference.
        mAccount = user[0];
        // Each extra is read only when present. Otherwise the field keeps its default: true for
        // the update dialog, false for both jumps.
        if (intent.hasExtra("key_show_update_dialog")) {
            showUpdateDialog = intent.getBooleanExtra("key_show_update_dialog", true);
        }
        if (intent.hasExtra("key_jump_to_good_welfare")) {
            jumpToGoodwelfare = intent.getBooleanExtra("key_jump_to_good_welfare", false);
        }
        if (intent.hasExtra("key_jump_to_my_pass_area")) {
            jumpToMyPassArea = intent.getBooleanExtra("key_jump_to_my_pass_area", false);
        }
    }

    /**
     * The adapter is created here but attached to the pager only in setContainer. Offscreen limit
     * 1 keeps one page on each side of the current tab alive.
     */
    private void initView() {
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), TABLES);
        viewPager.setOffscreenPageLimit(1);
    }


    @OnClick(R.id.topbar_home_activity_home1)
    public void showPopMenue() {//选择项目
        // The project menu drops down under the whole top bar. It is not shown when
        // isSingleProject is true.
        if (!isSingleProject) {
            changeProjectPopupMenu.showAsDropDown(topBarContainer, 0, 0);
        }
    }

    @OnClick(R.id.iv_change_food_sorttype)
    public void showFoodSortTypeMenue() {//美食改变距离排序方式
        // The offsets are given in dp and converted to pixels: 38 dp to the left and 2 dp down
        // from the sort icon.
        changeFoodSortPopupMenu.showAsDropDown(ivChangeFoodSortType, Utils.getDip(-38, HomeActivity.this), Utils.getDip(2, HomeActivity.this));
    }

    /**
     * 美食
     */
    @OnClick(R.id.btn_food)
    public void switchFood() {
        // Shows the sort icon, highlights the left "food" segment, and tells fragment 1 to show
        // view 0.
        ivChangeFoodSortType.setVisibility(View.VISIBLE);
        btnFood.setTextColor(getResources().getColor(R.color.theme_black));
        btnFood.setBackgroundResource(R.drawable.segment_left_select);
        btnFlat.setTextColor(getResources().getColor(R.color.theme_white));
        btnFlat.setBackgroundResource(R.drawable.segment_right_default);
        if (fragmentListener.get(1) != null) {
            fragmentListener.get(1).changerWelfareFragment(0);
        }
    }

    /**
     * 平台
     */
    @OnClick(R.id.btn_flat)
    public void switchFlat() {
        // INVISIBLE hides the sort icon but keeps its layout space, so the segment buttons do not
        // shift. Fragment 1 is told to show view 1.
        ivChangeFoodSortType.setVisibility(View.INVISIBLE);
        btnFood.setTextColor(getResources().getColor(R.color.theme_white));
        btnFood.setBackgroundResource(R.drawable.segment_left_default);
        btnFlat.setTextColor(getResources().getColor(R.color.theme_black));
        btnFlat.setBackgroundResource(R.drawable.segment_right_select);
        if (fragmentListener.get(1) != null) {
            fragmentListener.get(1).changerWelfareFragment(1);
        }
    }

    /**
     * 邀请来访
     */
    @OnClick(R.id.tv_invite_action_bar_top)
    public void invite() {
        // Inviting is delegated to the pass-code fragment at position 2. Nothing happens if it has
        // not registered.
        if (fragmentListener.get(2) != null) {
            fragmentListener.get(2).inviteVisitor();
        }
    }


    /**
     * Must run before any openConnection call, because openConnection and the websocket callbacks
     * use the handler and both timers created here.
     */
    private void initEvent() {
        //项目选择菜单
        changeProjectPopupMenu = PopMenuUtil.getHomePopMenu(HomeActivity.this, mProjectList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mProjectList. The new id goes into CacheUtils,
                // fragments 0 and 1 reload with argument 0, and a preference flag records the
                // project change for the welfare tab.
                changeProjectPopupMenu.dismiss();
                tv_project.setText(mProjectList.get(position).getProjectName());
                mProjectId = mProjectList.get(position).getId();
                CacheUtils.setProjectId(mProjectId);
                if (fragmentListener.get(0) != null) {
                    fragmentListener.get(0).reloadFragment(0);
                }
                if (fragmentListener.get(1) != null) {
                    fragmentListener.get(1).reloadFragment(0);
                }
                PreferencesUtils.putProjectIdIsChanged(HomeActivity.this, "key_state_welfare_project_change", true);
            }
        });
        changeFoodSortPopupMenu = PopMenuUtil.getChangeFoodSortPopMenu(HomeActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i(TAG, "position:" + position);
                changeFoodSortPopupMenu.dismiss();
                if (fragmentListener.get(1) != null) {
                    // Sort types are one-based: the first menu item, position 0, sends sort type
                    // 1.
                    fragmentListener.get(1).changeFoodSortType(position + 1);
                }
            }
        });

        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i(TAG, "onPageSelected:" + "position:" + position);
                // The module at a pager position comes from FunctionModel, so behaviour follows
                // the loaded navigation rather than the fixed TABLES order.
                RetFunctionModuleNavigate.FunctionModuleInfo info = FunctionModel.getInstance().getFuncModule(position);
                if (info != null) {
                    // Selecting the pass-code page posts a refresh event and switches the
                    // indicator background off and hides the cut line. Other pages restore both.
                    if (JumpUtils.isPassCode(info)) {
                        //通行码页面需要及时更新
                        EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_pass_code_fragment"));
                        pageIndicator.setBackground(false);
                        ViewUtil.gone(id_indicator_cutline);
                    } else {
                        pageIndicator.setBackground(true);
                        ViewUtil.visiable(id_indicator_cutline);
                    }
                    // Selecting the home page hides the news badge and asks the home news to
                    // refresh.
                    if (JumpUtils.isHome(info)) {
                        if (tvNewsNotification.getVisibility() == View.VISIBLE) {
                            ViewUtil.gone(tvNewsNotification);
                        }
                        EventBus.getDefault().post(new HomeRefreshEvent("", "type_fragment_refresh_home_news"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        webSocketHandler = new WebSocketHandler() {
            @Override
            public void onOpen() {
                super.onOpen();
                LogUtils.i(TAG, "打开长连接>>>>>>");
                // Marks the attempt as opened and cancels the timeout, so the timer's onFinish
                // will not close a working socket.
                openWebSocketSuccess = true;

                webSocketTimeOutCountDownTimer.cancel();
            }

            @Override
            public void onClose(int code, String reason) {
                super.onClose(code, reason);
                LogUtils.e(TAG, "<<<<<<关闭长连接,code:" + code + ",reason:" + reason);
                //code==1代表程序结束,正常关闭
                if (!closeConnectionBySelf) {
                    if (fragmentListener.get(2) != null) {
                        webSocketTimeOutCountDownTimer.cancel();
                        fragmentListener.get(2).refreshFragment(false, null);
                    }
                } else {
                    LogUtils.i(TAG, "onClose:主动断开长连接");
                }
            }

            @Override
            public void onTextMessage(String payload) {
                super.onTextMessage(payload);
                LogUtils.i(TAG, "<<<<<<收到推送>>>>>>");
                try {
                    // Each payload is parsed as PassCodePushModel and saved through
                    // Utils.savePassCode before fragment 2 receives it in a bundle under
                    // key_data_refresh_fragment. Malformed JSON or a null model throws inside the
                    // try and is only logged.
                    PassCodePushModel passCodePushModel = gson.fromJson(payload, PassCodePushModel.class);
                    Utils.savePassCode(HomeActivity.this, passCodePushModel.getPrivateVal(), passCodePushModel.getPrivateNum());
                    if (fragmentListener.get(2) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_data_refresh_fragment", passCodePushModel);
                        fragmentListener.get(2).refreshFragment(true, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Lasts 60 seconds with one-second ticks that only log. When it finishes it calls
        // openConnection, which drops any existing socket first.
        reOpenConnectionCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.i(TAG, "millisUntilFinished:" + millisUntilFinished + ",倒计时:" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                openConnection();
            }
        };
        // Lasts 5 seconds. If onOpen has not set openWebSocketSuccess by then, the socket is
        // closed as a self-close and fragment 2 reloads with code 2 without the socket.
        webSocketTimeOutCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "长连接超时剩余时间:" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (!openWebSocketSuccess) {
                    closeConnection();//主动断开长链接
                    getPassCodeQrInfo(false);
                }
            }
        };


    }

    /**
     * Configures the top bar for a tab position. Positions 1, 2 and 3 also set mClickType.
     * Position 4 leaves mClickType as it was.
     */
    protected void initTopBar(int position) {
        switch (position) {
            case 0:
                //首页
                ViewUtil.visiable(topBarHome);
                ViewUtil.gone(topBarWelfare);
                ViewUtil.gone(topbarCommon);
                // Tab 0 only asks fragment 0 to refresh.
                startWaveAnimation();
                break;
            case 1:
                mClickType = 1;
                //个人服务和福利界面使用
                ViewUtil.gone(topBarHome);
                ViewUtil.visiable(topBarWelfare);
                ViewUtil.gone(topbarCommon);
                // Entering tab 1 always resets the segment to food.
                switchFood();
                break;
            case 2:
                mClickType = 2;
                //通行码界面
                ViewUtil.gone(topBarHome);
                ViewUtil.gone(topBarWelfare);
                ViewUtil.visiable(topbarCommon);
                ViewUtil.visiable(tvInvite);
                tvTitleCommon.setText(TOP_TITLES[position]);
                // Tab 2 reloads the pass-code fragment with the numeric cached status and shows
                // the invite action.
                getPassCodeQrInfo(true);
                break;
            case 3:
                mClickType = 0;
                //企业服务界面
                ViewUtil.gone(topBarHome);
                ViewUtil.gone(topBarWelfare);
                ViewUtil.visiable(topbarCommon);
                ViewUtil.gone(tvInvite);
                tvTitleCommon.setText(TOP_TITLES[position]);
                break;
            case 4:
                //个人服务界面
                ViewUtil.gone(topBarHome);
                ViewUtil.gone(topBarWelfare);
                ViewUtil.visiable(topbarCommon);
                ViewUtil.gone(tvInvite);
                tvTitleCommon.setText(TOP_TITLES[position]);
                break;
            default:
                break;
        }
    }


    /**
     * 首页刷新Event事件
     *
     * @param event HomeRefreshEvent
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isGetProjectPicture()) {
            getProjectPicture();
        } else if (event.isHomeNewsNoticification()) {
            //不是首页直接提示
            if (viewPager.getCurrentItem() != 0) {
                ViewUtil.visiable(tvNewsNotification);
                return;
            }
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_fragment_refresh_home_news"));
        } else if (event.isScrollToNews()) {
            viewPager.setCurrentItem(0, false);
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            LogUtils.i(TAG, "event.isLoginSuccessByNetwokrReconnect()");
            startBackgroundTask();
        } else if (event.isBookBathRoomSuccess()) {
            NoticeDialog dialog = new NoticeDialog();
            dialog.setTitle(getString(R.string.title_dialog_book_meeting_room_success));
            dialog.setNotice(event.getMessageBookSuccess());
            if (null == mConfirmListener) {
                mConfirmListener = new NoticeDialog.INoticeConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming the booking notice switches to tab 2 unless that tab is
                        // already showing.
                        if (viewPager.getCurrentItem() != 2) {
                            viewPager.setCurrentItem(2);
                        }
                    }
                };
            }
            dialog.setConfirmListener(mConfirmListener);
            dialog.show(getSupportFragmentManager(), "NoticeDialog");
        } else if (event.isReturnHome()) {//返回首页
            // Closes every other activity before jumping, so back from the home tab does not
            // return to them.
            ActivityUtils.getInstance().exitAllExcept(this);

            viewPager.setCurrentItem(0, false);
        } else if (event.isGetLatestStatus()) {
            getState(event);
        } else if (event.isReturnGoodWelfare()) {//优享回调
            ActivityUtils.getInstance().exitAllExcept(this);
            // The welfare tab is selected only when the adapter has more than two pages.
            if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > 2) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * Only asks fragment 0 for refreshFragment(true, null).
     */
    private void startWaveAnimation() {
        if (fragmentListener.get(0) != null) {
            fragmentListener.get(0).refreshFragment(true, null);
        }
    }


    /**
     * Maps the cached status to a reload code for fragment 2. "1" gives 1, "4" gives 4 after
     * setting the rejection text, and any other status gives 2.
     */
    private void getPropetyQrInfo() {
        if (CacheUtils.getStatus().equals("1")) {
            //提醒绑定业主身份
            if (fragmentListener.get(2) != null) {
                fragmentListener.get(2).reloadFragment(1);
            }
        } else if (CacheUtils.getStatus().equals("4")) {
            mPromptDialogFailed.setInfo(CacheUtils.getLoginInfo().getAuditDesc());
            if (fragmentListener.get(2) != null) {
                fragmentListener.get(2).reloadFragment(4);
            }
        } else {//通行码

            if (fragmentListener.get(2) != null) {
                fragmentListener.get(2).reloadFragment(2);
            }
        }
    }

    /**
     * With true, the fragment reloads with the cached status parsed as an int, so status "3" gives
     * reloadFragment(3), which starts the reopen timer. The status must be a decimal number, or
     * Integer.parseInt throws NumberFormatException. With false, code 2 is always used.
     */
    private void getPassCodeQrInfo(boolean openConnection) {
        if (fragmentListener.get(2) != null) {
            if (openConnection) {
                fragmentListener.get(2).reloadFragment(Integer.parseInt(CacheUtils.getStatus()));
            } else {
                fragmentListener.get(2).reloadFragment(2);
            }
        }
    }

    /**
     * 提示对话框点击回调,确认后进入身份认证
     *
     * @param ok 是否点击确认
     */
    @Override
    public void onPromptClick(boolean ok) {
        // Both prompt dialogs route here. Only a confirm click acts, a fast second click is
        // ignored, and enterprise accounts get a toast instead of opening identity verification.
        if (ok) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(HomeActivity.this, R.string.error_enterprise_account);
            } else {
                Intent intent = new Intent(this, CodeIdentityActivityNew.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 推送绑定
     */
    private void startBindPush() {
        // Sends the push SDK client id together with the user id and token. Success and failure
        // are only logged.
        String cid = PushManager.getInstance().getClientid(HomeActivity.this);
        LogUtils.d(TAG, "PUSH,cid:" + cid);
        mBindPushIdElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mBindPushIdElement.setParams(cid);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBindPushIdElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "推送绑定成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG, "推送绑定失败");
            }
        }));
    }

    /**
     * Closes any open connection first so only one socket exists. The timeout starts before
     * connect, and closeConnectionBySelf and openWebSocketSuccess are reset so a later drop counts
     * as a failure and the timeout acts on this attempt. If connect throws, the timeout is
     * cancelled and the pass code reloads without the socket.
     */
    private void openConnection() {
        closeConnection();
        LogUtils.i(TAG, "打开长连接");
        try {
            webSocketTimeOutCountDownTimer.start();

            closeConnectionBySelf = false;
            openWebSocketSuccess = false;
            mConnection.connect(socketUri, webSocketHandler);
        } catch (WebSocketException e) {
            e.printStackTrace();

            webSocketTimeOutCountDownTimer.cancel();
            getPassCodeQrInfo(false);
        }
    }

    /**
     * Sets closeConnectionBySelf before disconnecting, so the resulting onClose is treated as
     * intentional. When not connected it does nothing and leaves the flag unchanged.
     */
    private void closeConnection() {
        if (mConnection.isConnected()) {
            closeConnectionBySelf = true;
            mConnection.disconnect();
            LogUtils.e(TAG, "closeConnection:主动断开长连接");
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // A completed earlier check is reused from preferences instead of querying again. The
        // dialog is built once from the stored code, version and info. It is added only if not
        // already added, and commitAllowingStateLoss lets the add go through even after state has
        // been saved.
        if (PreferencesUtils.getCheckUpdateCompleted(this)) {
            if (PreferencesUtils.getIsNeedUpdate(this) && showUpdateDialog) {
                if (updateNoticeDialog == null) {
                    updateNoticeDialog = new UpdateNoticeDialog();
                    updateNoticeDialog.setCode(PreferencesUtils.getLatestUpdateCode(this));
                    updateNoticeDialog.setDescribe(PreferencesUtils.getLatestVersionnumber(this));
                    updateNoticeDialog.setUpdateInfo(PreferencesUtils.getLatestUpdateInfo(this));
                }
                if (!updateNoticeDialog.isAdded()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(updateNoticeDialog, "UpdateNoticeDialog");
                    ft.commitAllowingStateLoss();
                }
            }
        } else {
            // No completed check is stored, so the update info is fetched from the server.
            getUpdateInfo();
        }
    }

    /**
     * 获取升级信息
     */
    private void getUpdateInfo() {
        mUpdateInfoElement.setmToken(CacheUtils.getToken());
        try {
            String pkName = this.getPackageName();
            // The current versionName is sent. If the package lookup throws NameNotFoundException,
            // cVersion is left unset and the request is sent anyway.
            mUpdateInfoElement.setcVersion(this.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                PreferencesUtils.putCheckUpdateCompleted(HomeActivity.this, true);
                PreferencesUtils.putIsNeedUpdate(HomeActivity.this, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    PreferencesUtils.putIsNeedUpdate(HomeActivity.this, true);
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(HomeActivity.this, updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(HomeActivity.this, updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(HomeActivity.this, updateException.getData());

                    if (updateOnlineNoticeDialog == null) {
                        updateOnlineNoticeDialog = new UpdateNoticeDialog();
                        updateOnlineNoticeDialog.setVolleyError(volleyError);
                    }
                    if (!updateOnlineNoticeDialog.isAdded()) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(updateOnlineNoticeDialog, "UpdateNoticeDialog");
                        ft.commitAllowingStateLoss();
                    }
                } else {
                    PreferencesUtils.putCheckUpdateCompleted(HomeActivity.this, false);
                }
            }
        }));
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        // A non-null response updates the cached individual name and stores the head photo URL
        // under the current account. Errors are ignored.
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class, new Response.Listener<RetPersonalInfo.PersonalInfo>() {
            @Override
            public void onResponse(RetPersonalInfo.PersonalInfo response) {
                if (response != null) {
                    CacheUtils.getLoginInfo().setIndividualName(response.getIndividualName());
                    String[] user = Utils.getAccountInfo(HomeActivity.this);
                    String account = user[0];
                    PreferencesUtils.putHeadPhotUrl(HomeActivity.this, account, response.getHeadPhoto());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }


    /**
     * HttpDownload callback. Any non-zero ret gives a failure toast. Only the QR element's action
     * is handled further.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d(TAG, "finished:" + action + "," + ret + "," + describe);
        if ((--mLoadFlag) <= 0) {
            dissmissLoadingDialog();
        }
        if (ret != 0) {
            //加载失败
            ToastUtil.shwoBottomToast(HomeActivity.this, R.string.error_load_failed);
        } else {
            if (mQrInfoElement.getAction().equals(action)) {
                //加载二维码成功
                RetCertificate retCertificate = mQrInfoElement.getRet();
                // Code "000" caches the QR type as the new status. On tab 2, status "4" shows the
                // rejection dialog. Any other status stores the certificate and refreshes fragment
                // 2. Both paths return early, so updateStatus is skipped.
                if (retCertificate.getCode().equals("000")) {
                    CacheUtils.setStatus(retCertificate.getCertificateInfo().getQrType());
                    mIdentityType = retCertificate.getCertificateInfo().getObjectType();
                    if (mClickType == 2) {
                        if (CacheUtils.getStatus().equals("4")) {
                            mPromptDialogFailed.setInfo(retCertificate.getCertificateInfo().getAuditDesc());
                            mPromptDialogFailed.show();
                            return;
                        } else {
                            //使用当前调用的接口得到的结果作为条件
                            mCertificateInfo = retCertificate.getCertificateInfo();
                            refrePassCodeFragment(true, mCertificateInfo);
                            return;
                        }
                    }
                } else if (retCertificate.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(HomeActivity.this, R.string.error_login_timeout);
                    Utils.loginTimeout(HomeActivity.this);
                } else {
                    // Any other code fails the pass-code tab with refresh false. When mClickType
                    // is 0, fragment 2 is told refreshFragment(false, null) and the code then
                    // continues to updateStatus.
                    if (mClickType == 2) {
                        ToastUtil.shwoBottomToast(HomeActivity.this, "获取通行码失败!");
                        refrePassCodeFragment(false, null);
                        return;
                    } else if (mClickType == 0 && fragmentListener.get(2) != null) {//企业服务
                        fragmentListener.get(2).refreshFragment(false, null);
                    }
                }
                updateStatus();
            }
        }
    }

    /**
     * The bundle is always non-null. success is true when a certificate is given or isPasssable is
     * true. For example, (false, null) sends refreshFragment(false, empty bundle).
     */
    private void refrePassCodeFragment(boolean isPasssable, RetCertificate.CertificateInfo certificateInfo) {
        Bundle bundle = new Bundle();
        boolean success = false;
        if (certificateInfo != null) {
            bundle.putSerializable("key_data_refresh_fragment", certificateInfo);
            success = true;
            if ("UIT001".equals(certificateInfo.getObjectType()) || "UIT002".equals(certificateInfo.getObjectType())) {
                // 具有通行码的资格
            } else if ("UIT003".equals(certificateInfo.getObjectType())) {
                // 不具备通行码的资格
            }
        }
        if (isPasssable) {
            success = true;
        }
        if (fragmentListener.get(2) != null) {
            fragmentListener.get(2).refreshFragment(success, bundle);
        }
    }

    /**
     * Acts on the cached status set by the last QR result. With mClickType 0: status 2 gives a
     * review toast and refresh, 3 refreshes with an empty bundle, and 4 shows the rejection text
     * taken from mQrInfoElement's last result.
     */
    private void updateStatus() {
        if (mClickType == 0) {
            //企业服务
            if (CacheUtils.getStatus().equals("2")) {
                //待审核
                if (fragmentListener.get(2) != null) {
                    fragmentListener.get(2).refreshFragment(true, null);
                }
                ToastUtil.shwoBottomToast(HomeActivity.this, "资料审核中!");
            } else if (CacheUtils.getStatus().equals("3")) {
                if (fragmentListener.get(2) != null) {
                    fragmentListener.get(2).refreshFragment(true, new Bundle());
                }
            } else if (CacheUtils.getStatus().equals("4")) {
                //驳回,待修改
                mPromptDialogFailed.setInfo(mQrInfoElement.getRet().getCertificateInfo().getAuditDesc());
                mPromptDialogFailed.show();
                if (fragmentListener.get(2) != null) {
                    fragmentListener.get(2).refreshFragment(true, null);
                }
            }
        } else if (mClickType == 3) {
            //访客邀请
            if (CacheUtils.getStatus().equals("2")) {
                //待审核
                ToastUtil.shwoBottomToast(HomeActivity.this, "资料审核中!");
            } else if (CacheUtils.getStatus().equals("3")) {
                //业主,显示二维码通行码
                if (mIdentityType.equals("")) {
                    ToastUtil.shwoBottomToast(HomeActivity.this, R.string.error_load_failed);
                } else if (mIdentityType.equals("UIT003")) {
                    ToastUtil.shwoBottomToast(HomeActivity.this, "暂无邀请权限!");
                } else {
                    Intent intent = new Intent(this, InviteActivity.class);
                    startActivity(intent);
                }
            } else if (CacheUtils.getStatus().equals("4")) {
                //驳回,待修改
                mPromptDialogFailed.setInfo(mQrInfoElement.getRet().getCertificateInfo().getAuditDesc());
                mPromptDialogFailed.show();
            }
        }
    }

    /**
     * Called back by the pass-code fragment. Any pending reopen is cancelled first. Success opens
     * a fresh socket, and failure closes the current one.
     */
    @Override
    public void refreshFragment(boolean success, Bundle data) {//更新首页通行码
        reOpenConnectionCountDownTimer.cancel();
        if (success) {
            openConnection();
        } else {
            closeConnection();
        }
    }

    @Override
    public void addFragmentListener(int position, IRefreshFragment fragment) {
        // A later registration for the same position replaces the earlier fragment.
        fragmentListener.put(position, fragment);
    }

    @Override
    public void changerWelfareFragment(int index) {
        // The index is ignored and the food segment is always selected.
        switchFood();
    }

    @Override
    public void changeFoodSortType(int sortType) {

    }

    /**
     * Only code 3 acts. Cancelling before start restarts the full 60-second countdown instead of
     * keeping an earlier one.
     */
    @Override
    public void reloadFragment(int position) {
        switch (position) {
            case 3:
                reOpenConnectionCountDownTimer.cancel();
                reOpenConnectionCountDownTimer.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void inviteVisitor() {

    }

    @Override
    public void getLatestState(int requestCode) {

    }

    /**
     * Shows the loading dialog, fetches the identity list as a JSON array of RetLogin.CustIdentity
     * and caches it. It then re-posts the same event object with its type changed to
     * "type_refresh_latest_status". Parse errors are only logged, and request errors go to
     * VolleyErrorHelper.
     */
    private void getState(HomeRefreshEvent event) {
        showLoadingDialog();
        latestStateElement.setmToken(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(latestStateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                Gson gson = new Gson();
                try {
                    List<RetLogin.CustIdentity> identityList = gson.fromJson(s, new TypeToken<List<RetLogin.CustIdentity>>() {
                    }.getType());
                    CacheUtils.setIdentityState(identityList);
                    event.setEventType("type_refresh_latest_status");
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, HomeActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult()");
        if (data != null) {
            // Results from profile screens are forwarded to fragment 4 as refreshFragment(true,
            // ...) with the head picture extras, a name flag, or the saved account info.
            if (data.hasExtra("result_saved_head_pic") && fragmentListener.get(4) != null) {
                fragmentListener.get(4).refreshFragment(true, data.getExtras());
            }

            if (data.hasExtra("result_saved_user_name") && fragmentListener.get(4) != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("result_saved_user_name", true);
                fragmentListener.get(4).refreshFragment(true, bundle);
            }

            if (data.hasExtra("result_save_account_info") && fragmentListener.get(4) != null) {
                RetAccountInfo.AccountInfo accountInfo = (RetAccountInfo.AccountInfo) data.getSerializableExtra("result_save_account_info");
                Bundle bundle = new Bundle();
                bundle.putSerializable("result_save_account_info", accountInfo);
                fragmentListener.get(4).refreshFragment(true, bundle);
            }

            if (data.hasExtra("result_get_certificate_success")) {
                boolean getSuccess = data.getBooleanExtra("result_get_certificate_success", false);
                // Selecting the page already shown does not fire onPageSelected. When tab 2 is
                // current, the pass-code refresh event is therefore posted directly.
                if (getSuccess) {
                    // 通行区域定位完成后，选中通行码和通知通行码页面刷新
                    PreferencesUtils.putAddPassArea(HomeActivity.this, true);
                    if (viewPager.getCurrentItem() != 2) {
                        viewPager.setCurrentItem(2, false);
                    } else {
                        EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_pass_code_fragment"));
                    }
                    PreferencesUtils.putCertificateChanged(HomeActivity.this, true);
                }
            }

            // 是否是通行区域认证的界面
            if (data.hasExtra("key_is_from_my_area_identy")) {
                boolean fromMyPassAreaIdenty = data.getBooleanExtra("key_is_from_my_area_identy", false);
                if (fromMyPassAreaIdenty) {
                    // 通行区域认证后,选中通行码和通知通行码页面刷新
                    PreferencesUtils.putAddPassArea(HomeActivity.this, true);
                    if (viewPager.getCurrentItem() != 2) {
                        viewPager.setCurrentItem(2, false);
                    } else {
                        EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_pass_code_fragment"));
                    }
                }

            }
        }
        // Request codes 100 and 101 refresh the welfare web page whether or not result data came
        // back.
        if (requestCode == 101 || requestCode == 100) {
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_good_welfare_web"));
        }
    }


    /**
     * 获取项目图片更新
     */
    private void getProjectPicture() {
        // Fetches the picture for the cached project. A non-empty response is stored per account
        // and broadcast. An empty response or an error changes nothing.
        getProjectPictureElement.setProjectId(CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(getProjectPictureElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (!TextUtils.isEmpty(s)) {
                    PreferencesUtils.putCurrentProjectPicture(HomeActivity.this, mAccount, s);
                    EventBus.getDefault().post(new HomeRefreshEvent(s, "type_fragment_pass_code_project_picture_refresh"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    private void getLocation() {
        // The loading dialog opened here is dismissed by getAllProject on failure or by
        // GetBuildingByCityTask when it finishes.
        showLoadingDialog();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String addr, double latitude, double longitude) {
                LogUtils.e(TAG, "onlocation:" + ret + "," + addr + "," + latitude + "," + longitude);
                // The address is cached whatever ret reports. It is later compared with city names
                // to pick the starting city.
                CacheUtils.setLoacationCtivty(addr);
                getAllProject();
            }
        });
    }

    private void getAllProject() {
        mBuildingCertificationElement.setFixedParams(CacheUtils.getToken());
        mBuildingCertificationElement.setVersion(CacheUtils.getAppVersion());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBuildingCertificationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The response must be a JSON array of RetArea.AreaInfo. A parse failure dismisses
                // the loading dialog, and no tree is built.
                try {
                    Gson gson = new Gson();
                    List<RetArea.AreaInfo> areaInfoList = gson.fromJson(s, new TypeToken<List<RetArea.AreaInfo>>() {
                    }.getType());
                    new List2TreeTask().execute(areaInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    dissmissLoadingDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, HomeActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * On a worker thread, groups the flat area list by level, links each level to the next, and
     * promotes municipality parents to cities. It then caches every project in the login info and
     * returns the chosen city node.
     */
    private class List2TreeTask extends AsyncTask<List<RetArea.AreaInfo>, Void, AreaNode> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AreaNode doInBackground(List<RetArea.AreaInfo>... allArea) {
            List<RetArea.AreaInfo> areaInfos = allArea[0];
            // These lists are activity fields reused across runs, so they are emptied before
            // regrouping.
            listCountry.clear();
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            listProject.clear();
            listBuildingStage.clear();
            listBuilding.clear();
            listOwneShip.clear();

            //遍历数据并分组
            traversalAndGroupList(areaInfos);

            traversalAndsetChilren(listCountry, listProvince);
            traversalAndsetChilren(listProvince, listCity);
            traversalAndsetChilren(listCity, listArea);
            traversalAndsetChilren(listArea, listProject);
            traversalAndsetChilren(listProject, listBuildingStage);
            traversalAndsetChilren(listBuildingStage, listBuilding);
            traversalAndsetChilren(listBuilding, listOwneShip);
            //补充直辖市到城市列表
            addMunicipality();

            List<RetLogin.ProjectInfo> allProjectInfos = new ArrayList<RetLogin.ProjectInfo>();
            //缓存所有的项目名称
            for (int i = 0; i < listProject.size(); i++) {
                RetLogin.ProjectInfo projectInfo = new RetLogin.ProjectInfo();
                projectInfo.setId(listProject.get(i).getInfo().getId());
                projectInfo.setProjectCode(listProject.get(i).getInfo().getBuildCode());
                projectInfo.setProjectName(listProject.get(i).getInfo().getBuildName());
                allProjectInfos.add(projectInfo);
                LogUtils.d(TAG, "i:" + i + ",projectInfo:" + projectInfo.toString());
            }
            CacheUtils.getLoginInfo().setProject(allProjectInfos);
            AreaNode result = null;
            // The first city is the default. When a location name is cached, the first city whose
            // name equals it exactly wins instead. For example, a location "B" with cities "A" and
            // "B" picks "B", and an unmatched location keeps "A".
            if (listCity != null && !listCity.isEmpty()) {
                result = listCity.get(0);
                if (!TextUtils.isEmpty(CacheUtils.getLoacationCtivty())) {
                    for (int i = 0; i < listCity.size(); i++) {
                        AreaNode checNode = listCity.get(i);
                        if (checNode.getInfo() != null && !TextUtils.isEmpty(checNode.getInfo().getBuildName()) &&
                                CacheUtils.getLoacationCtivty().equals(checNode.getInfo().getBuildName())) {
                            result = checNode;
                            break;
                        }
                    }
                    if (result == null) {
                        result = listCity.get(0);//默认
                    }
                }
            }

            return result;
        }


        @Override
        protected void onPostExecute(AreaNode areaNode) {
            super.onPostExecute(areaNode);
            // With no city the chain stops here and only logs. Otherwise the project is chosen for
            // this city.
            if (areaNode == null) {
                LogUtils.e(TAG, "没有可用的城市");
            } else {
                new GetBuildingByCityTask().execute(areaNode);
            }
        }
    }

    /**
     * From the chosen city, collects its areas, the projects under them and their stages, then
     * picks a project and returns its id. The id is empty when the city has no project.
     */
    private class GetBuildingByCityTask extends AsyncTask<AreaNode, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(AreaNode... areaNodes) {
            AreaNode cityNode = areaNodes[0];
            List<AreaNode> targetlistArea = cityNode.getChildren();
            // getChildNodeList returns null when a list is empty, so a city without projects
            // proceeds with an empty list.
            List<AreaNode> targetlistProject = getChildNodeList(targetlistArea, listProject);
            if (targetlistProject == null) {
                //城市下面没有项目
                targetlistProject = new ArrayList<AreaNode>();
            }
            //获取分期
            List<AreaNode> targetlistBuildingStage = getChildNodeList(targetlistProject, listBuildingStage);
            if (targetlistBuildingStage == null) {
                //为空需要初始化
                targetlistBuildingStage = new ArrayList<AreaNode>();
            }
            //如果项目下面没有分期,那么把项目作为分期来添加
            for (int i = 0; i < targetlistProject.size(); i++) {
                AreaNode parentNode = targetlistProject.get(i);
                // A project without stages gets a copy of itself as its only stage: level plus
                // one, same id and name, and pid equal to its own id. Later steps can then treat
                // every project as having at least one stage.
                if (parentNode.getChildren().isEmpty()) {
                    AreaNode childNode = new AreaNode();
                    RetArea.AreaInfo childAreaInfo = new RetArea.AreaInfo();
                    childAreaInfo.setLevel(parentNode.getInfo().getLevel() + 1);
                    childAreaInfo.setId(parentNode.getInfo().getId());
                    childAreaInfo.setBuildCode(parentNode.getInfo().getBuildCode());
                    childAreaInfo.setBuildName(parentNode.getInfo().getBuildName());
                    childAreaInfo.setPid(parentNode.getInfo().getId());
                    childNode.setInfo(childAreaInfo);
                    targetlistBuildingStage.add(childNode);
                    parentNode.addChildNode(childNode);
                    LogUtils.i(TAG, "拷贝自己:" + childNode.getInfo().getBuildName());
                } else {
                    targetlistBuildingStage.addAll(parentNode.getChildren());
                }
            }

            String projectId = "";
            String projectName = "";
            if (!targetlistProject.isEmpty()) {
                try {
                    //添加拼音
                    for (AreaNode areaNode : targetlistProject) {
                        String buildName = areaNode.getInfo().getBuildName();
                        if (!TextUtils.isEmpty(buildName)) {
                            // Element 0 of the spelling array is stored as the pinyin name and
                            // element 1 as the initials field. ProjectSortComparator then orders
                            // the projects using these values.
                            String[] spellings = CharacterParser.getInstance().getSpellingInitial(buildName);
                            if (spellings != null) {
                                areaNode.getInfo().setPingyinName(spellings[0]);
                                areaNode.getInfo().setIpingyinName(spellings[1]);
                            }
                        }
                    }
                    //排序
                    ProjectSortComparator sortComparator = new ProjectSortComparator();
                    Collections.sort(targetlistProject, sortComparator);
                    for (int i = 0; i < targetlistProject.size(); i++) {
                        projectName = targetlistProject.get(i).getInfo().getBuildName();
                        LogUtils.i(TAG, "i=" + i + ",项目名称:" + projectName + ",拼音:" + targetlistProject.get(i).getInfo().getPingyinName() + ",首字母:" + targetlistProject.get(i).getInfo().getIpingyinName());
                    }
                    // projectId is still empty here, so the first project after sorting is always
                    // the one cached.
                    if (TextUtils.isEmpty(projectId)) {
                        projectId = targetlistProject.get(0).getInfo().getId();
                        projectName = targetlistProject.get(0).getInfo().getBuildName();
                        LogUtils.i(TAG, "默认项目:" + targetlistProject.get(0).getInfo().getBuildName());
                    }
                    CacheUtils.setProjectId(projectId);
                    CacheUtils.setProjectName(projectName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return projectId;
        }

        @Override
        protected void onPostExecute(String projectId) {
            super.onPostExecute(projectId);
            dissmissLoadingDialog();
            // An empty id shows a network dialog whose confirm button reruns the whole location
            // flow. Otherwise the project is broadcast, its picture fetched, and the function
            // navigation reloaded and awaited through setFuncNav.
            if (TextUtils.isEmpty(projectId)) {
                final BaseConfirmDialog noticeDialog = new BaseConfirmDialog(HomeActivity.this);
                noticeDialog.setConfirmTitle("网络异常");
                noticeDialog.setConfirmInfo("您的网络连接好像有点问题,是否尝试重新连接?");
                noticeDialog.setConfirmButton(HomeActivity.this.getString(R.string.btn_cancel), HomeActivity.this.getString(R.string.btn_confirm));
                noticeDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(boolean result) {
                        if (result) {
                            getLocation();
                        }
                    }
                });
                noticeDialog.show();
            } else {
                EventBus.getDefault().post(new HomeRefreshEvent(projectId, "type_fragment_home_food_project_refresh"));
                EventBus.getDefault().post(new HomeRefreshEvent("", "type_get_project_success"));
                getProjectPicture();
                FunctionModel.getInstance().loadFuncNav();
                setFuncNav();

            }
        }

    }

    /**
     * 遍历获取所有子项目
     *
     * @param checkNodes 父节点列表
     * @param areaList   待匹配的节点列表
     * @return 匹配到的子节点, 任一列表为空时返回null
     */
    private List<AreaNode> getChildNodeList(List<AreaNode> checkNodes, List<AreaNode> areaList) {
        if (areaList == null || areaList.isEmpty() || checkNodes == null || checkNodes.isEmpty()) {
            return null;
        }
        List<AreaNode> resultList = new ArrayList<AreaNode>();
        int checkNodeCount = checkNodes.size();
        int areaListCount = areaList.size();
        for (int i = 0; i < checkNodeCount; i++) {
            AreaNode checkNode = checkNodes.get(i);
            // The parent's existing children are cleared first, so each child list ends up holding
            // exactly the matches from this pass.
            checkNode.getChildren().clear();//清除 数据再添加，防止重复
            for (int j = 0; j < areaListCount; j++) {
                AreaNode childNode = areaList.get(j);
                LogUtils.i(TAG, "----------------level:" + childNode.getInfo().getLevel() + "----------------------");
                // A node is a child when its pid equals the parent's id. Every parent is compared
                // with every candidate.
                if (childNode.getInfo().getPid().equals(checkNode.getInfo().getId())) {
                    checkNode.addChildNode(childNode);
                    resultList.add(childNode);
                    LogUtils.i(TAG, "parent:" + checkNode.getInfo().getBuildName());
                    LogUtils.d(TAG, "增加+++++child:" + childNode.getInfo().getBuildName());
                } else {
                    LogUtils.i(TAG, "parent:" + checkNode.getInfo().getBuildName());
                    LogUtils.e(TAG, "跳过----child:" + childNode.getInfo().getBuildName());
                }
            }
        }
        return resultList;
    }

    /**
     * 遍历并分组
     *
     * @param areaInfos 所有区域数据
     */
    private void traversalAndGroupList(List<RetArea.AreaInfo> areaInfos) {
        // Types OBT001 to OBT008 become levels 1 to 8 and go into the matching list. Any other
        // type is dropped. Each pass creates new AreaNode objects, so links from an earlier build
        // are not carried over.
        if (areaInfos == null || areaInfos.isEmpty()) {
            return;
        }
        int areaInfosCount = areaInfos.size();
        for (int i = 0; i < areaInfosCount; i++) {
            RetArea.AreaInfo info = areaInfos.get(i);
            if ("OBT001".equals(info.getType())) {//国家
                info.setLevel(1);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCountry.add(areaNode);
                LogUtils.i(TAG, "增加国家:" + info.getBuildName());
            } else if ("OBT002".equals(info.getType())) {//省
                info.setLevel(2);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProvince.add(areaNode);
                LogUtils.i(TAG, "增加省份:" + info.getBuildName());
            } else if ("OBT003".equals(info.getType())) {//市
                info.setLevel(3);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listCity.add(areaNode);
                LogUtils.i(TAG, "增加城市:" + info.getBuildName());
            } else if ("OBT004".equals(info.getType())) {//区
                info.setLevel(4);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listArea.add(areaNode);
                LogUtils.i(TAG, "增加区:" + info.getBuildName());
            } else if ("OBT005".equals(info.getType())) {//项目
                info.setLevel(5);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listProject.add(areaNode);
                LogUtils.i(TAG, "增加项目:" + info.getBuildName());
            } else if ("OBT006".equals(info.getType())) {//分期 项目下
                info.setLevel(6);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuildingStage.add(areaNode);
                LogUtils.i(TAG, "增加分期:" + info.getBuildName());
            } else if ("OBT007".equals(info.getType())) {//建造 分期下
                info.setLevel(7);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listBuilding.add(areaNode);
                LogUtils.i(TAG, "增加建造物:" + info.getBuildName());
            } else if ("OBT008".equals(info.getType())) {//业权单位 建造下
                info.setLevel(8);
                AreaNode areaNode = new AreaNode();
                areaNode.setInfo(info);
                listOwneShip.add(areaNode);
                LogUtils.i(TAG, "增加业权单位:" + info.getBuildName());
            }
        }
    }

    /**
     * 遍历并设置子父节点
     *
     * @param parentsList  父节点列表
     * @param childrenList 子节点列表
     */
    private void traversalAndsetChilren(List<AreaNode> parentsList, List<AreaNode> childrenList) {
        // Links are set in both directions, parent on the child and child on the parent. There is
        // no duplicate check, which relies on the fresh nodes from traversalAndGroupList.
        if (parentsList == null || parentsList.isEmpty() || childrenList == null || childrenList.isEmpty()) {
            return;
        }
        for (int i = 0; i < parentsList.size(); i++) {
            AreaNode parentNode = parentsList.get(i);
            for (int j = 0; j < childrenList.size(); j++) {
                AreaNode childNode = childrenList.get(j);
                if (childNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    childNode.setParent(parentNode);//在生成树的时候需要父节点
                    parentNode.addChildNode(childNode);//添加儿子节点
                    LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + childNode.getInfo().getBuildName());
                }
            }
        }
    }

    /**
     * 直辖市: 把不在城市列表中的区的父节点作为城市添加
     */
    private void addMunicipality() {


        // Areas are given parents first, including areas that sit directly under a province.
        setAllAreaParent();
        List<AreaNode> municipalities = new ArrayList<AreaNode>();
        int areaOfSize = listArea.size();
        for (int i = 0; i < areaOfSize; i++) {
            AreaNode areaNode = listArea.get(i);
            // An area whose parent is not in the city list promotes that parent to a city, once
            // only. For example, a province P holding area D with D.pid = P.id is appended to
            // listCity, so the location match can choose P.
            if (!listCity.contains(areaNode.getParent()) && !municipalities.contains(areaNode.getParent())) {
                municipalities.add(areaNode.getParent());
                LogUtils.i(TAG, "添加城市:" + areaNode.getParent().getInfo().getBuildName());
            }
        }
        listCity.addAll(municipalities);
    }

    /**
     * 设置Area 父节点
     */
    private void setAllAreaParent() {
        // Candidate parents are provinces followed by cities. A later match overwrites the parent,
        // and the contains check keeps children that were already linked from being added twice.
        List<AreaNode> allNode = new ArrayList<AreaNode>();
        allNode.addAll(listProvince);//省
        allNode.addAll(listCity);
        int areaSize = listArea.size();
        int allNodeSize = allNode.size();
        for (int i = 0; i < areaSize; i++) {
            AreaNode areaNode = listArea.get(i);
            for (int j = 0; j < allNodeSize; j++) {
                AreaNode parentNode = allNode.get(j);
                LogUtils.i(TAG, "parentNode.getInfo().getBuildName():" + parentNode.getInfo().getBuildName() + ",areaNode.getInfo().getBuildName()" + areaNode.getInfo().getBuildName());
                if (areaNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    areaNode.setParent(parentNode);
                    if (!parentNode.getChildren().contains(areaNode)) {
                        parentNode.addChildNode(areaNode);
                    }
                }
            }
        }
    }

    /**
     * Time of the last back press that only showed the exit hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Two presses within one second exit. A press at t=5000 with firstTime 0 differs
                // by 5000, so it shows the hint and stores 5000. A second press at 5600 differs by
                // 600, so the app clears the update flag, logs out, clears the project and status,
                // and finishes.
                if (secondTime - firstTime > 1000) {//如果两次按键时间间隔大于1秒，则不退出
                    ToastUtil.shwoBottomToast(HomeActivity.this, "再按一次退出程序");
                    firstTime = secondTime;//更新firstTime
                    return true;
                } else {//两次按键小于1秒时，退出应用
                    PreferencesUtils.putCheckUpdateCompleted(HomeActivity.this, false);
                    LoginModel.getInstance().logout();
                    CacheUtils.setProjectId("");
                    CacheUtils.setProjectName("");
                    CacheUtils.setStatus("");
                    finish();
                }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Clears the update flag so the next launch checks again. It cancels queued requests using the
     * same element objects that were enqueued, stops the socket, location and both timers, and
     * unregisters everything registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("Home", "onDestroy....");
        PreferencesUtils.putCheckUpdateCompleted(HomeActivity.this, false);
        isLoadedView = false;
        FunctionModel.getInstance().destroy();
        mHttpDownload.clear();
        mQrInfoElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mBindPushIdElement);
        MyApplication.getInstance().cancelPendingRequests(latestStateElement);
        MyApplication.getInstance().cancelPendingRequests(mBuildingCertificationElement);
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
        MyApplication.getInstance().cancelPendingRequests(getProjectPictureElement);
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
        if (mConnection.isConnected()) {
            mConnection.disconnect();
        }
        LocationUtils.getInstance().stopLocation();
        if (reOpenConnectionCountDownTimer != null) {
            reOpenConnectionCountDownTimer.cancel();
        }
        if (webSocketTimeOutCountDownTimer != null) {
            webSocketTimeOutCountDownTimer.cancel();
        }
        // The handler's onClose is called directly with code 1. What it then does depends on
        // closeConnectionBySelf as left by the last open or close.
        webSocketHandler.onClose(1, "程序结束,正常关闭");
        closeConnection();
        EventBus.getDefault().unregister(this);
        NetworkUtils.getInstance().unregisterReceiver(this);
        if (listener != null) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("PUSH", "HomeActivity onNewIntent...");
        // Only push info is read from a new intent. The jump and update-dialog extras are read
        // only once, in onCreate.
        if (intent.hasExtra("KEY_PUSH_INFO")) {
            ParserPushData.PushInfo pushInfo = (ParserPushData.PushInfo) intent.getSerializableExtra("KEY_PUSH_INFO");
            checkPushInfo(pushInfo);
        }
    }

    public void updateView() {
        checkToken = true;
        // The fragment is updated only while the pass-code indicator is selected.
        if (pageIndicatorCode.isSelected()) {
            PassCodeFragment fragment = (PassCodeFragment) pagerAdapter.getPassCodeFragment();
            if (fragment != null) {
                fragment.updateView();
            }
        }
    }

    /**
     * Push info is handled once and then cleared from the cache, so startBackgroundTask does not
     * replay it.
     */
    private void checkPushInfo(ParserPushData.PushInfo pushInfo) {
        if (pushInfo != null) {
            pushInfo.print();
            PushUtils.filterPushInfo(this, pushInfo);
            CacheUtils.setPushInfo(null);
        }
    }

    /**
     * The project id is taken from the cache, then from the user's saved preferences, and
     * otherwise found through location. A preference id reloads the navigation before waiting on
     * it. A cached id goes straight to setFuncNav.
     */
    private void getFuncNav() {
        isEmptyProject = TextUtils.isEmpty(CacheUtils.getProjectId());
        LogUtils.e(TAG, "getFuncNav..." + isEmptyProject);
        if (isEmptyProject) {
            CacheUtils.setProjectId(PreferencesUtils.getUserProjectId(this));
            CacheUtils.setProjectName(PreferencesUtils.getUserProjectName(this));
            isEmptyProject = TextUtils.isEmpty(CacheUtils.getProjectId());
            if (isEmptyProject) {
                getLocation();
            } else {
                FunctionModel.getInstance().loadFuncNav();
                setFuncNav();
            }
        } else {
            setFuncNav();
        }
    }

    private FunctionModel.LoadStatusChangedListener mStatusListener = new FunctionModel.LoadStatusChangedListener() {
        @Override
        public void onLoadStatusChanged(int status) {
            LogUtils.e(TAG, "获取结束..." + status);
            if (FunctionModel.getInstance().isSucceed()) {
                LogUtils.e(TAG, "获取成功2...");
                setContainer(true);
            } else if (FunctionModel.getInstance().isFailed()) {
                LogUtils.e(TAG, "获取失败2...");
                setContainer(true);
            }
        }
    };

    private void setFuncNav() {
        LogUtils.e(TAG, "获取功能模块...");
        // The listener is registered before the state is checked, so a load that finishes
        // afterwards still reaches setContainer.
        FunctionModel.getInstance().setLoadStatusChangedListener(mStatusListener);
        if (FunctionModel.getInstance().isLoading()) {
            LogUtils.e(TAG, "获取中...");
        } else if (FunctionModel.getInstance().isSucceed()) {
            LogUtils.e(TAG, "获取成功...");
            setContainer(true);
        } else if (FunctionModel.getInstance().isFailed()) {
            LogUtils.e(TAG, "获取失败...");
            setContainer(true);
        } else {
            LogUtils.e(TAG, "还未获取...");
            FunctionModel.getInstance().loadFuncNav();
        }
    }

    private void setContainer(boolean success) {
        LogUtils.e(TAG, "setContainer..." + isLoadedView + "," + success);
        // The first call swaps the loading view for the container and attaches the adapter and
        // indicator. Later calls flag the adapter for update and refresh both views.
        if (isLoadedView) {
            pagerAdapter.setUpdate(true);
            pagerAdapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
        } else {
            isLoadedView = true;
            //隐藏加载状态
            ViewUtil.gone(mLoadStateView);
            //显示首页容器
            ViewUtil.visiable(mContainer);
            viewPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(viewPager);
        }

        // When offline, checkToken is cleared, and status "1" jumps straight to the pass-code tab.
        if (!Utils.isNetworkConnected(this)) {
            checkToken = false;
            if (CacheUtils.getStatus().equals("1")) {
                viewPager.setCurrentItem(2, false);
            }
        }

        // The welfare jump needs at least two pages and runs once.
        if (jumpToGoodwelfare &&
                viewPager != null &&
                pagerAdapter != null &&
                pagerAdapter.getCount() > 1) {
            jumpToGoodwelfare = false;
            viewPager.setCurrentItem(1, false);
        }

        if (jumpToMyPassArea) {
            jumpToMyPassArea = false;
            startActivity(new Intent(HomeActivity.this, MyPassAreaListActivity.class));
        }

        // Only an online result starts the background requests. The offline login path passes
        // false.
        if (success) {
            startBackgroundTask();
        }
    }
}
