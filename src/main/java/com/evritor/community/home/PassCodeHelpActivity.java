/*
 * A feedback screen. The user types a suggestion, the submit button is enabled only while the text
 * is non-empty, and a tap sends the text through HttpDownload using a FeedbackElement prefilled
 * with the cached user id, user name and token. The activity is the download listener:
 * onDownloadFinished closes the loading dialog, picks a toast from the transport result and the
 * server code, and finishes on success. onCreate reads the account's project picture before init
 * so init can load it as the background, and onDestroy clears and drops both download objects.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetBase;
import com.evritor.community.download.FeedbackElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

public class PassCodeHelpActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {

    private EditText et_suggest;
    private Button btn_submit;
    private TextView tvCount;

    private HttpDownload mHttpDownload;
    private FeedbackElement mFeedbackElement;
    private ImageView ivBackground;
    private String projectPicturePath;
    private String mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code_help);
        initTitleBar();
        // The picture path is read before init, which loads it as the background.
        String[] user = Utils.getAccountInfo(this);
        mAccount = user[0];
        projectPicturePath= PreferencesUtils.getCurrentProjectPicture(this, mAccount);
        init();
        clearToast = false;
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("使用帮助");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        ivBackground= (ImageView) findViewById(R.id.iv_bg_activity_code_indentity);
        et_suggest = (EditText) findViewById(R.id.et_suggest);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tvCount = (TextView) findViewById(R.id.tv_count);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mHttpDownload = new HttpDownload(this);
        mFeedbackElement = new FeedbackElement();
        // These fixed values are set once from the cache; only the suggestion text changes on each
        // submit. CacheUtils.getLoginInfo() must be non-null at this point.
        mFeedbackElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getLoginInfo().getUserName(), CacheUtils.getToken());


        et_suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter shows the raw length against 500, so typing "hello" shows 5/500.
                // Spaces count here, though submit trims them.
                String text = s.toString();
                // Empty text disables the button. Text made only of spaces keeps it enabled, and
                // submit then rejects it after trimming.
                if (TextUtils.isEmpty(text)) {
                    btn_submit.setEnabled(false);
                    tvCount.setText("0/500");


                } else {
                    btn_submit.setEnabled(true);

                    tvCount.setText(text.length() + "/500");
                }


            }
        });
        // Starts disabled because the field begins empty and afterTextChanged has not fired yet.
        btn_submit.setEnabled(false);


        // With no saved picture, the bundled drawable is shown. Otherwise the saved path is
        // loaded, with the same drawable as a placeholder while it loads and the transformed
        // result cached on disk.
        if (TextUtils.isEmpty(projectPicturePath)) {
            Glide.with(this)
                    .load(R.drawable.bg_times_square)
                    .crossFade()
                    .into(ivBackground);
        } else {
            Glide.with(this)
                    .load(projectPicturePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.bg_times_square)
                    .crossFade()
                    .into(ivBackground);
        }

    }

    private void submit() {
        // The text is trimmed, so "  hi " is sent as "hi" and input of only spaces reaches the
        // empty-text toast. trim never returns null, so only the equals check can match.
        String suggest = et_suggest.getText().toString().trim();
        if (suggest == null || suggest.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入您的建议!");
            return;
        } else {

            mFeedbackElement.setParams(suggest);
            // The dialog stays up until onDownloadFinished dismisses it.
            showLoadingDialog();
            mHttpDownload.downloadTask(mFeedbackElement);
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        // A nonzero ret means the request itself failed, so no server code is read.
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
        } else {
            // Callbacks for other actions are ignored, though the dialog has already been
            // dismissed above.
            if (mFeedbackElement.getAction().equals(action)) {
                RetBase retBase = mFeedbackElement.getRet();
                // Code 000 thanks the user and closes the screen. Code 10000 shows the
                // login-timeout message and hands off to Utils.loginTimeout. Any other code shows
                // the generic failure toast.
                if (retBase.getCode().equals("000")) {
                    ToastUtil.shwoBottomToast(this, R.string.thanks_for_your_comment);
                    finish();
                } else if (retBase.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the downloader and the feedback element created in init, and nulls both so
        // nothing later reuses them.
        mHttpDownload.clear();
        mHttpDownload = null;
        mFeedbackElement.clear();
        mFeedbackElement = null;
        super.onDestroy();
    }
}
