/*
 * Lets the user edit their name. The current nick name from the personal-info extra fills the edit
 * box, and the clear image and save button are shown or enabled only while the box holds text.
 * Save sends the text as an UpdatePersonInfoElement request through HttpDownload. The reply
 * arrives in onDownloadFinished, which on code "000" updates the cached login info and finishes.
 * finish is overridden so that every call sets RESULT_OK with resultIntent, and that intent
 * carries the saved flag only after a successful save.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

/**
 * Description:修改用户名页面
 *
 */
public class ChangeUserNameActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.et_activity_change_username)
    EditText etUserName;
    @BindView(R.id.iv_clear_username_activity_change_username)
    ImageView imgClear;
    @BindView(R.id.btn_save_name_activity_change_username)
    Button btnSave;

    private Intent getIntent;
    /**
     * Result handed back by finish. It starts with no extras and gains result_saved_user_name=true
     * only in the success branch of onDownloadFinished.
     */
    private Intent resultIntent;
    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private HttpDownload mHttpDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        ButterKnife.bind(this);
        // initData must run before initEvent, because initEvent reads mPersonalInfo. The click
        // handlers also use the element and the HttpDownload created there.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        getIntent = getIntent();
        resultIntent = new Intent();
        mPersonalInfo = (RetPersonalInfo.PersonalInfo) getIntent.getSerializableExtra("key_personal_info");
        mHttpDownload = new HttpDownload(this);
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        // User id and token are taken from the cache once here; each save only sets the name
        // through setParams.
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("姓名");
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_clear_username_activity_change_username)
    public void clearText() {
        etUserName.setText("");
    }

    @OnClick(R.id.btn_save_name_activity_change_username)
    public void saveName() {
        // Empty text gets a toast and no request. A name made only of spaces is not empty, so it
        // is still sent.
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtil.shwoBottomToast(this, "请输入名字!");
        } else {
            mUpdatePersonInfoElement.setParams("", etUserName.getText().toString(), "");
            // The loading dialog opened here is closed at the top of onDownloadFinished, whatever
            // the outcome.
            showLoadingDialog();
            mHttpDownload.downloadTask(mUpdatePersonInfoElement);
        }
    }

    private void initEvent() {
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ViewUtil.gone(imgClear);
                    btnSave.setEnabled(false);
                } else {
                    ViewUtil.visiable(imgClear);
                    btnSave.setEnabled(true);
                }
            }
        });
        // The text is set after the watcher is attached, so afterTextChanged runs once and the
        // clear icon and save button start out matching the loaded name. For example, an empty
        // nick name leaves save disabled. The cursor is then moved to the end.
        etUserName.setText(mPersonalInfo.getNickName());
        etUserName.setSelection(etUserName.getText().length());
    }

    @Override
    public void onDownloadFinished(String action, int retCode, String describe) {
        dissmissLoadingDialog();
        // Any non-zero retCode is reported with one generic message; only retCode 0 goes on to
        // read the server's code.
        if (retCode != 0) {
            ToastUtil.shwoBottomToast(this, getString(R.string.error_load_failed));
        } else {
            // The finished action must match this element's action before its result is read.
            if (mUpdatePersonInfoElement.getAction().equals(action)) {
                RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdatePersonInfoElement.getRet();
                if (retUpdatePersonalInfo.getCode().equals("000")) {
                    //更新本地
                    CacheUtils.getLoginInfo().setNickName(etUserName.getText().toString());
                    resultIntent.putExtra("result_saved_user_name", true);
                    finish();
                } else if (retUpdatePersonalInfo.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, "登录超时,请重新登录!");
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, "保存失败!");
                }
            }
        }
    }

    @Override
    public void finish() {
        // RESULT_OK is set even when nothing was saved, so the extra in resultIntent, not the
        // result code, tells whether the name changed.
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHttpDownload.clear();
    }
}
