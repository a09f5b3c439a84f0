/*
 * Collects verification details for one of the identity codes UIT001 to UIT004, shows the form
 * rows that code needs, and sends them as a certificate request. onCreate wires the views and
 * listeners, then getIdentity loads the identity list and either picks its first entry or, for a
 * renewal, takes the identity from the passed model and prefills the form. TextWatchers, picker
 * results and photo results update the empty flags and the commit button. Commit validates per
 * identity; UIT002 and UIT003/UIT004 first upload images through mUploadAdapter, and
 * onUploadFinished chains the next upload or the submit*Info call that fills mCertificateElement
 * before submitCertificate sends it. mTypeStaff chooses the branch almost everywhere, and mType
 * tells the shared action sheet callback which picker is open.
 */
package com.evritor.community.code;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.data.RenewalIdentificationModel;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.data.RetEnterprise;
import com.evritor.community.data.RetIdentity;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetProperty;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.CertificateElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.IdentityElement;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.upload.UploadAdapter;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主信息认证
 */
@Deprecated
public class CodeActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,
        ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {
    /**
     * Log tag used by the area counting task.
     */
    private final String TAG = CodeActivity.class.getSimpleName();

    /**
     * Row containers whose visibility the showView* methods switch per identity; the text and edit
     * fields below hold the values read at commit time.
     */
    private PercentLinearLayout lly_container;
    private RelativeLayout rtly_identity;
    private RelativeLayout rtly_name;
    private RelativeLayout rtly_phone;
    private RelativeLayout rtly_property;
    private RelativeLayout rtly_job;
    private RelativeLayout rtly_type;
    private RelativeLayout rtly_company;
    private RelativeLayout rtly_email;
    private RelativeLayout rtly_area;
    private RelativeLayout rtly_cause;
    private RelativeLayout rtly_pid;
    private PercentLinearLayout lly_certificate;
    private PercentLinearLayout lly_workcard;
    private PercentLinearLayout lly_credential;
    private TextView tv_identity;
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_property;
    private EditText et_job;
    private TextView tv_otherType, tv_company, tv_area;
    private EditText et_email, et_cause, et_pid;
    private ImageView ivWorkcard;
    private ImageView ivIdentity;
    private Button btn_commit;
    /**
     * Shows the current length of the cause text as a count out of 500, written by the et_cause
     * watcher.
     */
    @BindView(R.id.tv_counter_cause)
    TextView tvCount;
    /**
     * Loading and failed indicator shown in place of layoutUiContainer while the identity list
     * loads; reload checks its loading state before asking again.
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView layoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    ScrollView layoutUiContainer;
    /**
     * Progress bars shown over the two image views while Glide loads the stored images of a
     * renewal, and hidden when the load ends either way.
     */
    @BindView(R.id.progressBar_identity)
    ProgressBar pbIdentity;
    @BindView(R.id.progressBar_workcard)
    ProgressBar pbWorkcard;

    /**
     * One action sheet serves the identity, pass type and photo source pickers; its items are
     * cleared and rebuilt each time, and mType records which picker filled it.
     */
    private ActionSheet mActionSheet;
    /**
     * Takes this activity, which implements its OnDownloadFinishedListener.
     */
    private HttpDownload mHttpDownload;
    /**
     * Request description for the identity list; the identity picker and onItemSelected both read
     * the list from its getRet(), so item positions line up with indexes.
     */
    private IdentityElement mIdentityElement;
    /**
     * Collects the submission through setIdentity, the setParams* calls and the renewal setters,
     * and is then sent by submitCertificate; onDestroy passes it to cancelPendingRequests.
     */
    private CertificateElement mCertificateElement;
    /**
     * Takes or picks photos at 640 by 640; its activityResult decides in onActivityResult whether
     * a result belongs to it.
     */
    private TakePhotoUtils mTakePhotoUtils;
    /**
     * Uploads bitmaps and reports to onUploadFinished; this class uses index 1 for the work card
     * and 2 for the identity image on both sides.
     */
    private UploadAdapter mUploadAdapter;
    private PersonInfoElement mPersonInfoElement;

    /**
     * Which picker is open: 0 identity, 1 pass type, 2 work card photo, 3 identity photo. It is
     * also read in onActivityResult to decide which image a photo fills.
     */
    private int mType;
    /**
     * Pass type for UIT003/UIT004: 1 is company and 0 is person. It defaults to 1, and
     * getOtherType gives 0 only for UIT004.
     */
    private int mOtherType = 1;
    /**
     * Current identity code. It stays empty until the identity list loads, so updateCommitButton
     * uses its last branch (name, phone, property) until then.
     */
    private String mTypeStaff = "";

    /**
     * Chosen property and enterprise, from a picker result or rebuilt from the renewal model;
     * their ids go into the request, with an empty string when they are null.
     */
    private RetProperty.PropertyInfo mPropertyInfo;
    private RetEnterprise.EnterpriseInfo mEnterpriseInfo;
    /**
     * Newly picked photos. For a renewal, null means the stored image is kept and nothing is
     * uploaded for it; both are recycled in onDestroy.
     */
    private Bitmap mBitmapWorkcard;
    private Bitmap mBitmapIdentity;
    /**
     * Number of chosen pass areas; the person branch needs at least one before commit is allowed.
     */
    private int mChosenNum = 0;
    /**
     * Comma-joined area ids such as "a,b", written by the area task off the main thread or taken
     * from the renewal model's cid.
     */
    private String mChosenId;
    /**
     * 是不是从我的小区||我的商铺  进入小区认证的;
     */
    private boolean isFromMyAreaIdenty = false;
    private String mImgId;
    /**
     * Upload results for UIT003/UIT004 in submit order: the work card at position 0, then the
     * identity image.
     */
    private List<String> savedImageInfos;
    /**
     * 是不是续认证的
     */
    private boolean isRenewal = false;
    /**
     * Set only when the intent carries both the my-area flag and the renewal model; its identity,
     * cid, cname and review record drive prefilling and the renewal fields of the request.
     */
    private PassAuthenticationModle passAuthenticationModle;
    /**
     * Set true when the matching upload succeeds and not reset in this class; for a renewal they
     * tell the request which stored images were replaced.
     */
    private boolean upLoadWorkcardSuccess = false;
    private boolean uploadIdentitySuccess = false;

    /**
     * Mirror whether each field is empty. Each TextWatcher keeps its flag current, and initView
     * sets the initial values by hand because the watchers are added later.
     */
    private boolean isEmptyName = true, isEmptyJobName = true, isEmptyEmail = true, isEmptyPid = true,
            isEmptyPhone = true, isEmptyCause = true;
    /**
     * Cleared when a photo is picked or when a renewal gives a stored image URL for that slot.
     */
    private boolean isEmptyWorkCardImage = true, isEmptyIdentityImage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initEvent, since the listeners use mActionSheet and the
        // elements, and initView must come first so the fields exist when the watchers attach.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        // The profile is fetched only when the cached login has no name; its response writes the
        // name into the cache and into et_name.
        if (TextUtils.isEmpty(CacheUtils.getLoginInfo().getIndividualName())) {
            getUserInfo();
        }
        // Runs after initEvent, so the setText calls of a renewal prefill fire the watchers and
        // update the empty flags.
        getIdentity();

    }

    /**
     * Sets the title text and makes the back button finish the activity.
     */
    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_code));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        // Creates the helpers and makes this activity the action sheet listener; tapping outside
        // closes the sheet without a selection.
        mHttpDownload = new HttpDownload(this);
        mIdentityElement = new IdentityElement();
        mCertificateElement = new CertificateElement();
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);
        mTakePhotoUtils = new TakePhotoUtils(this);
        mUploadAdapter = new UploadAdapter(this, this);

        // Only the identity and certificate elements get the token here; the profile element gets
        // its parameters in getUserInfo.
        mIdentityElement.setFixedParams(CacheUtils.getToken());
        mCertificateElement.setFixedParams(CacheUtils.getToken());
        // The renewal extra is read only inside this check, so an intent with the renewal model
        // but no my-area flag is not treated as a renewal.
        if (getIntent().hasExtra("key_is_from_my_area_identy")) {
            isFromMyAreaIdenty = getIntent().getBooleanExtra("key_is_from_my_area_identy", false);
            if (getIntent().hasExtra("key_renewal_identifition")) {
                passAuthenticationModle = (PassAuthenticationModle) getIntent().getSerializableExtra("key_renewal_identifition");
                isRenewal = true;
            }
        }
        mPersonInfoElement = new PersonInfoElement();
    }

    /**
     * Binds the views, hides the form until the identity list arrives, and prefills name, phone
     * and email from the cached login.
     */
    private void initView() {
        lly_container = (PercentLinearLayout) findViewById(R.id.id_container);
        rtly_identity = (RelativeLayout) findViewById(R.id.id_identity);
        rtly_name = (RelativeLayout) findViewById(R.id.id_name);
        rtly_phone = (RelativeLayout) findViewById(R.id.id_phone);
        rtly_property = (RelativeLayout) findViewById(R.id.id_property);
        rtly_job = (RelativeLayout) findViewById(R.id.id_job);
        rtly_type = (RelativeLayout) findViewById(R.id.id_type);
        rtly_company = (RelativeLayout) findViewById(R.id.id_company);
        rtly_email = (RelativeLayout) findViewById(R.id.id_email);
        rtly_area = (RelativeLayout) findViewById(R.id.id_area);
        rtly_cause = (RelativeLayout) findViewById(R.id.id_cause);
        rtly_pid = (RelativeLayout) findViewById(R.id.id_pid);
        lly_certificate = (PercentLinearLayout) findViewById(R.id.id_code_certificate);
        lly_workcard = (PercentLinearLayout) findViewById(R.id.id_code_workcard);
        lly_credential = (PercentLinearLayout) findViewById(R.id.id_code_credential);
        tv_identity = (TextView) findViewById(R.id.tv_identity);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_property = (TextView) findViewById(R.id.tv_property);
        et_job = (EditText) findViewById(R.id.et_job);
        tv_otherType = (TextView) findViewById(R.id.tv_type);
        tv_company = (TextView) findViewById(R.id.tv_company);
        et_email = (EditText) findViewById(R.id.et_email);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_cause = (EditText) findViewById(R.id.et_cause);
        et_pid = (EditText) findViewById(R.id.et_pid);
        ivWorkcard = (ImageView) findViewById(R.id.iv_upload_workcard);
        ivIdentity = (ImageView) findViewById(R.id.iv_upload_identity);
        btn_commit = (Button) findViewById(R.id.btn_commit);

        // Kept invisible until getIdentity's response shows it, so no row can be tapped before an
        // identity exists.
        lly_container.setVisibility(View.INVISIBLE);
        tv_identity.setText("");
        et_name.setText(CacheUtils.getLoginInfo().getIndividualName());
        // A cached name locks the field so it cannot be edited.
        if (!TextUtils.isEmpty(CacheUtils.getLoginInfo().getIndividualName())) {
            et_name.setFocusable(false);
        }
        // The watchers are not attached yet, so each prefilled field clears its own flag here.
        if (!TextUtils.isEmpty(et_name.getText().toString())) {
            isEmptyName = false;
        }

        et_phone.setText(CacheUtils.getLoginInfo().getTel());
        if (!TextUtils.isEmpty(et_phone.getText().toString())) {
            isEmptyPhone = false;
        }
        tv_property.setText("");
        et_job.setText("");
        tv_otherType.setText("");
        tv_company.setText("");
        et_email.setText(CacheUtils.getLoginInfo().getCEmail());
        if (!TextUtils.isEmpty(et_email.getText().toString())) {
            isEmptyEmail = false;
        }
        tv_area.setText("");
        et_cause.setText("");
        et_pid.setText("");


    }

    /**
     * Retries the identity load, but only when no load is already running, which prevents a second
     * request from a double tap.
     */
    @OnClick(R.id.btn_reload)
    public void reload() {
        if (!layoutLoadingStatus.isLoading()) {
            getIdentity();
        }
    }

    /**
     * Attaches a watcher to each edited field and a click listener to each selectable row. Every
     * change ends in updateCommitButton, so the commit button follows the current input.
     */
    private void initEvent() {

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is empty exactly when the field is cleared; whitespace counts as filled
                // here, though commit trims the text before sending it.
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyName = true;
                } else {
                    isEmptyName = false;
                }
                updateCommitButton();
            }
        });

        et_job.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyJobName = true;
                } else {
                    isEmptyJobName = false;
                }
                updateCommitButton();
            }
        });
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyEmail = true;
                } else {
                    isEmptyEmail = false;
                }
                updateCommitButton();
            }
        });
        et_pid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyPid = true;
                } else {
                    isEmptyPid = false;
                }
                updateCommitButton();
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyPhone = true;
                } else {
                    isEmptyPhone = false;
                }
                updateCommitButton();
            }
        });
        et_cause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows length over 500; for example "hello" shows "5/500". Nothing
                // here limits the length.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    isEmptyCause = true;
                    tvCount.setText("0/500");
                } else {
                    isEmptyCause = false;
                    tvCount.setText(text.length() + "/500");
                }
                updateCommitButton();
            }
        });


        rtly_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The items come from the identity list in its stored order, so the index reported
                // to onItemSelected points back into the same list.
                mType = 0;
                mActionSheet.setTitle("选择身份");
                mActionSheet.clearItem();
                // Fails if the identity list is not loaded yet; the row sits in a container that
                // stays invisible until that list arrives.
                for (int i = 0; i < mIdentityElement.getRet().getList().size(); i++) {
                    mActionSheet.addItem(mIdentityElement.getRet().getList().get(i).getVal());
                }
                mActionSheet.show();
            }
        });

        rtly_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is company and index 1 is person; onItemSelected turns them into
                // mOtherType 1 and 0.
                mType = 1;
                mActionSheet.setTitle("选择通行类型");
                mActionSheet.clearItem();
                mActionSheet.addItem("公司");
                mActionSheet.addItem("个人");
                mActionSheet.show();
            }
        });

        rtly_property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast double click guard stops a second picker from opening; request code 1
                // returns a property, checked in onActivityResult.
                if (!Utils.isFastDoubleClick()){
                    Intent intent = new Intent(CodeActivity.this, ChooseBuildingActivity.class);
                    intent.putExtra("key_type_staff_choose_building", mTypeStaff);
                    startActivityForResult(intent, 1);
                }

            }
        });

        rtly_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()){
                    // UIT003 opens the company list and UIT002 opens the building chooser; both
                    // use request code 2 and expect an ENTERPRISE extra back. Other codes do
                    // nothing.
                    if (mTypeStaff.equals("UIT003")) {
                        Intent intent = new Intent(CodeActivity.this, ChooseCompanyActivity.class);
                        intent.putExtra("CODE", mTypeStaff);
                        startActivityForResult(intent, 2);

                    } else if (mTypeStaff.equals("UIT002")) {

                        Intent intent = new Intent(CodeActivity.this, ChooseBuildingActivity.class);
                        intent.putExtra("key_type_staff_choose_building", mTypeStaff);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });

        rtly_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 returns a selected area tree, which is counted by
                // CaculateSelectAreaNumTask.
                if (!Utils.isFastDoubleClick()){
                    Intent intent = new Intent(CodeActivity.this, ChooseBuildingActivity.class);
                    intent.putExtra("key_type_staff_choose_building", mTypeStaff);
                    startActivityForResult(intent, 3);
                }
            }
        });

        ivWorkcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mType 2 sends the later photo result to the work card image.
                mType = 2;
                mActionSheet.setTitle("选择图片");
                mActionSheet.clearItem();
                mActionSheet.addItem("拍照");
                mActionSheet.addItem("从相册选取");
                mActionSheet.show();
            }
        });

        ivIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mType 3 sends the later photo result to the identity image.
                mType = 3;
                mActionSheet.setTitle("选择图片");
                mActionSheet.clearItem();
                mActionSheet.addItem("拍照");
                mActionSheet.addItem("从相册选取");
                mActionSheet.show();
            }
        });

        // Validates in a fixed order and shows a toast for the first problem only. UIT001 submits
        // at once; UIT002 and UIT003/UIT004 first upload images, and onUploadFinished continues to
        // the submit.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Owner: name, a phone number that passes isMobileNO, and a chosen property are
                // required.
                if (mTypeStaff.equals("UIT001")) {
                    if (TextUtils.isEmpty(et_name.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的姓名!");
                    } else if (TextUtils.isEmpty(et_phone.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的手机号!");
                    } else if (!Utils.isMobileNO(et_phone.getText().toString())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写正确的手机号!");
                    } else if (TextUtils.isEmpty(tv_property.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您的物业信息!");
                    } else {
                        showLoadingDialog();
                        mCertificateElement.setIdentity("UIT001");
                        // The property id is sent as an empty string when no property object is
                        // set.
                        mCertificateElement.setParamsOwner(
                                et_name.getText().toString().trim(),
                                et_phone.getText().toString().trim(),
                                mPropertyInfo == null ? "" : mPropertyInfo.getId()
                        );
                        // A renewal also carries the review record's object id when that record
                        // exists.
                        if (isRenewal) {
                            mCertificateElement.setRenewal(isRenewal);
                            if (passAuthenticationModle.getCusReview() != null) {
                                mCertificateElement.setRenewalObjectId(passAuthenticationModle.getCusReview().getObjectId());
                            }
                        }
                        submitCertificate();
                    }
                } else if (mTypeStaff.equals("UIT002")) {
                    //如果没有输入名字
                    if (TextUtils.isEmpty(et_name.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的姓名!");
                    } else if (TextUtils.isEmpty(et_job.getText())) {//如果没有输入任职信息
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的职务信息!");
                    } else if (TextUtils.isEmpty(tv_company.getText())) {//如果没有选择工作的单位
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您的工作单位!");
                    } else if (TextUtils.isEmpty(et_email.getText())) {//如果没有输入邮箱
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的邮箱信息!");
                    } else if (isEmptyWorkCardImage) {//如果没有上传工牌
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请上传工牌/名片!");
                    } else {
                        //开始上传
                        showLoadingDialog();
                        // A renewal with no new work card skips the upload and passes an empty
                        // path; submitTypeStaffInfo then adds the stored image data through
                        // setRenewalData.
                        if (isRenewal) {
                            if (mBitmapWorkcard == null) {
                                submitTypeStaffInfo("");
                            } else {
                                //有图片就上传
                                mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                            }
                        } else {
                            // A new verification always uploads the work card, and the staff
                            // submit follows in onUploadFinished.
                            mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                        }
                    }
                } else if (mTypeStaff.equals("UIT004") || mTypeStaff.equals("UIT003")) {
                    // The company and person checks depend on the pass type text; the phone number
                    // is checked for format only, not separately for being empty.
                    if (isEmptyWorkCardImage) {//如果没有上传工牌
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请上传工牌/名片!");
                    } else if (tv_otherType.getText().toString().equals("公司") && TextUtils.isEmpty(tv_company.getText())) {//如果没有选择工作的单位
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您的工作单位!");
                    } else if (tv_otherType.getText().toString().equals("个人") && mChosenNum < 1) {//如果没选择区域
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您申请的通行区域!");
                    } else if (tv_otherType.getText().toString().equals("个人") && TextUtils.isEmpty(et_cause.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的通行事由!");
                    } else if (TextUtils.isEmpty(et_name.getText())) {//如果没有输入名字
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的姓名!");
                    } else if (TextUtils.isEmpty(et_pid.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的身份证信息!");
                    } else if (!Utils.isMobileNO(et_phone.getText().toString())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写正确的手机号!");
                    } else if (isEmptyIdentityImage) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请上传身份证!");
                    } else {
                        //开始上传
                        showLoadingDialog();
                        // Each try sends only the image ids it uploads itself.
                        savedImageInfos = new ArrayList<>();
                        // A renewal with no new images submits at once with an empty list. With a
                        // new work card, it is uploaded first and onUploadFinished uploads any new
                        // identity image. With only a new identity image, that one goes straight
                        // up as index 2.
                        if (isRenewal) {
                            if (mBitmapWorkcard == null && mBitmapIdentity == null) {
                                if (savedImageInfos == null) {
                                    savedImageInfos = new ArrayList<>();
                                }
                                submitTypeOtherInfo(mOtherType);
                            } else if (mBitmapWorkcard != null) {
                                //有图片就上传
                                mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                            } else if (mBitmapIdentity != null) {
                                mUploadAdapter.addUploadTask(2, "identity.jpg", mBitmapIdentity);
                            }
                        } else {
                            // A new verification uploads the work card first; the identity image
                            // follows from onUploadFinished.
                            mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                        }
                    }

                }
            }
        });
    }

    /**
     * Shows the rows for an identity code and resets the fields that depend on it. Every code
     * other than UIT001 and UIT002 takes the same path as UIT003. Clearing tv_company and
     * mEnterpriseInfo drops a company chosen under another identity.
     */
    private void showView(String code, String val) {
        if ("UIT001".equals(code)) {
            showViewOwner();
            tv_identity.setText(val);
            // Resets the phone to the cached login value whenever the identity switches.
            et_phone.setText(CacheUtils.getLoginInfo().getTel());
        } else if ("UIT002".equals(code)) {
            showViewStaff();
            tv_identity.setText(val);
            tv_company.setText("");
            tv_company.setHint("请选择您的工作单位");
            mEnterpriseInfo = null;
        } else if ("UIT003".equals(code)) {
            showViewOther();
            tv_identity.setText(val);
            et_phone.setText(CacheUtils.getLoginInfo().getTel());
            tv_company.setText("");
            tv_company.setHint("请选择您的工作单位");
            mEnterpriseInfo = null;
            // Applies the current mOtherType, so switching identities keeps the earlier company or
            // person choice.
            showOtherView();
        } else {
            showViewOther();
            tv_identity.setText(val);
            et_phone.setText(CacheUtils.getLoginInfo().getTel());
            tv_company.setText("");
            tv_company.setHint("请选择您的工作单位");
            mEnterpriseInfo = null;
            showOtherView();
        }
    }


    /**
     * Value 1 shows the company row and 0 shows the area and cause rows; any other value leaves
     * the rows as they are.
     */
    private void showOtherView() {
        if (mOtherType == 1) {
            showViewCompany();
            tv_otherType.setText("公司");
        } else if (mOtherType == 0) {
            showViewPerson();
            tv_otherType.setText("个人");
        }
    }

    /**
     * Owner form: only phone and property are shown, and the certificate image area is hidden.
     */
    private void showViewOwner() {
        rtly_phone.setVisibility(View.VISIBLE);
        rtly_property.setVisibility(View.VISIBLE);
        rtly_job.setVisibility(View.GONE);
        rtly_type.setVisibility(View.GONE);
        rtly_company.setVisibility(View.GONE);
        rtly_email.setVisibility(View.GONE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
        rtly_pid.setVisibility(View.GONE);
        lly_certificate.setVisibility(View.GONE);
    }

    /**
     * Staff form: job, company, email and the work card image, shown with the upload placeholder.
     */
    private void showViewStaff() {
        rtly_phone.setVisibility(View.GONE);
        rtly_property.setVisibility(View.GONE);
        rtly_job.setVisibility(View.VISIBLE);
        rtly_type.setVisibility(View.GONE);
        rtly_company.setVisibility(View.VISIBLE);
        rtly_email.setVisibility(View.VISIBLE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
        rtly_pid.setVisibility(View.GONE);

        lly_certificate.setVisibility(View.VISIBLE);
        lly_workcard.setVisibility(View.VISIBLE);
        lly_credential.setVisibility(View.GONE);
        ivWorkcard.setImageResource(R.drawable.button_upload_photo);


    }

    /**
     * Other form: phone, pass type, company, id number and both images; showOtherView then chooses
     * between the company row and the area and cause rows.
     */
    private void showViewOther() {
        rtly_phone.setVisibility(View.VISIBLE);
        rtly_property.setVisibility(View.GONE);
        rtly_job.setVisibility(View.GONE);
        rtly_type.setVisibility(View.VISIBLE);
        rtly_company.setVisibility(View.VISIBLE);
        rtly_email.setVisibility(View.GONE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
        rtly_pid.setVisibility(View.VISIBLE);

        lly_certificate.setVisibility(View.VISIBLE);
        lly_workcard.setVisibility(View.VISIBLE);
        lly_credential.setVisibility(View.VISIBLE);
        ivWorkcard.setImageResource(R.drawable.button_upload_photo);
        ivIdentity.setImageResource(R.drawable.button_upload_photo);


    }


    /**
     * Company pass: an enterprise is needed, and area and cause are hidden.
     */
    private void showViewCompany() {
        rtly_company.setVisibility(View.VISIBLE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
    }

    /**
     * Person pass: areas and a cause are needed instead of an enterprise.
     */
    private void showViewPerson() {
        rtly_company.setVisibility(View.GONE);
        rtly_area.setVisibility(View.VISIBLE);
        rtly_cause.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the identity list request and switches the screen between loading, the form and the
     * failed state with a reload button.
     */
    private void getIdentity() {
        layoutLoadingStatus.loading();
        // 重新加载 shows with the failed state only.
        ViewUtil.gone(findViewById(R.id.btn_reload));
        // The list is parsed inside the response listener, so any parse or lookup failure ends in
        // the catch below and not in the error listener.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mIdentityElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    RetIdentity retIdentity = mIdentityElement.parseListResponse(s);
                    ViewUtil.gone(layoutLoadingStatus);
                    ViewUtil.visiable(layoutUiContainer);
                    lly_container.setVisibility(View.VISIBLE);
                    // A renewal skips the server list and takes the identity from the passed
                    // model; otherwise the first entry of the list is the default, so an empty
                    // list throws and the load shows as failed.
                    if (passAuthenticationModle != null) {//是从续认证过来的
                        mTypeStaff = passAuthenticationModle.getIdentity();
                        // getOtherType maps UIT004 to the person pass and anything else to
                        // company.
                        mOtherType = getOtherType(mTypeStaff);
                        // The label comes from getTypeStaff and not from the server list.
                        showView(mTypeStaff, getTypeStaff(mTypeStaff));
                        // Prefill must follow showView, because showView clears the company text,
                        // mEnterpriseInfo and the phone.
                        fillRenewalIdentificationModel(passAuthenticationModle);

                    } else {
                        RetIdentity.IdentityInfo info = retIdentity.getList().get(0);
                        mTypeStaff = info.getCode();
                        showView(info.getCode(), info.getVal());
                    }
                } catch (Exception e) {
                    // Hides the form again and shows the failed state with reload.
                    e.printStackTrace();
                    ViewUtil.gone(layoutUiContainer);
                    ViewUtil.visiable(layoutLoadingStatus);
                    layoutLoadingStatus.loadDataFail();
                    ViewUtil.visiable(findViewById(R.id.btn_reload));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows no toast; the loading view shows the failure and the reload button
                // appears.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, CodeActivity.this);
                layoutLoadingStatus.loadDataFail();
                ViewUtil.visiable(findViewById(R.id.btn_reload));
            }
        }));
    }

    /**
     * 填充续认证的 IdentificationModel
     *
     * @param passAuthenticationModle
     */
    private void fillRenewalIdentificationModel(PassAuthenticationModle passAuthenticationModle) {
        //先填充 母类
        if (passAuthenticationModle.getCusReview() != null) {
            // The identity row is disabled for a renewal, so the identity cannot change. The name
            // stays editable only when the stored name is empty. Without a review record nothing
            // is prefilled.
            RenewalIdentificationModel renewalIdentificationModel = passAuthenticationModle.getCusReview();
            et_name.setText(renewalIdentificationModel.getCustName());
            rtly_identity.setEnabled(false);
            tv_identity.setTextColor(getResources().getColor(R.color.gray_disable));
            if (TextUtils.isEmpty(renewalIdentificationModel.getCustName())) {
                et_name.setFocusable(true);
            } else {
                et_name.setFocusable(false);
                et_name.setTextColor(getResources().getColor(R.color.gray_disable));
            }
            // Each code has its own prefill; the UIT003 and UIT004 helpers also check mOtherType
            // before doing anything.
            if ("UIT001".equals(mTypeStaff)) {
                showRenewalTypeOwner(renewalIdentificationModel);
            } else if ("UIT002".equals(mTypeStaff)) {
                showRenewalTypeStaff(renewalIdentificationModel);
            } else if ("UIT003".equals(mTypeStaff)) {//其他-公司
                showRenewalTypeOtherCompany(renewalIdentificationModel);
            } else if ("UIT004".equals(mTypeStaff)) {//其他-个人
                showRenewalTypeOtherPersonal(renewalIdentificationModel);
            }
            // Recomputes the button once all prefilled text and image flags are in place.
            updateCommitButton();
        }
    }

    /**
     * 其他-个人
     *
     * @param renewalIdentificationModel
     */
    private void showRenewalTypeOtherPersonal(RenewalIdentificationModel renewalIdentificationModel) {
        // Runs only for the person pass, which getOtherType gives for UIT004. Phone, id number and
        // pass type are locked; the cause stays editable.
        if (mOtherType == 0) {//个人
            et_phone.setText(renewalIdentificationModel.getCustPhone());
            et_phone.setTextColor(getResources().getColor(R.color.gray_disable));
            et_phone.setFocusable(false);

            et_pid.setText(renewalIdentificationModel.getCredentialsVal());
            et_pid.setTextColor(getResources().getColor(R.color.gray_disable));
            et_pid.setFocusable(false);

            rtly_type.setEnabled(false);
            tv_otherType.setTextColor(getResources().getColor(R.color.gray_disable));
            et_cause.setText(renewalIdentificationModel.getAuditDesc());

            // cid holds the chosen area ids joined by commas, for example "12,34,56", which gives
            // mChosenNum 3 and shows "3个".
            mChosenId = passAuthenticationModle.getCid();//通行区域
            // No stored ids gives a count of 0, so commit asks for the pass area again.
            if (TextUtils.isEmpty(mChosenId)) {//区域id没有,就不需要显示
                mChosenNum = 0;
                tv_area.setText("");
            } else {
                String[] chosenIds = passAuthenticationModle.getCid().split(",");
                mChosenNum = chosenIds.length;
                tv_area.setText(mChosenNum + "个");
                tv_area.setGravity(Gravity.RIGHT);
            }

            //有工牌/名片和身份证图片
            if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                // The stored image string is split into the work card URL at position 0 and the
                // identity URL at position 1. With fewer than two parts, both images keep their
                // placeholders and their empty flags stay set.
                String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                if (images.length > 1) {
                    if (!TextUtils.isEmpty(images[0])) {
                        // Disk caching is off, and the placeholder doubles as the error image; the
                        // progress bar shows from load start until it fails or is ready.
                        Glide.with(this).load(images[0]).placeholder(R.drawable.button_upload_photo).error(R.drawable.button_upload_photo).diskCacheStrategy(DiskCacheStrategy.NONE).into(new GlideDrawableImageViewTarget(ivWorkcard) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                ViewUtil.visiable(pbWorkcard);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                ViewUtil.gone(pbWorkcard);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                ViewUtil.gone(pbWorkcard);
                            }
                        });
                        // Cleared when the load is started, not when it succeeds, so a failed
                        // download still counts as an image. mBitmapWorkcard stays null, which
                        // makes commit keep the stored image.
                        isEmptyWorkCardImage = false;
                    }
                    if (!TextUtils.isEmpty(images[1])) {
                        Glide.with(this).load(images[1]).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.button_upload_photo).error(R.drawable.button_upload_photo).into(new GlideDrawableImageViewTarget(ivIdentity) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                ViewUtil.visiable(pbIdentity);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                ViewUtil.gone(pbIdentity);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                ViewUtil.gone(pbIdentity);
                            }
                        });
                        // Same rule for the identity image: it counts as present while
                        // mBitmapIdentity stays null, so nothing is uploaded unless the user picks
                        // a new photo.
                        isEmptyIdentityImage = false;
                    }
                }
            }
        }
    }


    /**
     * 其他-单位员工
     *
     * @param renewalIdentificationModel
     */
    private void showRenewalTypeOtherCompany(RenewalIdentificationModel renewalIdentificationModel) {
        // Runs only for the company pass, which getOtherType gives for UIT003. Phone, company,
        // pass type and id number are locked.
        if (mOtherType == 1) {//公司
            et_phone.setText(renewalIdentificationModel.getCustPhone());
            et_phone.setFocusable(false);
            et_phone.setTextColor(getResources().getColor(R.color.gray_disable));

            // Rebuilt from the model's cid and cname so the submit sends the stored enterprise id
            // even though the company picker was never used.
            mEnterpriseInfo = new RetEnterprise.EnterpriseInfo();
            mEnterpriseInfo.setId(passAuthenticationModle.getCid());
            mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());

            rtly_company.setEnabled(false);
            tv_company.setText(passAuthenticationModle.getCname());
            tv_company.setTextColor(getResources().getColor(R.color.gray_disable));


            rtly_type.setEnabled(false);
            tv_otherType.setTextColor(getResources().getColor(R.color.gray_disable));

            et_pid.setText(renewalIdentificationModel.getCredentialsVal());
            et_pid.setTextColor(getResources().getColor(R.color.gray_disable));
            et_pid.setFocusable(false);

            // Same two-part image layout as the person case: work card first, identity second,
            // both needed before either is loaded.
            if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                if (images.length > 1) {
                    if (!TextUtils.isEmpty(images[0])) {
                        Glide.with(this).load(images[0]).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.button_upload_photo).error(R.drawable.button_upload_photo).into(new GlideDrawableImageViewTarget(ivWorkcard) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                ViewUtil.visiable(pbWorkcard);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                ViewUtil.gone(pbWorkcard);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                ViewUtil.gone(pbWorkcard);
                            }
                        });
                        isEmptyWorkCardImage = false;
                    }
                    if (!TextUtils.isEmpty(images[1])) {
                        Glide.with(this).load(images[1]).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.button_upload_photo).error(R.drawable.button_upload_photo).into(new GlideDrawableImageViewTarget(ivIdentity) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                ViewUtil.visiable(pbIdentity);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                ViewUtil.gone(pbIdentity);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                ViewUtil.gone(pbIdentity);
                            }
                        });
                        isEmptyIdentityImage = false;
                    }

                }
            }


        }
    }


    /**
     * 得到Staff的数据
     *
     * @param renewalIdentificationModel
     */
    private void showRenewalTypeStaff(RenewalIdentificationModel renewalIdentificationModel) {
        // Job stays editable. Company and email are locked, and the enterprise is rebuilt from cid
        // and cname.
        et_job.setText(renewalIdentificationModel.getJob());

        mEnterpriseInfo = new RetEnterprise.EnterpriseInfo();
        mEnterpriseInfo.setId(passAuthenticationModle.getCid());
        mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());
        rtly_company.setEnabled(false);
        tv_company.setText(passAuthenticationModle.getCname());
        tv_company.setTextColor(getResources().getColor(R.color.gray_disable));

        rtly_email.setEnabled(false);
        et_email.setFocusable(false);
        et_email.setText(renewalIdentificationModel.getEmail());
        et_email.setTextColor(getResources().getColor(R.color.gray_disable));

        // The staff model's image string is used directly as a single URL and is not split.
        if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
            Glide.with(this).load(renewalIdentificationModel.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.button_upload_photo).error(R.drawable.button_upload_photo).into(new GlideDrawableImageViewTarget(ivWorkcard) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    ViewUtil.visiable(pbWorkcard);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    ViewUtil.gone(pbWorkcard);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    ViewUtil.gone(pbWorkcard);
                }
            });
            // The work card counts as present, so commit can go on without a new photo and
            // submitTypeStaffInfo gets an empty path.
            isEmptyWorkCardImage = false;
        }

    }

    /**
     * 得到Owner的数据
     *
     * @param renewalIdentificationModel
     */
    private void showRenewalTypeOwner(RenewalIdentificationModel renewalIdentificationModel) {
        // Phone and property are locked; mPropertyInfo is rebuilt from cid and cname so the owner
        // commit sends the stored property id.
        rtly_phone.setEnabled(false);
        rtly_property.setEnabled(false);
        et_phone.setText(renewalIdentificationModel.getCustPhone());
        et_phone.setFocusable(false);
        et_phone.setTextColor(getResources().getColor(R.color.gray_disable));
        mPropertyInfo = new RetProperty.PropertyInfo();
        mPropertyInfo.setId(passAuthenticationModle.getCid());
        mPropertyInfo.setUnitName(passAuthenticationModle.getCname());
        tv_property.setText(passAuthenticationModle.getCname());
        tv_property.setTextColor(getResources().getColor(R.color.gray_disable));
    }

    private void getUserInfo() {
        // Identifies the user by cached id and token; a failure is ignored, and the name field
        // stays as initView left it.
        mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class, new Response.Listener<RetPersonalInfo.PersonalInfo>() {
            @Override
            public void onResponse(RetPersonalInfo.PersonalInfo response) {
                // et_name is checked because the response can arrive at any time after onCreate;
                // setText here also fires the name watcher.
                if (response != null) {
                    CacheUtils.getLoginInfo().setIndividualName(response.getIndividualName());
                    if (et_name != null) {
                        if (!TextUtils.isEmpty(CacheUtils.getLoginInfo().getIndividualName())) {
                            et_name.setText(CacheUtils.getLoginInfo().getIndividualName());
                            et_name.setFocusable(false);
                        }
                        if (!TextUtils.isEmpty(et_name.getText().toString())) {
                            isEmptyName = false;
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //获取个人信息失败
            }
        }));
    }

    /**
     * Sends mCertificateElement as prepared by the caller. On success it marks the cached identity
     * state and returns RESULT_OK; on failure it maps a few status codes to messages.
     */
    private void submitCertificate() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mCertificateElement, RetCertificate.CertificateInfo.class, new Response.Listener<RetCertificate.CertificateInfo>() {

            @Override
            public void onResponse(RetCertificate.CertificateInfo certificateInfo) {
                dissmissLoadingDialog();
                // Records the cached status as "1" and the per-identity state as "2"; UIT003 and
                // UIT004 share the UIT003 state.
                CacheUtils.setStatus("1");

                if (mTypeStaff.equals("UIT001")) {
                    CacheUtils.getIndentityModle().setStateUIT001("2");
                } else if (mTypeStaff.equals("UIT002")) {
                    CacheUtils.getIndentityModle().setStateUIT002("2");
                } else if (mTypeStaff.equals("UIT003") || mTypeStaff.equals("UIT004")) {
                    CacheUtils.getIndentityModle().setStateUIT003("2");
                }

                // The caller gets result_get_certificate_success, plus the my-area flag when the
                // screen was opened that way.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result_get_certificate_success", true);
                if (isFromMyAreaIdenty) {
                    resultIntent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
                }
                // Stores a preference so the temporary pass code notice is shown.
                PreferencesUtils.putTemporaryPassCodeNotice(CodeActivity.this, true);
                //设置是否清除ToastUtils.
                clearToast = false;
                // The result must be set before finish so the caller receives it.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Status 118 shows that the data was already submitted, 117 shows nothing, and any
                // other status gets the generic failure message.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    if ("118".equals(exception.getCode())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "您已经提交过认证资料了");
                    } else if ("117".equals(exception.getCode())) {
                        // code 117 is ignored without a message
                    } else {
                        VolleyErrorHelper.handleError(volleyError, CodeActivity.this, getString(R.string.error_failed));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, CodeActivity.this, getString(R.string.error_failed));
                }

            }
        }));
    }

    /**
     * Handles HttpDownload results by action name. A non-zero ret shows a load failure. Code "000"
     * applies the result, "10000" treats the login as expired, and anything else shows the generic
     * failure.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, getString(R.string.error_load_failed));
            return;
        }

        if (mIdentityElement.getAction().equals(action)) {
            RetIdentity retIdentity = mIdentityElement.getRet();
            if (retIdentity.getCode().equals("000")) {
                ViewUtil.gone(layoutLoadingStatus);
                ViewUtil.visiable(layoutUiContainer);
                lly_container.setVisibility(View.VISIBLE);
                // As in getIdentity, the first list entry becomes the default identity.
                RetIdentity.IdentityInfo info = retIdentity.getList().get(0);
                mTypeStaff = info.getCode();
                showView(info.getCode(), info.getVal());
            } else if (retIdentity.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, "登录超时,请重新登录!");
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            }
        } else if (mCertificateElement.getAction().equals(action)) {
            RetCertificate retCertificate = mCertificateElement.getRet();
            if (retCertificate.getCode().equals("000")) {
                // This path records status "2" and finishes without setting a result.
                CacheUtils.setStatus("2");
                finish();
            } else if (retCertificate.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, "登录超时,请重新登录!");
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            }
        }
    }

    /**
     * The index means something different for each picker stored in mType.
     */
    @Override
    public void onItemSelected(int index) {
        if (mType == 0) {
            // Uses the same list the picker items were built from, so the index matches.
            RetIdentity.IdentityInfo info = mIdentityElement.getRet().getList().get(index);
            mTypeStaff = info.getCode();
            showView(info.getCode(), info.getVal());
        } else if (mType == 1) {
            if (index == 0) {
                // Index 0 is company (1) and index 1 is person (0).
                mOtherType = 1;
                showOtherView();
            } else if (index == 1) {
                mOtherType = 0;
                showOtherView();
            }
        } else if (mType == 2 || mType == 3) {
            if (index == 0) {
                // Index 0 opens the camera and index 1 the gallery, both asking for 640 by 640;
                // the image arrives later in onActivityResult.
                mTakePhotoUtils.takePhoto(640, 640);
            } else if (index == 1) {
                mTakePhotoUtils.selectPhoto(640, 640);
            }
        }
        // Switching identity or pass type changes which rules apply, so the button is recomputed.
        updateCommitButton();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 to 3 come from the choosers; anything else is offered to
        // mTakePhotoUtils. An early return for missing data also skips updateCommitButton.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("CODE", "result:" + requestCode + "," + resultCode);
        // Codes 1 and 2 need result code 1 from the chooser, which is not RESULT_OK (-1), so the
        // chooser must set 1 itself.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null) {
                return;
            }
            // Clearing the hint keeps the chosen name from sitting next to the prompt text.
            mPropertyInfo = (RetProperty.PropertyInfo) data.getSerializableExtra("PROPERTY");

            tv_property.setText(mPropertyInfo.getUnitName());
            tv_property.setHint("");

        } else if (requestCode == 2 && resultCode == 1) {
            if (data == null) {
                return;
            }
            mEnterpriseInfo = (RetEnterprise.EnterpriseInfo) data.getSerializableExtra("ENTERPRISE");
            tv_company.setText(mEnterpriseInfo.getEnterpriseName());
            tv_company.setHint("");
        } else if (requestCode == 3) {
            if (data == null) {
                return;
            }

            // The area result is accepted with any result code, as long as the selection extra is
            // present.
            if (data.hasExtra("result_selected_building")) {
                AreaNode selectedNode = (AreaNode) data
                        .getSerializableExtra("result_selected_building");
                LogUtils.i(TAG, "selectedNode.getChildren().size():" + selectedNode.getChildren().size());

                // Counting runs on a background thread; mChosenNum and the area text are set in
                // onPostExecute.
                new CaculateSelectAreaNumTask().execute(selectedNode);

            }

        } else if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            //选择图片后
            if (mType == 2) {
                // mType, set when the photo picker opened, chooses the image; the bitmap replaces
                // any earlier one and clears that image's empty flag.
                mBitmapWorkcard = mTakePhotoUtils.getBitmap(data);
                ivWorkcard.setImageBitmap(mBitmapWorkcard);
                isEmptyWorkCardImage = false;
            } else if (mType == 3) {
                mBitmapIdentity = mTakePhotoUtils.getBitmap(data);
                ivIdentity.setImageBitmap(mBitmapIdentity);
                isEmptyIdentityImage = false;
            }

        }
        // Picker and photo results can make the form complete, so the button is recomputed.
        updateCommitButton();

    }

    //检查选择的节点的数量
    private class CaculateSelectAreaNumTask extends AsyncTask<AreaNode, Void, List<String>> {

        /**
         * Adds nothing to the base behaviour.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(AreaNode... params) {
            // Only the direct children of the returned root are read, one id from each child's
            // info; deeper levels are not walked.
            AreaNode areaNode = params[0];
            List<AreaNode> list = areaNode.getChildren();
            List<String> selectList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                AreaNode parentNode = list.get(i);
                selectList.add(parentNode.getInfo().getId());
                builder.append(parentNode.getInfo().getId()).append(",");
            }
            // With no children the builder stays empty. For ids "a","b" the text "a,b," becomes
            // "a,b".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            // Written on the background thread; the main thread reads it in onPostExecute and at
            // submit.
            mChosenId = builder.toString();
            return selectList;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            // The count is the number of children, for example two children show "2个"; the hint is
            // cleared so only the count shows.
            mChosenNum = list.size();
            LogUtils.d(TAG, "AREA;" + mChosenNum + ":" + mChosenId);
            tv_area.setText(mChosenNum + "个");
            tv_area.setHint("");
        }
    }


    /**
     * Continues the commit after each upload. A code above 0 is a failure: the dialog closes and a
     * toast appears, and the user must commit again. Other codes count as success, and result is
     * the uploaded image reference.
     */
    @Override
    public void onUploadFinished(int index, int code, String result) {
        LogUtils.d("onUploadFinished", ":" + index + "," + code + "," + result);
        // Index 1 is the work card upload started by commit.
        if (index == 1) {
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            } else {
                // Staff submits straight away with this result as the work card path.
                upLoadWorkcardSuccess = true;
                if (mTypeStaff.equals("UIT002")) {//单位员工
                    submitTypeStaffInfo(result);
                } else if (mTypeStaff.equals("UIT004") || mTypeStaff.equals("UIT003")) {//其他,先上传了名片，再上传的身份证
                    if (savedImageInfos == null) {
                        savedImageInfos = new ArrayList<>();
                    }
                    // Inserted at position 0 so the work card comes before the identity image.
                    savedImageInfos.add(0, result);
                    if (isRenewal) {//是续认证的
                        // A renewal that replaced only the work card keeps the stored identity
                        // image, so there is no identity bitmap to upload.
                        if (mBitmapIdentity == null) {//如果没有changeIdentity的图片,就直接上传其他数据
                            // Submits with only the work card result; the stored identity image
                            // goes along through setRenewalData.
                            submitTypeOtherInfo(mOtherType);//其他
                        } else {
                            //上传身份证
                            mUploadAdapter.addUploadTask(2, "identity.jpg", mBitmapIdentity);
                        }
                    } else {
                        //上传身份证
                        mUploadAdapter.addUploadTask(2, "identity.jpg", mBitmapIdentity);
                    }
                }
            }

        } else if (index == 2) {
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            } else {
                // Index 2 is the identity image, uploaded after the work card or on its own for a
                // renewal.
                uploadIdentitySuccess = true;
                if (mTypeStaff.equals("UIT004") || mTypeStaff.equals("UIT003")) {//其他
                    // With no work card upload the list is empty and the identity goes to position
                    // 0; otherwise it goes to position 1. For example, a new card "w" and identity
                    // "i" give ["w", "i"], and an identity only renewal gives ["i"].
                    if (!upLoadWorkcardSuccess) {//如果没上传名片成功,则直接传身份证
                        if (savedImageInfos == null || savedImageInfos.isEmpty()) {
                            savedImageInfos = new ArrayList<>();
                        }
                        //list先放名片再放身份证
                        savedImageInfos.add(0, result);
                    } else {
                        savedImageInfos.add(1, result);
                    }
                    submitTypeOtherInfo(mOtherType);//其他
                }
            }

        }

    }


    /**
     * type other
     *
     * @param typeOther
     */
    private void submitTypeOtherInfo(int typeOther) {
        // Both other codes are sent as UIT003; setOtherType tells company (1) from person (0).
        mCertificateElement.setIdentity("UIT003");
        mCertificateElement.setOtherType(typeOther);
        // Company sends the enterprise id (empty when none) and the id number; person sends the
        // joined area ids and the cause. Both send the image list.
        if (typeOther == 1) {//公司
            mCertificateElement.setParamsOtherCompany(et_name.getText().toString().trim(),
                    et_phone.getText().toString().trim(),
                    mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(),
                    et_pid.getText().toString().trim(),
                    savedImageInfos);

        } else {//个人
            mCertificateElement.setParamsOtherPerson(et_name.getText().toString().trim(),
                    et_phone.getText().toString().trim(),
                    mChosenId,
                    et_cause.getText().toString().trim(),
                    et_pid.getText().toString().trim(),
                    savedImageInfos);
        }
        // A renewal adds the stored image, image id, doc code and object id, plus flags for which
        // images were uploaded again.
        if (isRenewal) {//是续认证的
            mCertificateElement.setRenewal(isRenewal);
            mCertificateElement.setRenewalData(passAuthenticationModle.getCusReview().getImage(),
                    passAuthenticationModle.getCusReview().getImageId(),
                    passAuthenticationModle.getCusReview().getDocCode(),
                    passAuthenticationModle.getCusReview().getObjectId());
            mCertificateElement.setRenewalChangeWorkcard(upLoadWorkcardSuccess);
            mCertificateElement.setRenewalChangeIdentity(uploadIdentitySuccess);
        }
        submitCertificate();

    }

    /**
     * type staff
     *
     * @param workcardPath
     */
    private void submitTypeStaffInfo(String workcardPath) {
        // workcardPath is the upload result, or empty for a renewal that keeps the stored work
        // card.
        mCertificateElement.setIdentity("UIT002");


        mCertificateElement.setParamsStaff(et_name.getText().toString().trim(),
                et_job.getText().toString().trim(),
                mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(),
                et_email.getText().toString().trim(),
                workcardPath
        );
        // A renewal also sends the stored image data and whether the work card was uploaded again.
        if (isRenewal) {//是续认证的
            mCertificateElement.setRenewal(isRenewal);
            mCertificateElement.setRenewalData(passAuthenticationModle.getCusReview().getImage(),
                    passAuthenticationModle.getCusReview().getImageId(),
                    passAuthenticationModle.getCusReview().getDocCode(),
                    passAuthenticationModle.getCusReview().getObjectId());
            mCertificateElement.setRenewalChangeWorkcard(upLoadWorkcardSuccess);
        }
        submitCertificate();

    }

    /**
     * Turns an identity code into its display label; an unknown code gets the default "员工".
     */
    private String getTypeStaff(String staff) {
        String value = "员工";
        if (staff.equals("UIT001")) value = "业主";
        else if (staff.equals("UIT002")) value = "员工";
        else if (staff.equals("UIT003")) value = "其他";
        else if (staff.equals("UIT004")) value = "其他";
        return value;
    }

    /**
     * UIT004 gives 0 (person); UIT003 and any other code give 1 (company).
     */
    private int getOtherType(String staff) {
        int otherType = 1;
        if (staff.equals("UIT003")) {
            otherType = 1;
        } else if (staff.equals("UIT004")) {
            otherType = 0;
        }
        return otherType;
    }

    /**
     * Enables commit only when the current identity's required inputs are all present. The company
     * or person rules follow the pass type text, not mOtherType. The empty code before loading and
     * UIT001 share the last branch. For example, a UIT004 person pass with mChosenNum 0 stays
     * disabled.
     */
    public void updateCommitButton() {
        if (mTypeStaff.equals("UIT002")) {
            if (!isEmptyName && !isEmptyJobName && !isEmptyEmail && !isEmptyWorkCardImage && !TextUtils.isEmpty(tv_company.getText())) {
                btn_commit.setEnabled(true);
            } else {
                btn_commit.setEnabled(false);
            }
        } else if (mTypeStaff.equals("UIT003") || mTypeStaff.equals("UIT004")) {
            if (tv_otherType.getText().toString().equals("公司")) {
                if ((!isEmptyName && !isEmptyPid && !isEmptyPhone && !TextUtils.isEmpty(tv_company.getText()) && !isEmptyIdentityImage && !isEmptyWorkCardImage)) {
                    btn_commit.setEnabled(true);
                } else {
                    btn_commit.setEnabled(false);
                }
            } else {
                if ((!isEmptyName && !isEmptyPid && !isEmptyPhone && !isEmptyCause && !isEmptyIdentityImage && !isEmptyWorkCardImage && mChosenNum > 0)) {
                    btn_commit.setEnabled(true);
                } else {
                    btn_commit.setEnabled(false);
                }
            }
        } else {
            // Owner rule: name, phone and a property name on screen; the phone format is checked
            // only on commit.
            if ((!isEmptyName && !isEmptyPhone && !TextUtils.isEmpty(tv_property.getText()))) {
                btn_commit.setEnabled(true);
            } else {
                btn_commit.setEnabled(false);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Recycled before the base teardown, so these bitmaps cannot be drawn afterwards.
        if (mBitmapWorkcard != null) {
            mBitmapWorkcard.recycle();
        }
        if (mBitmapIdentity != null) {
            mBitmapIdentity.recycle();
        }
        super.onDestroy();
        // Stops the upload helper, then asks the application to cancel pending requests for each
        // of the three elements.
        mUploadAdapter.destroy();
        MyApplication.getInstance().cancelPendingRequests(mIdentityElement);
        MyApplication.getInstance().cancelPendingRequests(mCertificateElement);
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);

    }
}
