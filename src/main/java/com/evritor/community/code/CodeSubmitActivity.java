/*
 * Collects identity-verification details for one of four identity codes, UIT001 to UIT004, taken
 * from the launching intent, and shows only the rows that code needs. Text edits, results from
 * picker activities and photo picks each set an entry in the boolean array mFlag and then call
 * checkEnable, which swaps the disabled placeholder button for the real submit button once every
 * flag required for the identity is set. Submitting validates input and uploads any photo that has
 * no stored upload id through UploadAdapter. Uploads run one at a time and chain through
 * onUploadFinished until submitCertificate fills CertificateElement and certificate sends it with
 * Volley. In renewal mode the fields are prefilled from a passed PassAuthenticationModle, and only
 * photos the user replaced are uploaded again.
 */
package com.evritor.community.code;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.data.RenewalIdentificationModel;
import com.evritor.community.data.RetArea.AreaInfo;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.data.RetEnterprise.EnterpriseInfo;
import com.evritor.community.data.RetProperty.PropertyInfo;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.CertificateElement;
import com.evritor.community.download.GetProjectPictureElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.models.FunctionCacheUtil;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonDataUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.WheelView;
import com.evritor.upload.UploadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the photo-source ActionSheet (camera or gallery) and for UploadAdapter
 * results, so both callbacks arrive on this activity and read the shared fields mType, mImgIdCard
 * and mImgWorkCard.
 */
public class CodeSubmitActivity extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {
    public static final String TAG = CodeSubmitActivity.class.getSimpleName();
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    /**
     * Row containers whose visibility initData sets per identity; clicks on some of them open
     * pickers or the gender dialog.
     */
    private View v_property, v_company, v_area, v_job, v_email, v_idno, v_case, v_name, v_phone;
    private View v_credentials, v_workcard;
    private EditText et_job, et_email, et_idno, et_case, et_name, et_phone;
    private ImageView iv_workcard;
    private TextView tv_property, tv_company, tv_area,tv_gender;


    private Button btn_commit, btn_commit_enable_false;
    private TextView mTvAddPhoto;

    /**
     * Indices into mFlag. Each entry records whether that field currently counts as filled for
     * checkEnable.
     */
    private final int FLAG_PROPERTY = 0;    //地址/项目
    private final int FLAG_COMPANY = 1;     //公司
    private final int FLAG_AREA = 2;        //通行区域
    private final int FLAG_JOB = 3;         //职位
    private final int FLAG_EMAIL = 4;       //邮箱
    private final int FLAG_IDNO = 5;        //身份证号
    private final int FLAG_CASE = 6;        //案件编号
    private final int FLAG_NAME = 7;        //姓名
    private final int FLAG_PHONE = 8;       //手机号
    private final int FLAG_IDCARD = 9;      //身份证照
    private final int FLAG_WORKCARD = 10;    //名片或工牌
    private final int FLAG_GENDER = 11;    //性别
    /**
     * FLAG_JOB (index 3) and FLAG_GENDER (index 11) start true while all others start false.
     * et_job has no text watcher, so nothing in this class ever clears FLAG_JOB. FLAG_EMAIL,
     * FLAG_IDNO, FLAG_CASE, FLAG_NAME and FLAG_PHONE follow their text fields through
     * MyTextWatcher.
     */
    private boolean[] mFlag = {false, false, false, true, false, false, false, false, false, false, false, true};

    private ActionSheet mActionSheet;
    /**
     * Selects which photo the next camera or gallery result fills: 0 for the id card and 1 for the
     * work card. The two image click listeners set it before the action sheet opens, and
     * onActivityResult reads it.
     */
    private int mType;
    private UploadAdapter mUploadAdapter;
    private CertificateElement mCertificateElement;
    private GetProjectPictureElement getProjectPictureElement;
    /**
     * Stored background picture path for the current account. It is only used when no project id
     * was passed in.
     */
    private String projectPicturePath;
    private TakePhotoUtils mTakePhotoUtils;

    /**
     * Bitmaps from the most recent photo pick. They are the source for uploads and are recycled in
     * onDestroy.
     */
    private Bitmap mBitmapIdCard, mBitmapWorkCard;
    /**
     * mImgIdCard and mImgWorkCard hold the ids returned by uploads. When one is null or empty, the
     * matching bitmap still has to be uploaded. A new photo pick resets it to "", so the next
     * submit uploads again. mIdentity is the identity code that drives every branch in this class.
     */
    private String mImgIdCard, mImgWorkCard, mIdentity;
    private PropertyInfo mPropertyInfo;
    private EnterpriseInfo mEnterpriseInfo;
    /**
     * Comma-joined ids of the chosen areas, for example "a,b,c". It is sent only for UIT004 and is
     * filled either by CaculateSelectAreaNumTask or, during renewal, from the passed model's cid.
     */
    private String mChosenId;//选中区域的id
    private int mChosenNum = 0;//选中区域的数量
    private String mProjectId;
    private ImageView ivBackground;
    /**
     * When true, the success result intent echoes key_is_from_my_area_identy back to the caller.
     */
    private boolean isFromMyAreaIdenty = false;//申请通行证页面过来有传值
    /**
     * Renewal source data, present only when the intent carried key_renewal_identifition. It is
     * read in submitCertificate and showRenewalView only while isRenewal is true.
     */
    private PassAuthenticationModle passAuthenticationModle;
    private boolean isRenewal = false; //是否为续期 默认为false
    //加载图片
    private SimpleTarget<Bitmap> simpleTargetWorkCard, simpleTargetIdCard;

    //覆盖更改的资料
    private boolean mChangeIdCard = false;
    /**
     * mChangeIdCard and mChangeWorkCard become true once the user picks a new photo and are never
     * reset. Renewal submission uses them to decide which photos to upload and how getImgId builds
     * the id string.
     */
    private boolean mChangeWorkCard = false;
    /**
     * Recreated on every tap of the gender row. initDialog needs this field assigned before it
     * runs because it sets the content view on it.
     */
    private Dialog mGenderDialog;
    private boolean isSetChildren = false;

    /**
     * Intent extras are read before the init calls because initData branches on mIdentity and
     * isRenewal. Renewal is recognised only when key_is_from_my_area_identy is also present. The
     * identity then comes from the renewal model, overriding key_code_identity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_submit);
        ButterKnife.bind(this);
        // The account name, element 0, keys the stored project background picture.
        String[] user = Utils.getAccountInfo(this);
        String mAccount = user[0];
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(this, mAccount);

        mIdentity = getIntent().getStringExtra("key_code_identity");
        mProjectId = getIntent().getStringExtra("key_project_id");
        if (getIntent().hasExtra("key_is_from_my_area_identy")) {
            isFromMyAreaIdenty = getIntent().getBooleanExtra("key_is_from_my_area_identy", false);
            if (getIntent().hasExtra("key_renewal_identifition")) {
                passAuthenticationModle = (PassAuthenticationModle) getIntent().getSerializableExtra("key_renewal_identifition");
                isRenewal = true;
                mIdentity = passAuthenticationModle.getIdentity();
            }
        }
        // Order matters: initView creates the views and attaches the text watchers, initEvent sets
        // the click listeners on them, and initData sets text, which fires those watchers and so
        // updates mFlag.
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    /**
     * The plain back button and the ButterKnife-bound action bar back image both finish the
     * activity without setting a result.
     */
    private void initTitleBar() {
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题
        mTvTitleActionBarTop.setText(getString(R.string.title_identity_message));
        ViewUtil.visiable(mImgBackActionBarTop);
    }

    /**
     * ButterKnife routes clicks on the bound ids here. Only the action bar back image is bound.
     */
    @OnClick({R.id.img_back_action_bar_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
        }
    }

    /**
     * Without a project id, the stored picture path is loaded with the default drawable as the
     * error fallback. With an id, the default drawable is shown at once and getProjectPicture
     * requests the project picture, which replaces it if the response is non-empty.
     */
    private void initView() {

        ivBackground = (ImageView) findViewById(R.id.iv_bg_activity_code_indentity);

        getProjectPictureElement = new GetProjectPictureElement();

        if (TextUtils.isEmpty(mProjectId)) {
            Glide.with(this).load(projectPicturePath).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().error(R.drawable.bg_times_square).into(ivBackground);
        } else {
            getProjectPicture(mProjectId);
            Glide.with(this).load(R.drawable.bg_times_square).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(ivBackground);
        }

        v_property = findViewById(R.id.id_property);
        tv_property = (TextView) findViewById(R.id.tv_property);
        v_company = findViewById(R.id.id_company);
        tv_company = (TextView) findViewById(R.id.tv_company);
        v_gender = findViewById(R.id.id_gender);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        v_area = findViewById(R.id.id_area);
        tv_area = (TextView) findViewById(R.id.tv_area);
        v_job = findViewById(R.id.id_job);
        et_job = (EditText) findViewById(R.id.et_job);
        v_email = findViewById(R.id.id_email);
        et_email = (EditText) findViewById(R.id.et_email);
        v_idno = findViewById(R.id.id_idno);
        et_idno = (EditText) findViewById(R.id.et_idno);
        v_case = findViewById(R.id.id_case);
        et_case = (EditText) findViewById(R.id.et_case);
        v_name = findViewById(R.id.id_name);
        et_name = (EditText) findViewById(R.id.et_name);
        v_phone = findViewById(R.id.id_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        v_credentials = findViewById(R.id.id_credentials);
        v_workcard = findViewById(R.id.id_wordcard);
        iv_workcard = (ImageView) findViewById(R.id.iv_workcard);
        mTvAddPhoto = (TextView) findViewById(R.id.tv_add_photo_graph);
        btn_commit = (Button) findViewById(R.id.btn_next);
        btn_commit_enable_false = (Button) findViewById(R.id.btn_next_enable_false);
        // Item order defines the indices onItemSelected receives: 0 takes a photo and 1 picks from
        // the album.
        mActionSheet = new ActionSheet(CodeSubmitActivity.this);
        mActionSheet.setOnItemSelectedListener(CodeSubmitActivity.this);
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mTakePhotoUtils = new TakePhotoUtils(CodeSubmitActivity.this);
        // Only these five fields are watched. Job, property, company, area, gender and photo flags
        // are set elsewhere.
        et_email.addTextChangedListener(new MyTextWatcher(FLAG_EMAIL));
        et_idno.addTextChangedListener(new MyTextWatcher(FLAG_IDNO));
        et_case.addTextChangedListener(new MyTextWatcher(FLAG_CASE));
        et_name.addTextChangedListener(new MyTextWatcher(FLAG_NAME));
        et_phone.addTextChangedListener(new MyTextWatcher(FLAG_PHONE));
        // checkEnable switches between two buttons: the real submit button, disabled and hidden
        // here, and a placeholder shown while the form is incomplete.
        btn_commit.setEnabled(false);
        btn_commit.setVisibility(View.GONE);
        btn_commit_enable_false.setVisibility(View.VISIBLE);
        // Upload results come back through onUploadFinished with the index passed to
        // addUploadTask, where 1 is the id card and 2 is the work card.
        mUploadAdapter = new UploadAdapter(this, this);

        // Loading a work card image also hides the add-photo hint, matching what a manual pick
        // does in onActivityResult.
        simpleTargetWorkCard = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (iv_workcard != null) {
                    iv_workcard.setImageBitmap(resource);
                    mTvAddPhoto.setVisibility(View.GONE);
                }
            }
        };

        simpleTargetIdCard = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ((ImageView) findViewById(R.id.iv_idcard)).setImageBitmap(resource);
            }
        };
    }

    /**
     * Click handlers for the picker rows, the two card images and the submit button. Several of
     * them start activities whose results onActivityResult handles.
     */
    private void initEvent() {
        v_property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too quickly after the first, so the picker is
                // not opened twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                jumpByProjectId();
            }
        });
        v_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // UIT003 opens ChooseCompanyActivity with request 25, which onActivityResult
                // handles explicitly. UIT002 opens either SearchCompanyActivity with request 2 or
                // the project-based flow in jumpByProjectId. Its result falls through to the
                // generic extra check in onActivityResult. Other identities do nothing here.
                if (mIdentity.equals("UIT003")) {
                    Intent intent = new Intent(CodeSubmitActivity.this, ChooseCompanyActivity.class);
                    intent.putExtra("CODE", mIdentity);
                    intent.putExtra("key_project_id", mProjectId);
                    startActivityForResult(intent, 25);
                } else if (mIdentity.equals("UIT002")) {
                    if (JumpUtils.isHideCodeCompany()) {
                        //隐藏code_company的一系列代码
                        Intent intent = new Intent(CodeSubmitActivity.this, SearchCompanyActivity.class);
                        intent.putExtra("key_project_id", mProjectId);
                        startActivityForResult(intent, 2);
                    } else {
                        jumpByProjectId();
                    }
                }

            }
        });

        // Opening the dialog already counts as choosing a gender. If the label still shows the
        // placeholder "性别", it is set to the man string, and FLAG_GENDER is set true before the
        // user touches the wheel.
        v_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGenderDialog = new Dialog(CodeSubmitActivity.this,
                        R.style.my_dialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(CodeSubmitActivity.this).inflate(
                        R.layout.layout_choose_gender, null);
                WheelView wheelView = (WheelView) root.findViewById(R.id.wv_choose_gender);
                TextView tvFinish = (TextView) root.findViewById(R.id.tv_finish);
                tv_gender.setText("性别".equals(tv_gender.getText()) ? Utils.getString(R.string.man) : tv_gender.getText());
                tv_gender.setTextColor(Color.BLACK);//把默认颜色变成黑色
                initDialog(root, wheelView, tvFinish);
                mFlag[FLAG_GENDER] = true;
                checkEnable();
            }
        });
        // Request 26 returns the selected building node, and CaculateSelectAreaNumTask turns it
        // into mChosenId and the area count.
        v_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent;
                intent = new Intent(CodeSubmitActivity.this, ChooseBuildingActivity.class);
                intent.putExtra("key_type_staff_choose_building", mIdentity);
                startActivityForResult(intent, 26);
            }
        });
        iv_workcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the sheet opens so that the later photo result is routed to the work
                // card.
                mType = 1;
                mActionSheet.show();
            }
        });
        findViewById(R.id.iv_idcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the sheet opens so that the later photo result is routed to the id
                // card.
                mType = 0;
                mActionSheet.show();
            }
        });
        // Only the real button submits. It is clickable only after checkEnable has shown and
        // enabled it.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Fills the wheel with two entries starting at index 0. Scrolling writes the chosen entry
     * straight into tv_gender, and finish only dismisses the dialog. The window is docked at the
     * bottom, given the full screen width and a wrap-content height, and shifted by -20 on y.
     * mGenderDialog must already be set, because the content view and window come from it.
     */
    private void initDialog(LinearLayout root,
                            final WheelView wheelView,TextView tvFinish) {
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
        wheelView.setItems(genderList);
        wheelView.setSeletion(0);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.i(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                tv_gender.setText(item);
                tv_gender.setTextColor(Color.BLACK);//把默认颜色变成黑色
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGenderDialog != null){
                    mGenderDialog.dismiss();
                }
            }
        });

        mGenderDialog.setContentView(root);
        Window dialogWindow = mGenderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        mGenderDialog.show();
    }

    /**
     * Sets row visibility for the four identity codes. Any other code leaves the layout defaults.
     * Name, phone and email are then prefilled from the login cache. Each setText fires the
     * matching watcher, so those flags and the button state follow the cached values. Renewal
     * prefill runs last so its values overwrite the cached ones.
     */
    private void initData() {
        if ("UIT001".equals(mIdentity)) { // 业主认证
            ViewUtil.visiable(v_property);
            ViewUtil.gone(v_company);
            ViewUtil.gone(v_area);
            ViewUtil.gone(v_job);
            ViewUtil.gone(v_email);
            ViewUtil.gone(v_idno);
            ViewUtil.gone(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.visiable(v_phone);
            ViewUtil.gone(v_credentials);
        } else if ("UIT002".equals(mIdentity)) { // 员工认证
            ViewUtil.gone(v_property);
            ViewUtil.visiable(v_company);
            ViewUtil.gone(v_area);
            ViewUtil.visiable(v_job);
            ViewUtil.visiable(v_email);
            ViewUtil.gone(v_idno);
            ViewUtil.gone(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.gone(v_phone);
            ViewUtil.visiable(v_credentials);
            ViewUtil.visiable(v_workcard);
        } else if ("UIT003".equals(mIdentity)) { // 外部人士(商务)认证
            ViewUtil.gone(v_property);
            ViewUtil.visiable(v_company);
            ViewUtil.gone(v_area);
            ViewUtil.gone(v_job);
            ViewUtil.gone(v_email);
            ViewUtil.visiable(v_idno);
            ViewUtil.gone(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.visiable(v_phone);
            ViewUtil.visiable(v_credentials);
            ViewUtil.visiable(v_workcard);
        } else if ("UIT004".equals(mIdentity)) { // 外部人士(个人)认证
            ViewUtil.gone(v_property);
            ViewUtil.gone(v_company);
            ViewUtil.visiable(v_area);
            ViewUtil.gone(v_job);
            ViewUtil.gone(v_email);
            ViewUtil.visiable(v_idno);
            ViewUtil.visiable(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.visiable(v_phone);
            ViewUtil.visiable(v_credentials);
            ViewUtil.visiable(v_workcard);
        }

        // Created here and also used as the tag that onDestroy cancels, so it must exist before
        // any request is queued.
        mCertificateElement = new CertificateElement();
        mCertificateElement.setFixedParams(CacheUtils.getToken());
        // 初始化共用参数
        et_name.setText(CacheUtils.getLoginInfo().getUserName());
        et_phone.setText(CacheUtils.getLoginInfo().getTel());
        // A non-empty cached name is locked so it cannot be edited. An empty one stays editable.
        if (!et_name.getText().toString().equals("")) {
            et_name.setEnabled(false);
        }

        et_email.setText(CacheUtils.getLoginInfo().getCEmail());
        if (isRenewal) {
            showRenewalView();
        }
    }

    /**
     * Stops uploads, cancels queued certificate requests and frees both bitmaps before the base
     * class tears down.
     */
    @Override
    protected void onDestroy() {
        mUploadAdapter.destroy();
        MyApplication.getInstance().cancelPendingRequests(mCertificateElement);
        if (mBitmapIdCard != null) {
            mBitmapIdCard.recycle();
            mBitmapIdCard = null;
        }

        if (mBitmapWorkCard != null) {
            mBitmapWorkCard.recycle();
            mBitmapWorkCard = null;
        }

        super.onDestroy();
    }

    /**
     * Branches are checked in order: request 24 or 25 with RESULT_FIRST_USER, then request 26 with
     * any result code, then the photo helper, and finally any other result that carries a PROPERTY
     * or ENTERPRISE extra. The last branch catches the results of requests 2 and 0, which are
     * started from initEvent, jumpByProjectId and CheckChildTask.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 24 && resultCode == RESULT_FIRST_USER) {
            if (data != null) {
                mPropertyInfo = (PropertyInfo) data.getSerializableExtra("PROPERTY");
                tv_property.setText(mPropertyInfo.getUnitName());
                mFlag[FLAG_PROPERTY] = true;
                checkEnable();
            }
        } else if (requestCode == 25 && resultCode == RESULT_FIRST_USER) {
            if (data != null) {
                mEnterpriseInfo = (EnterpriseInfo) data.getSerializableExtra("ENTERPRISE");
                tv_company.setText(mEnterpriseInfo.getEnterpriseName());
                mFlag[FLAG_COMPANY] = true;
                checkEnable();
            }
        } else if (requestCode == 26) {
            // Only the presence of the extra is checked, so any result code carrying the node is
            // accepted.
            if (data != null && data.hasExtra("result_selected_building")) {
                AreaNode selectedNode = (AreaNode) data.getSerializableExtra("result_selected_building");
                //拼接该节点下所有子节点的id，并统计数量
                new CaculateSelectAreaNumTask().execute(selectedNode);

            }
        } else if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            if (mType == 0) {
                mBitmapIdCard = mTakePhotoUtils.getBitmap(data);
                ((ImageView) findViewById(R.id.iv_idcard)).setImageBitmap(mBitmapIdCard);
                // Clearing the stored upload id forces submit to upload this new bitmap, and the
                // change flag marks it as replaced for renewal.
                mImgIdCard = "";
                mFlag[FLAG_IDCARD] = true;
                checkEnable();
                mChangeIdCard = true;
            } else if (mType == 1) {
                mBitmapWorkCard = mTakePhotoUtils.getBitmap(data);
                iv_workcard.setImageBitmap(mBitmapWorkCard);
                mImgWorkCard = "";
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
                mChangeWorkCard = true;
                mTvAddPhoto.setVisibility(View.GONE);
            }
        } else {
            if (data != null) {
                if (data.hasExtra("PROPERTY")) {
                    mPropertyInfo = (PropertyInfo) data.getSerializableExtra("PROPERTY");
                    tv_property.setText(mPropertyInfo.getUnitName());
                    mFlag[FLAG_PROPERTY] = true;
                    checkEnable();
                } else if (data.hasExtra("ENTERPRISE")) {
                    mEnterpriseInfo = (EnterpriseInfo) data.getSerializableExtra("ENTERPRISE");
                    tv_company.setText(mEnterpriseInfo.getEnterpriseName());
                    mFlag[FLAG_COMPANY] = true;
                    checkEnable();
                }
            }
        }
    }

    /**
     * Both paths ask the helper for a 640 by 640 image. The result arrives later in
     * onActivityResult.
     */
    @Override
    public void onItemSelected(int index) {
        if (index == 0) {
            mTakePhotoUtils.takePhoto(640, 640);
        } else if (index == 1) {
            mTakePhotoUtils.selectPhoto(640, 640);
        }
    }

    /**
     * Continues the upload chain that submit starts. A code above 0 is a failure: the loading
     * dialog closes, a toast is shown and the chain stops. For a new UIT003 submission, the id
     * card upload returns "a", the empty work card id triggers upload 2, which returns "b", and
     * the certificate is sent with "b:a", work card first.
     */
    @Override
    public void onUploadFinished(int index, int code, String result) {
        LogUtils.d("onUploadFinished", ":" + index + "," + code + "," + result);
        if (index == 1) { //身份证
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            } else {
                mImgIdCard = result;
                // During renewal, after the id card finishes, the work card is uploaded only if it
                // was replaced and has no id yet. Otherwise getImgId builds the id string from the
                // changed photos.
                if (isRenewal) {
                    //续期操作，员工没有更换名片/工牌，则直接上传
                    if (mChangeWorkCard && (mImgWorkCard == null || mImgWorkCard.equals(""))) {
                        mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                    } else {
                        submitCertificate(getImgId());
                    }

                } else {
                    // UIT002 never uploads an id card, so only UIT003 and UIT004 continue from
                    // here.
                    if (mIdentity.equals("UIT003") || mIdentity.equals("UIT004")) {
                        if (mImgWorkCard != null && !mImgWorkCard.equals("")) {
                            submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                        } else {
                            mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                        }
                    }
                }
            }
        } else if (index == 2) { //名片或者工牌
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            } else {
                mImgWorkCard = result;
                // The work card is always the last upload in the chain, so a successful work card
                // upload always ends in submitCertificate.
                if (isRenewal) {
                    submitCertificate(getImgId());
                } else {
                    if (mIdentity.equals("UIT002")) {
                        submitCertificate(mImgWorkCard);
                    } else if (mIdentity.equals("UIT003")) {
                        submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                    } else if (mIdentity.equals("UIT004")) {
                        submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                    }
                }
            }
        }
    }

    /**
     * Each identity requires its own set of flags. UIT002 needs company, job, name, work card and
     * gender, while its email is optional and checked only in submit. Identities other than the
     * four codes never change the button. The real button and the placeholder always flip
     * together, so exactly one of them is visible.
     */
    private void checkEnable() {
        if ("UIT001".equals(mIdentity)) { // 业主认证
            if (mFlag[FLAG_PROPERTY] && (mFlag[FLAG_NAME] && mFlag[FLAG_PHONE]) && mFlag[FLAG_GENDER]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        } else if ("UIT002".equals(mIdentity)) { // 员工认证
            if (mFlag[FLAG_COMPANY] && mFlag[FLAG_JOB] && mFlag[FLAG_NAME] && mFlag[FLAG_WORKCARD] && mFlag[FLAG_GENDER]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        } else if ("UIT003".equals(mIdentity)) { // 外部人士(商务)认证
            if (mFlag[FLAG_COMPANY] && mFlag[FLAG_IDNO] && (mFlag[FLAG_NAME] && mFlag[FLAG_PHONE]) && mFlag[FLAG_IDCARD] && mFlag[FLAG_WORKCARD]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        } else if ("UIT004".equals(mIdentity)) { // 外部人士(个人)认证
            if (mFlag[FLAG_AREA] && mFlag[FLAG_IDNO] && mFlag[FLAG_CASE] && (mFlag[FLAG_NAME] && mFlag[FLAG_PHONE]) && mFlag[FLAG_IDCARD] && mFlag[FLAG_WORKCARD]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * One watcher per field. The constructor's index says which mFlag entry the field drives.
     */
    private class MyTextWatcher implements TextWatcher {

        private int mIndex;

        public MyTextWatcher(int index) {
            mIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text made only of spaces counts as empty, so "  " clears the flag just as "" does.
            if (s.toString().trim().equals("")) {
                mFlag[mIndex] = false;
            } else {
                mFlag[mIndex] = true;
            }
            checkEnable();
        }

    }

    /**
     * Validates the fields for the current identity, shows the loading dialog and then either
     * submits directly or starts the first needed upload. Every early return happens before the
     * dialog appears. Once it is shown, the dialog closes on an upload failure or on the
     * certificate response.
     */
    private void submit() {
        if ("UIT001".equals(mIdentity)) { // 业主认证
            String phone = et_phone.getText().toString().trim();
            // The phone number must pass Utils.isMobileNO here. The watcher only checks that the
            // field is not empty.
            if (!Utils.isMobileNO(phone)) {
                ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "请填写正确的手机号!");
                return;
            }
            // 不需要先上传图片
            showLoadingDialog();
            // UIT001 sends no photos, so the image id is an empty string.
            submitCertificate("");
        } else if ("UIT002".equals(mIdentity)) { // 员工认证
            String emali = et_email.getText().toString().trim();
            // Email may be left blank. A non-blank email must pass Utils.isEmail.
            if ((emali != null && !emali.equals("")) && !Utils.isEmail(emali)) {
                ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "请填写正确的邮箱!");
                return;
            }

            // During renewal an unchanged work card is not uploaded again. getImgId then returns
            // only the ids of replaced photos, which is "" when nothing was replaced.
            if (isRenewal) {
                //续期操作，员工没有更换名片/工牌，则直接上传
                if (mChangeWorkCard && (mImgWorkCard == null || mImgWorkCard.equals(""))) {
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                } else {
                    showLoadingDialog();
                    submitCertificate(getImgId());
                }
            } else {
                // A new UIT002 submission needs a picked work card. An id already stored from an
                // earlier upload is reused instead of uploading again.
                if (mBitmapWorkCard == null) {
                    ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "请上传名片/工牌!");
                    return;
                }
                if (mImgWorkCard == null || mImgWorkCard.equals("")) {
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                } else {
                    showLoadingDialog();
                    submitCertificate(mImgWorkCard);
                }
            }
        } else if ("UIT003".equals(mIdentity) || "UIT004".equals(mIdentity)) { // 外部人士认证
            String idno = et_idno.getText().toString().trim();
            // A blank id number skips the format check here. checkEnable already requires the
            // field to be non-blank for UIT003 and UIT004.
            if ((idno != null && !idno.equals("")) && !Utils.isIDNo(idno)) {
                ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "请填写正确的身份证号!");
                return;
            }
            String phone = et_phone.getText().toString().trim();
            if (!Utils.isMobileNO(phone)) {
                ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "请填写正确的手机号!");
                return;
            }
            //续期部分
            if (isRenewal) {
                // During renewal the id card goes first. onUploadFinished then uploads the work
                // card if it was also replaced, so both changed photos are sent before the final
                // submission.
                if (mChangeIdCard && (mImgIdCard == null || mImgIdCard.equals(""))) { //如果更改了身份证照片且url为空，则提交身份证照片
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(1, "idcard.jpg", mBitmapIdCard);
                } else if (mChangeWorkCard && (mImgWorkCard == null || mImgWorkCard.equals(""))) {
                    //如果更改了名片/工牌照片且url为空，则提交名片/工牌照片
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                } else {
                    showLoadingDialog();
                    submitCertificate(getImgId());
                }
            } else { //非续期部分
                // Both bitmaps must exist. The id card is uploaded first, and onUploadFinished
                // chains the work card, so a retry after a failed work card upload reuses the
                // stored id card id.
                if (mBitmapIdCard == null) {
                    ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "请上传身份证!");
                    return;
                } else if (mBitmapWorkCard == null) {
                    ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "请上传名片/工牌!");
                    return;
                }
                if (mImgIdCard == null || mImgIdCard.equals("")) { //如果身份证照片url空,则提交身份证照片
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(1, "idcard.jpg", mBitmapIdCard);
                } else { //如果名片/工牌url为空，则提交名片/工牌照片
                    if (mImgWorkCard != null && !mImgWorkCard.equals("")) {
                        showLoadingDialog();
                        submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                    } else {
                        showLoadingDialog();
                        mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                    }
                }
            }

        }

    }

    /**
     * Fills CertificateElement with the fields for the identity and then sends it. UIT004 is sent
     * with identity UIT003 and other type 0, and UIT003 with other type 1. The image id is the
     * colon-joined "workcard:idcard" form for UIT003 and UIT004, or the work card id alone for
     * UIT002. A missing property or enterprise is sent as "".
     */
    private void submitCertificate(String imgId) {
        if ("UIT001".equals(mIdentity)) { // 业主认证
            mCertificateElement.setIdentity("UIT001");
            mCertificateElement.setParamsOwner(et_name.getText().toString().trim(), et_phone.getText().toString().trim(), mPropertyInfo == null ? "" : mPropertyInfo.getId());
        } else if ("UIT002".equals(mIdentity)) { // 员工认证
            mCertificateElement.setIdentity("UIT002");
            mCertificateElement.setParamsStaff(et_name.getText().toString().trim(), et_job.getText().toString().trim(), mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(), et_email.getText().toString().trim(), imgId);
        } else if ("UIT003".equals(mIdentity)) { // 外部人士(商务)认证
            mCertificateElement.setIdentity("UIT003");
            mCertificateElement.setOtherType(1);
            mCertificateElement.setParamsOtherCompany(et_name.getText().toString().trim(), et_phone.getText().toString().trim(), mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(), et_idno.getText().toString().trim(), imgId);
        } else if ("UIT004".equals(mIdentity)) { // 外部人士(个人)认证
            mCertificateElement.setIdentity("UIT003");
            mCertificateElement.setOtherType(0);
            mCertificateElement.setParamsOtherPerson(et_name.getText().toString().trim(), et_phone.getText().toString().trim(), mChosenId, et_case.getText().toString().trim(), et_idno.getText().toString().trim(), imgId);
        }
        // Renewal adds the original image data, the document code and the object id from the
        // previous review when present, plus which photos the user replaced.
        if (isRenewal) {
            mCertificateElement.setRenewal(isRenewal);
            if (passAuthenticationModle.getCusReview() != null) {
                mCertificateElement.setRenewalData(passAuthenticationModle.getCusReview().getImage(), passAuthenticationModle.getCusReview().getImageId(), passAuthenticationModle.getCusReview().getDocCode(), passAuthenticationModle.getCusReview().getObjectId());
            }
            mCertificateElement.setRenewalChangeWorkcard(mChangeWorkCard);
            mCertificateElement.setRenewalChangeIdentity(mChangeIdCard);
        }
        certificate();
    }

    /**
     * Queues the request. On success it marks the status "1" in both caches unless
     * FunctionCacheUtil.getIsHumor is true, sets the identity's cached state to "2" (UIT004 shares
     * UIT003's slot), turns the pass-code notice preference on and finishes with RESULT_OK. Error
     * code 118 shows a fixed toast, 117 shows the server's description, and every other error goes
     * to VolleyErrorHelper. The loading dialog closes on both paths.
     */
    private void certificate() {
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetCertificate.CertificateInfo>(mCertificateElement, RetCertificate.CertificateInfo.class, new Response.Listener<RetCertificate.CertificateInfo>() {
            @Override
            public void onResponse(RetCertificate.CertificateInfo certificateInfo) {
                dissmissLoadingDialog();
                if (!FunctionCacheUtil.getIsHumor()) {
                    CacheUtils.setStatus("1");
                    LoginCacheUtil.setStatus("1");
                }
                if (mIdentity.equals("UIT001")) {
                    CacheUtils.getIndentityModle().setStateUIT001("2");
                } else if (mIdentity.equals("UIT002")) {
                    CacheUtils.getIndentityModle().setStateUIT002("2");
                } else if (mIdentity.equals("UIT003") || mIdentity.equals("UIT004")) {
                    CacheUtils.getIndentityModle().setStateUIT003("2");
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result_get_certificate_success", true);
                if (isFromMyAreaIdenty) {
                    resultIntent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
                }
                PreferencesUtils.putTemporaryPassCodeNotice(CodeSubmitActivity.this, true);
                // clearToast is not declared in this class, and this line sets it to false just
                // before the activity finishes.
                clearToast = false;
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    if (("118").equals(exception.getCode())) {//已提交过认证资料
                        ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "您已经提交过认证资料了");
                    } else if (("117").equals(exception.getCode())) {
                        ToastUtil.shwoBottomToast(CodeSubmitActivity.this, exception.getDescribe());
                    } else {
                        VolleyErrorHelper.handleError(volleyError, CodeSubmitActivity.this, getString(R.string.error_failed));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, CodeSubmitActivity.this, getString(R.string.error_failed));
                }
            }
        }));
    }

    //续期地方特殊处理
    private void showRenewalView() {
        if (passAuthenticationModle.getCusReview() != null) {
            RenewalIdentificationModel renewalIdentificationModel = passAuthenticationModle.getCusReview();
            if ("UIT001".equals(mIdentity)) { // 业主认证
                mPropertyInfo = new PropertyInfo();
                mPropertyInfo.setId(passAuthenticationModle.getCid());
                mPropertyInfo.setUnitName(passAuthenticationModle.getCname());
                tv_property.setText(passAuthenticationModle.getCname());
                et_name.setText(renewalIdentificationModel.getCustName());
                et_phone.setText(renewalIdentificationModel.getCustPhone());
                v_property.setEnabled(false);
                et_name.setEnabled(false);
                et_phone.setEnabled(false);
                mFlag[FLAG_PROPERTY] = true;
                checkEnable();
            } else if ("UIT002".equals(mIdentity)) { // 员工认证
                mEnterpriseInfo = new EnterpriseInfo();
                mEnterpriseInfo.setId(passAuthenticationModle.getCid());
                mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());
                tv_company.setText(passAuthenticationModle.getCname());
                et_job.setText(renewalIdentificationModel.getJob());
                et_email.setText(renewalIdentificationModel.getEmail());
                et_name.setText(renewalIdentificationModel.getCustName());
                // The stored image for UIT002 is a single work card, so it is loaded without
                // splitting.
                if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                    Glide.with(CodeSubmitActivity.this).load(renewalIdentificationModel.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetWorkCard);
                }
                v_company.setEnabled(false);
                et_email.setEnabled(false);
                et_name.setEnabled(false);
                mFlag[FLAG_COMPANY] = true;
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
            } else if ("UIT003".equals(mIdentity)) { // 外部人士(商务)认证
                mEnterpriseInfo = new EnterpriseInfo();
                mEnterpriseInfo.setId(passAuthenticationModle.getCid());
                mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());
                tv_company.setText(passAuthenticationModle.getCname());
                et_idno.setText(renewalIdentificationModel.getCredentialsVal());
                et_name.setText(renewalIdentificationModel.getCustName());
                et_phone.setText(renewalIdentificationModel.getCustPhone());
                if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                    String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                    // The stored image string splits into work card first and id card second, as
                    // the ids were sent. With fewer than two parts, no picture is loaded.
                    if (images.length > 1) {
                        if (!TextUtils.isEmpty(images[0])) {
                            Glide.with(CodeSubmitActivity.this).load(images[0]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetWorkCard);
                        }
                        if (!TextUtils.isEmpty(images[1])) {
                            Glide.with(CodeSubmitActivity.this).load(images[1]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetIdCard);
                        }
                    }
                }
                v_company.setEnabled(false);
                et_idno.setEnabled(false);
                et_name.setEnabled(false);
                et_phone.setEnabled(false);
                mFlag[FLAG_COMPANY] = true;
                mFlag[FLAG_IDCARD] = true;
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
            } else if ("UIT004".equals(mIdentity)) { // 外部人士(个人)认证
                // For UIT004 the cid holds the comma-separated area ids. "a,b,c" gives 3 areas and
                // the label "3个通行区域", and an empty cid gives 0 and a blank label. FLAG_AREA is set
                // below in both cases.
                mChosenId = passAuthenticationModle.getCid();
                if (TextUtils.isEmpty(mChosenId)) {
                    mChosenNum = 0;
                    tv_area.setText("");
                } else {
                    String[] chosenIds = passAuthenticationModle.getCid().split(",");
                    mChosenNum = chosenIds.length;
                    tv_area.setText(mChosenNum + "个通行区域");
                }
                et_idno.setText(renewalIdentificationModel.getCredentialsVal());
                et_case.setText(renewalIdentificationModel.getAuditDesc());
                et_name.setText(renewalIdentificationModel.getCustName());
                et_phone.setText(renewalIdentificationModel.getCustPhone());
                if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                    // Uses the same work-card-first, id-card-second split and two-part minimum as
                    // the business branch above.
                    String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                    if (images.length > 1) {
                        if (!TextUtils.isEmpty(images[0])) {
                            Glide.with(CodeSubmitActivity.this).load(images[0]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetWorkCard);
                        }
                        if (!TextUtils.isEmpty(images[1])) {
                            Glide.with(CodeSubmitActivity.this).load(images[1]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetIdCard);
                        }
                    }
                }
                v_area.setEnabled(false);
                et_idno.setEnabled(false);
                et_name.setEnabled(false);
                et_phone.setEnabled(false);
                mFlag[FLAG_AREA] = true;
                mFlag[FLAG_IDCARD] = true;
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
            }
        }
    }

    //续期地方特殊处理
    private String getImgId() {
        String imgId = "";

        if (mChangeWorkCard) {

            imgId = mImgWorkCard;
            if (mChangeIdCard) {
                imgId += ":";
                imgId += mImgIdCard;
            }
        } else {
            if (mChangeIdCard) {
                imgId = mImgIdCard;
            }
        }
        return imgId;
    }


    /**
     * Assigned in initView and used by the gender click listener in initEvent.
     */
    private View v_gender;

    /**
     * 请求项目首页背景图
     */

    private void getProjectPicture(String projectId) {
        getProjectPictureElement.setProjectId(projectId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(getProjectPictureElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (!TextUtils.isEmpty(s)) {

                    Glide.with(CodeSubmitActivity.this).load(s).error(R.drawable.bg_times_square).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(ivBackground);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }

    /**
     * Loads the shared project data and looks for the node whose id equals mProjectId. UIT002 then
     * opens ChooseCompanyActivity with request 2. Other identities open
     * ChooseBuildingDetailActivity with request 0, after CheckChildTask has filled the node's
     * children if it had none. If loading fails or no project matches, only the loading dialog is
     * dismissed.
     */
    private void jumpByProjectId() {
        showLoadingDialog();
        CommonDataUtils.getInstance().loadData(new CommonDataUtils.OnDataLoadingListener() {
            @Override
            public void onLoaded(int ret) {
                dissmissLoadingDialog();
                if (ret == 0) {
                    List<AreaNode> listProject = CommonDataUtils.getInstance().getProjectList();
                    for (int i = 0; i < listProject.size(); i++) {
                        AreaNode node = listProject.get(i);
                        AreaInfo info = node.getInfo();
                        if (info != null && mProjectId != null && mProjectId.equals(info.getId())) {
                            if (mIdentity.equals("UIT002")) {//员工认证所属公司
                                Intent intent = new Intent(CodeSubmitActivity.this, ChooseCompanyActivity.class);
                                intent.putExtra("CODE", mIdentity);
                                intent.putExtra("key_parent_choose_company", node);
                                startActivityForResult(intent, 2);
                            } else {
                                if (node.getChildren().isEmpty()) {
                                    new CheckChildTask().execute(node);
                                } else {
                                    Intent intent_build = new Intent(CodeSubmitActivity.this, ChooseBuildingDetailActivity.class);
                                    intent_build.putExtra("key_parent_choose_building", node);
                                    intent_build.putExtra("key_type_staff_choose_building", mIdentity);
                                    startActivityForResult(intent_build, 0);
                                }
                            }
                            // Stops at the first matching project, so at most one picker is
                            // started.
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Scans the flat area list once and attaches every entry whose parent id equals the parent's
     * id as a child node of parent. The new nodes are also returned. Only one level is built. It
     * returns null when the list is null or empty or parent is null, and leaves parent unchanged
     * in that case.
     */
    private List<AreaNode> getChildList(AreaNode parent, List<AreaInfo> primalData) {
        List<AreaNode> childs = null;
        if (primalData == null || primalData.isEmpty() || parent == null)
            return childs;

        childs = new ArrayList<>();
        int count = primalData.size();

        for (int i = 0; i < count; i++) {
            AreaInfo child = primalData.get(i);
            if (child.getPid().equals(parent.getInfo().getId())) {
                AreaNode childNode = new AreaNode();
                childNode.setInfo(child);
                parent.addChildNode(childNode);
                childs.add(childNode);
                LogUtils.d("TAG", "parent:" + parent.getInfo().getBuildName() + "child:" + child.getBuildName() + ",Level:" + parent.getInfo().getLevel());
            }
        }

        return childs;
    }

    /**
     * Builds a project node's direct children off the main thread, then opens the building detail
     * picker with request 0. isSetChildren is true while the task runs.
     */
    private class CheckChildTask extends AsyncTask<AreaNode, Void, AreaNode> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isSetChildren = true;
        }

        @Override
        protected AreaNode doInBackground(AreaNode... params) {
            AreaNode clickNode = params[0];
            getChildList(clickNode, CommonDataUtils.getInstance().getPrimalData());
            return clickNode;
        }

        @Override
        protected void onPostExecute(AreaNode clickNode) {
            super.onPostExecute(clickNode);
            isSetChildren = false;
            Intent intent_build = new Intent(CodeSubmitActivity.this, ChooseBuildingDetailActivity.class);
            intent_build.putExtra("key_parent_choose_building", clickNode);
            intent_build.putExtra("key_type_staff_choose_building", mIdentity);
            startActivityForResult(intent_build, 0);
        }
    }

    /**
     * 点击后选中的地址数目
     */
    private class CaculateSelectAreaNumTask extends AsyncTask<AreaNode, Void, List<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(AreaNode... params) {
            AreaNode areaNode = params[0];//获取父节点，收集其下所有子节点的id
            List<AreaNode> list = areaNode.getChildren();
            List<String> selectList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                AreaNode parentNode = list.get(i);
                selectList.add(parentNode.getInfo().getId());
                builder.append(parentNode.getInfo().getId()).append(",");
            }
            // Drops the trailing comma, so three children with ids a, b, c give "a,b,c". With no
            // children the builder stays empty.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mChosenId = builder.toString();
            return selectList;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            // The count is the number of direct children, so a node with three children shows
            // "3个通行区域". FLAG_AREA is set true even when the count is 0.
            mChosenNum = list.size();
            LogUtils.d("AREA", "AREA;" + mChosenNum + ":" + mChosenId);
            tv_area.setText(mChosenNum + "个通行区域");
            mFlag[FLAG_AREA] = true;
            checkEnable();
        }
    }
}
