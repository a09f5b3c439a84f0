/*
 * Shows the signed-in user's profile page: it loads personal info from the server, lets the user
 * edit the display name and replace the head photo, and sends menu rows to other screens. Startup
 * fills the name from the login cache and then requests personal info; when that returns, the
 * server name replaces it, becomes the baseline mOldName, and the text watcher is attached. Saving
 * takes up to two steps: a new photo is uploaded first and onUploadFinished sends the update with
 * the upload result, while a name-only change sends the update at once. All three server requests
 * land in onDownloadFinished, which tells them apart by action string, and result code 2 means
 * log-out and is passed back to the caller.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.cardpack.MyCardListActivity;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.AccountInfoElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.setting.SettingActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ImageLoadUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.upload.UploadAdapter;

/**
 * 个人资料
 */
public class PersonalActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,
        ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {
    private CircularImage iv_headPhoto;
    EditText et_name;
    private Button btn_save;
    private ActionSheet mActionSheet;
    private TakePhotoUtils mTakePhotoUtils;
    /**
     * Cropped head photo from the camera or gallery; kept until it is uploaded and recycled in
     * onDestroy.
     */
    private Bitmap mBitmapHead;
    private UploadAdapter mUploadAdapter;
    private HttpDownload mHttpDownload;
    private PersonInfoElement mPersonInfoElement;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private AccountInfoElement mAccountInfoElement;
    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    /**
     * Dirty flags: while either one is true the save button stays enabled, and a successful update
     * clears both.
     */
    private boolean mHeadChanged;
    private boolean mNameChanged;
    /**
     * mOldName is the name last known to be saved; mName is the trimmed field text after the
     * latest edit and is only set once the watcher is attached.
     */
    private String mOldName;
    private String mName;
    /**
     * 开始调用函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // initTitleBar assigns btn_save, which the text watcher, the photo result and the save
        // results later enable or disable.
        initTitleBar();
        init();
    }
    /**
     * 初始化标题栏视图
     */
    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        // The title bar's right-hand button is reused as the save button; it starts disabled and
        // turns on only when the photo or the name differs from the saved state.
        btn_save = (Button) findViewById(R.id.btn_change_project);
        tv_title.setText(getResources().getString(R.string.title_personal));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_save.setVisibility(View.VISIBLE);
        btn_save.setEnabled(false);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }
    /**
     * 初始化按钮等控件，并实现监听器
     */
    private void init() {
        RelativeLayout rtly_headPhoto = (RelativeLayout) findViewById(R.id.id_headpic);
        RelativeLayout rtly_card = (RelativeLayout) findViewById(R.id.id_card);
        RelativeLayout rtly_wallet = (RelativeLayout) findViewById(R.id.id_wallet);
        RelativeLayout rtly_subscribe = (RelativeLayout) findViewById(R.id.id_subscribe);
        RelativeLayout rtly_bill = (RelativeLayout) findViewById(R.id.id_bill);
        RelativeLayout rtly_carport = (RelativeLayout) findViewById(R.id.id_carport);
        RelativeLayout rtly_account = (RelativeLayout) findViewById(R.id.id_account);
        RelativeLayout rtly_company = (RelativeLayout) findViewById(R.id.id_company);
        RelativeLayout rtly_message = (RelativeLayout) findViewById(R.id.id_message);
        RelativeLayout rtly_setting = (RelativeLayout) findViewById(R.id.id_setting);
        Button btn_logout = (Button)findViewById(R.id.btn_logout);

        // 头像的监听函数
        rtly_headPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is cleared and refilled on every tap so items are not added twice;
                // their order fixes the indexes handled in onItemSelected, 0 for camera and 1 for
                // album.
                mActionSheet.setTitle("选择图片");// 标题
                mActionSheet.clearItem();// 选项
                mActionSheet.addItem("拍照");
                mActionSheet.addItem("从相册选取");
                mActionSheet.show();
            }
        });

        // 卡管理的监听函数
        rtly_card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this,MyCardListActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 钱包的监听函数
        rtly_wallet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this,WalletActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 订阅的监听函数
        rtly_subscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this,SubscribeActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 账单
        rtly_bill.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    ToastUtil.shwoBottomToast(PersonalActivity.this,"该功能即将开放...");
                }
            }
        });

        // 爱车管理
        rtly_carport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // 账号管理
        rtly_account.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This row first fetches account info; the result handler then opens
                // PersonalDetailActivity with that data under request code 2.
                showLoadingDialog();
                mHttpDownload.downloadTask(mAccountInfoElement);
            }
        });

        // 公司管理
        rtly_company.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this,CompanyActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 消息盒子
        rtly_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick()){
                    Intent intent = new Intent(PersonalActivity.this,MessageActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 设置
        rtly_setting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick()){
                    Intent intent = new Intent(PersonalActivity.this,SettingActivity.class);
                    startActivity(intent);
                }
            }
        });
        // 退出
        btn_logout.setOnClickListener(new View.OnClickListener() {
            //退出登录
            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick()){
                    // Result code 2 tells the calling screen the user chose to log out;
                    // onActivityResult forwards the same code when it comes back from the account
                    // page.
                    setResult(2);
                    finish();
                }
            }
        });


        iv_headPhoto = (CircularImage) findViewById(R.id.iv_headpic);
        et_name = (EditText) findViewById(R.id.et_name);
        // The cached login name shows at once and is the first baseline; the server's name
        // replaces both once personal info loads.
        et_name.setText(CacheUtils.getLoginInfo().getUserName());
        mOldName = et_name.getText().toString().trim();

        mHttpDownload = new HttpDownload(this);
        mPersonInfoElement = new PersonInfoElement();
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        mAccountInfoElement = new AccountInfoElement();

        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);

        mTakePhotoUtils = new TakePhotoUtils(this);

        mUploadAdapter = new UploadAdapter(this, this);

        // Each request element gets the cached user id and token here, before any request is sent.
        mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mAccountInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());

        showLoadingDialog();
        // The reply arrives in onDownloadFinished, which also hides this loading dialog.
        mHttpDownload.downloadTask(mPersonInfoElement);
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        // The dialog is hidden before any checks, so every outcome, including a failure, closes
        // it.
        dissmissLoadingDialog();
        // Any nonzero ret stops here with one generic load-failed toast, whichever of the three
        // requests it was.
        if (ret != 0) {
            ToastUtil.shwoBottomToast(PersonalActivity.this, R.string.error_load_failed);
            return;
        }
        // Requests are told apart by action string; inside each, code "000" is success, "10000" is
        // a login timeout that goes to Utils.loginTimeout, and anything else is a failure toast.
        if (mPersonInfoElement.getAction().equals(action)) {
            RetPersonalInfo retPersonalInfo = mPersonInfoElement.getRet();
            if (retPersonalInfo.getCode().equals("000")) {
                mPersonalInfo = retPersonalInfo.getPersonalInfo();
                if (mPersonalInfo != null) {
                    et_name.setText(mPersonalInfo.getIndividualName());
                    mOldName = et_name.getText().toString().trim();
                    // The watcher is added only after the server name is in the field, so this
                    // setText does not flag the name as changed.
                    addEditListener();
                    ImageLoadUtils.getInstance().asyncLoadImage(this, mPersonalInfo.getHeadPhoto(),
                            iv_headPhoto, R.drawable.pic_headplaceholder);
                }
            } else if (retPersonalInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(PersonalActivity.this, "获取个人信息失败!");
            }
        } else if (mUpdatePersonInfoElement.getAction().equals(action)) {
            RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdatePersonInfoElement
                    .getRet();
            // On success both flags end up false and the button is disabled until the next edit or
            // photo.
            if (retUpdatePersonalInfo.getCode().equals("000")) {
                ToastUtil.shwoBottomToast(PersonalActivity.this, "保存成功!");
                // The cache gets mName only if the name was edited; it becomes the new baseline.
                if (mNameChanged) {
                    CacheUtils.setLoginInfoName(mName);
                    mOldName = mName;
                    mNameChanged = false;
                }
                mHeadChanged = false;
                btn_save.setEnabled(false);
            } else if (retUpdatePersonalInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(PersonalActivity.this, "保存失败!");
            }
        } else if (mAccountInfoElement.getAction().equals(action)) {
            RetAccountInfo retAccountInfo = mAccountInfoElement.getRet();
            if (retAccountInfo.getCode().equals("000")) {
                Intent intent = new Intent(this, PersonalDetailActivity.class);
                intent.putExtra("ACCOUNTINFO", retAccountInfo.getAccountInfo());
                // The detail page may come back with result code 2 for log-out, or with an intent
                // carrying result_saved_user_name; both are handled in onActivityResult.
                startActivityForResult(intent, 2);
            } else if (retAccountInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(PersonalActivity.this, "获取账号信息失败!");
            }
        }
    }

    @Override
    public void onItemSelected(int index) {
        // Indexes follow the order the items were added in the head-photo sheet.
        if (index == 0) {
            mTakePhotoUtils.takePhoto(100, 100);
        } else if (index == 1) {
            mTakePhotoUtils.selectPhoto(100, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When TakePhotoUtils claims the result, the bitmap read from data becomes the new head
        // photo shown at once.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            mBitmapHead = mTakePhotoUtils.getBitmap(data);
            iv_headPhoto.setImageBitmap(mBitmapHead);
            // Only the photo flag is set; a pending name edit stays flagged and is saved along
            // with the photo.
            mHeadChanged = true;
            btn_save.setEnabled(true);
        } else if (resultCode == 2) {
            // 账号管理里退出登录: passed on to the caller as this page's own log-out
            setResult(2);
            finish();
        } else if (data != null && data.getBooleanExtra("result_saved_user_name", false)) {
            // 账号管理 saved a new name: it becomes the baseline, so 保存 does not send the old one
            mOldName = CacheUtils.getLoginInfo().getNickName();
            // If the watcher is attached, this setText runs it: the text now equals mOldName, so
            // mNameChanged becomes false and the button turns off unless a photo is pending.
            et_name.setText(mOldName);
        }
    }

    /**
     * Photo takes precedence: with a new photo only the upload starts here and the name goes with
     * the later update. Example: photo and name both changed gives upload, then setParams(result,
     * mName, ""); name only gives setParams("", mName, "") sent at once.
     */
    private void save() {
        if (mHeadChanged) {
            showLoadingDialog();
            mUploadAdapter.addUploadTask(1, "headphoto.jpg", mBitmapHead);
        } else if (mNameChanged) {
            mUpdatePersonInfoElement.setParams("", mName, "");
            showLoadingDialog();
            mHttpDownload.downloadTask(mUpdatePersonInfoElement);
        }
    }

    private void addEditListener() {
        et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so spaces alone are not a change: typing "Tom " against baseline "Tom"
                // leaves the flag false.
                mName = s.toString().trim();
                if (mOldName.equals(mName)) {
                    mNameChanged = false;
                    // The button stays on while a new photo is pending, even if the name is typed
                    // back to its baseline.
                    if (!mHeadChanged)
                        btn_save.setEnabled(false);
                } else {
                    mNameChanged = true;
                    btn_save.setEnabled(true);
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Request helpers and the upload adapter are shut down before the head bitmap is released.
        mHttpDownload.clear();
        mPersonInfoElement.clear();
        mAccountInfoElement.clear();
        mUploadAdapter.destroy();
        if (mBitmapHead != null) {
            // Recycling frees the bitmap's pixels; the field is nulled so nothing draws it again.
            mBitmapHead.recycle();
            mBitmapHead = null;
        }
        mPersonalInfo = null;
        super.onDestroy();
    }

    @Override
    public void onUploadFinished(int index, int code, String result) {
        Log.d("onUploadFinished", ":" + index + "," + result);
        // Index 1 is the head photo queued in save; other indexes are ignored.
        if (index == 1) {
            // A positive code is a failure, so the dialog closes here because no update follows;
            // otherwise the dialog stays up through the update request and is closed in
            // onDownloadFinished.
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(PersonalActivity.this, "上传头像失败!");
            } else {
                if (mNameChanged) {
                    // The upload result goes in as the first update parameter; an empty name is
                    // sent when the name is unchanged.
                    mUpdatePersonInfoElement.setParams(result, mName, "");
                } else {
                    mUpdatePersonInfoElement.setParams(result, "", "");
                }

                mHttpDownload.downloadTask(mUpdatePersonInfoElement);
            }
        }
    }
}
