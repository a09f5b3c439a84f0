/*
 * Shows the user's profile and routes each row to the screen that changes it. Account, phone and
 * company mail come from the cached login info, while name and head photo come from the server. A
 * new head photo passes from the ActionSheet to TakePhotoUtils, then to onActivityResult and the
 * upload adapter, then to onUploadFinished, and an update request through HttpDownload ends in
 * onDownloadFinished. resultIntent gathers what was saved during the visit, and the overridden
 * finish returns it.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.login.RegisterActivity1;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ImageLoadUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;
import com.evritor.upload.UploadAdapter;

/**
 * 个人信息: head photo, name, account, phone and mails, each row opening the screen that changes
 * it. A saved head photo or name is told to the caller (result_saved_head_pic,
 * result_saved_user_name); log-out returns result 2.
 */
public class PersonalDetailActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,
        ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {

    /**
     * onActivityResult asks mTakePhotoUtils first, so these branches run only for results it does
     * not claim.
     */
    private static final int REQUEST_USER_NAME = 1;
    private static final int REQUEST_PHONE = 2;

    /**
     * Assigned by ButterKnife.bind in onCreate.
     */
    View mUiContainer;
    LoadStateView mLoadStateView;
    ImageView imgBack;
    TextView tvTitle;
    TextView tvSave;
    View rlHeadPic;
    CircularImage imgHead;
    View rlUserName;
    TextView tvUserName;
    View rlAccount;
    TextView tvAccount;
    View rlPhone;
    TextView tvPhone;
    View viewPersonalMail;
    TextView tvPersonalMail;
    View rlCompanyMail;
    TextView tvCompanyMail;
    TextView tvLoginOut;

    private PersonInfoElement mPersonInfoElement;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private HttpDownload mHttpDownload;
    private ActionSheet mActionSheet;
    private TakePhotoUtils mTakePhotoUtils;
    private UploadAdapter mUploadAdapter;
    /**
     * Null until the first load succeeds; changeUserName passes it on even if it is still null.
     */
    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    /**
     * Collects flags from the whole visit; finish sends it with RESULT_OK.
     */
    private final Intent resultIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);
        ButterKnife.bind(this);
        ViewUtil.visiable(imgBack);
        ViewUtil.gone(tvSave);
        tvTitle.setText(R.string.title_personal_detail);

        mPersonInfoElement = new PersonInfoElement();
        mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mHttpDownload = new HttpDownload(this);
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mTakePhotoUtils = new TakePhotoUtils(this);
        mUploadAdapter = new UploadAdapter(this, this);

        // Cached fields appear at once, before the network load fills name and photo.
        showLoginInfo();
        getPersonInfo();
    }

    private void showLoginInfo() {
        RetLogin.LoginInfo loginInfo = CacheUtils.getLoginInfo();
        if (loginInfo != null) {
            // The account comes from the first element of Utils.getAccountInfo, not from the login
            // info.
            tvAccount.setText(Utils.getAccountInfo(this)[0]);
            tvPhone.setText(loginInfo.getTel());
            tvCompanyMail.setText(loginInfo.getCEmail());
        }
    }

    private void getPersonInfo() {
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class,
                new Response.Listener<RetPersonalInfo.PersonalInfo>() {
                    @Override
                    public void onResponse(RetPersonalInfo.PersonalInfo response) {
                        // A response parsed to null counts as a failure, the same as an error.
                        if (response == null) {
                            mLoadStateView.loadDataFail();
                            return;
                        }
                        mPersonalInfo = response;
                        tvUserName.setText(response.getIndividualName());
                        ImageLoadUtils.getInstance().asyncLoadImage(PersonalDetailActivity.this, response.getHeadPhoto(),
                                imgHead, R.drawable.pic_headplaceholder);
                        ViewUtil.gone(mLoadStateView);
                        // The content is shown only after a load succeeds.
                        ViewUtil.visiable(mUiContainer);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleErrorWithoutToast(error, PersonalDetailActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    public void reload() {
        // Ignores reload requests while a load is in progress.
        if (!mLoadStateView.isLoading()) {
            getPersonInfo();
        }
    }

    public void back() {
        finish();
    }

    public void chooseHeadPic() {
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mActionSheet.show();
    }

    public void changeUserName() {
        Intent intent = new Intent(this, ChangeUserNameActivity.class);
        intent.putExtra("key_personal_info", mPersonalInfo);
        startActivityForResult(intent, REQUEST_USER_NAME);
    }

    public void bindPhoneNumber() {
        startActivityForResult(new Intent(this, ChangePhoneActivity.class), REQUEST_PHONE);
    }

    public void bindPersonMail() {
        ToastUtil.shwoBottomToast(this, "该功能即将开放...");
    }

    public void bindCompanyMail() {
        ToastUtil.shwoBottomToast(this, "该功能即将开放...");
    }

    public void logout() {
        if (!Utils.isFastDoubleClick()) {
            // Calls super.finish directly because the overridden finish would replace result 2
            // with RESULT_OK.
            setResult(2);
            super.finish();
        }
    }

    public void myCar() {
        startActivity(new Intent(this, MyCarActivity.class));
    }

    public void shippingAddress() {
        ToastUtil.shwoBottomToast(this, "该功能即将开放...");
    }

    public void invoice() {
        ToastUtil.shwoBottomToast(this, "该功能即将开放...");
    }

    public void changePassword() {
        Intent intent = new Intent(this, RegisterActivity1.class);
        // false makes RegisterActivity1 act as password change rather than registration.
        intent.putExtra("key_is_register", false);
        startActivity(intent);
    }

    @Override
    public void onItemSelected(int index) {
        // Index 0 is 拍照 and 1 is 从相册选取, matching the order in which chooseHeadPic adds them; both
        // pass the same 100, 100 arguments.
        if (index == 0) {
            mTakePhotoUtils.takePhoto(100, 100);
        } else if (index == 1) {
            mTakePhotoUtils.selectPhoto(100, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo result is checked first; only if it is not one does the code compare the two
        // request codes.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            Bitmap bitmap = mTakePhotoUtils.getBitmap(data);
            imgHead.setImageBitmap(bitmap);
            showLoadingDialog();
            // The new picture is shown before the upload; the loading dialog stays up until the
            // upload fails or the update request answers.
            mUploadAdapter.addUploadTask(1, "headphoto.jpg", bitmap);
        } else if (requestCode == REQUEST_USER_NAME && data != null && data.getBooleanExtra("result_saved_user_name", false)) {
            // Only a flag is stored; the new name is fetched again from the server.
            resultIntent.putExtra("result_saved_user_name", true);
            getPersonInfo();
        } else if (requestCode == REQUEST_PHONE && resultCode == RESULT_OK) {
            // Re-reads the cache, which ChangePhoneActivity has already updated.
            showLoginInfo();
        }
    }

    @Override
    public void onUploadFinished(int index, int code, String result) {
        // A code above 0 is an upload failure; otherwise the returned string becomes the first
        // update parameter, with the other two empty.
        if (code > 0) {
            dissmissLoadingDialog();
            ToastUtil.shwoBottomToast(this, "上传头像失败!");
        } else {
            mUpdatePersonInfoElement.setParams(result, "", "");
            mHttpDownload.downloadTask(mUpdatePersonInfoElement);
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        // The dialog is dismissed for any finished request, before the outcome is looked at.
        dissmissLoadingDialog();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
        } else if (mUpdatePersonInfoElement.getAction().equals(action)) {
            RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdatePersonInfoElement.getRet();
            // "000" means saved, "10000" means the login has expired, and any other code is shown
            // as a failure.
            if (retUpdatePersonalInfo.getCode().equals("000")) {
                ToastUtil.shwoBottomToast(this, "保存成功!");
                resultIntent.putExtra("result_saved_head_pic", true);
            } else if (retUpdatePersonalInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, "保存失败!");
            }
        }
    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK; for example, after only a name change the
        // caller gets result_saved_user_name true and no head-photo flag.
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the HttpDownload update, the uploader and the profile request.
        mHttpDownload.clear();
        mUploadAdapter.destroy();
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
        super.onDestroy();
    }
}
