/*
 * Shows a visitor pass fetched by its sub-ID and lets the user share it or save it as an image.
 * onCreate builds the title bar and views, and initViews starts the detail download.
 * onDownloadFinished stores the returned info and calls initData, which fills the texts, decides
 * validity from the status, and renders the QR code on a worker thread that hands the bitmap back
 * through mHandler. The share button opens ShareDialog, and onShareClick routes to the SMS, WX,
 * email or gallery path. All four paths reuse one cached screenshot of the pass, and the SMS,
 * email and gallery paths also share one saved file, which onDestroy deletes unless it went to the
 * gallery.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetInvitationDetails;
import com.evritor.community.dialog.ShareDialog;
import com.evritor.community.download.GetProjectPictureElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.InvitationDetailsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.ImageLoadUtils;
import com.evritor.community.utils.ScreenUtils;
import com.evritor.community.utils.ShareUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.utils.WXShareUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.qrcode.EncodingHandler;

import java.io.File;

public class InviteDetailActivity extends BaseSwipBackAppCompatActivity implements ShareDialog.OnShareClickListener, HttpDownload.OnDownloadFinishedListener {
    private ImageView iv_background;
    private TextView mDefiniteTime;
    private ImageView mQRCode;
    private TextView mCode;

    private View mUiContainer;
    private RelativeLayout rtly_container;
    private LoadStateView mLoadingStatus;
    /**
     * Download element for the pass details; it carries the token as fixed params and the sub-ID
     * as params, and its action string is used in onDownloadFinished to recognise its own result.
     */
    private InvitationDetailsElement mInvitationDetailsElement;
    private GetProjectPictureElement getProjectPictureElement;
    private HttpDownload mHttpDownload;
    /**
     * Null until a successful download; initData and every share path read it, so they must only
     * run after onDownloadFinished has set it.
     */
    private RetInvitationDetails.InvitationDetailsInfo mInvitationDetailsInfo;
    private ShareDialog mShareDialog;
    private WXShareUtil mWxShareUtil;
    /**
     * Captured lazily by screenshot() and kept for the life of the screen, so repeated shares
     * reuse the same image; recycled in onDestroy.
     */
    private Bitmap mScreenshot;
    /**
     * Written by the QR worker thread and read on the main thread in mHandler once message 1
     * arrives.
     */
    private Bitmap mQrCode;
    private Button btn_back;
    private Button btn_save;
    private ImageView iv_addrimg;
    private TextView mcontact;
    private TextView tv_addr_company;
    private TextView tv_addr_name;
    private View v_contact;
    /**
     * Sub-ID from the launching intent, sent as the request parameter on the first load and on
     * every retry.
     */
    private String mSubId;
    private TextView tv_visit_time;
    private TextView tv_cause;

    private String SHARE_TITLE = Utils.getString(R.string.passcode_card);
    private String SHARE_DESC = "凭此证在我司大厦通行道闸处，扫码即可通行。";

    private boolean mIsValid = false;// 通行证是否有效

    /**
     * 图片是否保存到相册
     */
    private boolean isSaveToGallery = false;
    /**
     * 保存到本地的文件句柄
     */
    private File mSaveFile;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * QR bitmap is set on the UI thread. Message 1 is the only one handled; the null check skips
     * setting the image when QR generation returned nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mQrCode != null) {
                    mQRCode.setImageBitmap(mQrCode);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);
        // Read before initViews, which sends it with the first request.
        mSubId = getIntent().getStringExtra("SUBID");

        initTitleBar();
        initViews();
        mWxShareUtil = new WXShareUtil(this, "YOUR_WX_APP_ID", false);
        // Passes the launch intent to the share helper; onNewIntent does the same with any later
        // intent.
        mWxShareUtil.setListener(getIntent());
    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        TextView tv_title = findViewById(R.id.tv_title);
        btn_back = findViewById(R.id.btn_back);
        btn_save = findViewById(R.id.btn_change_project);
        tv_title.setText(getResources().getString(R.string.title_invite_detail));
        btn_save.setText(R.string.btn_share);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mIsValid is still false at this point, so the share button starts invisible. initData
        // shows it once a valid pass has loaded.
        btn_save.setEnabled(true);
        if (mIsValid) {
            btn_save.setVisibility(View.VISIBLE);
        } else {
            btn_save.setVisibility(View.INVISIBLE);
        }
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored for an invalid pass even if the button is somehow visible.
                if (mIsValid) {
                    showShare();
                }
            }
        });
    }

    private void initViews() {
        mLoadingStatus = findViewById(R.id.layout_loading_status);
        mUiContainer = findViewById(R.id.id_container);
        rtly_container = findViewById(R.id.id_container_d);
        mQRCode = findViewById(R.id.iv_invite_qrcode);
        mCode = findViewById(R.id.tv_invite_code);
        mDefiniteTime = findViewById(R.id.tv_invite_definite_time);
        iv_addrimg = findViewById(R.id.iv_addr_img);
        mcontact = findViewById(R.id.tv_invite_contact);
        tv_addr_company = findViewById(R.id.tv_addr_company);
        tv_addr_name = findViewById(R.id.tv_addr_name);
        v_contact = findViewById(R.id.id_contact);
        iv_background = findViewById(R.id.iv_bg_activity_code_indentity);
        tv_visit_time = findViewById(R.id.tv_invite_visit_time);
        tv_cause = findViewById(R.id.tv_cause);
        mShareDialog = new ShareDialog(this);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setOnShareClickListener(this);
        // One HttpDownload serves this screen and reports back through onDownloadFinished, since
        // the activity is passed as the listener.
        mHttpDownload = new HttpDownload(this);
        mInvitationDetailsElement = new InvitationDetailsElement();
        mInvitationDetailsElement.setFixedParams(CacheUtils.getToken());
        getProjectPictureElement = new GetProjectPictureElement();
        // Tapping the load-state view retries the download, but only when no request is in flight,
        // so repeated taps do not queue duplicate requests.
        mLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadingStatus.isLoading()) {
                    mInvitationDetailsElement.setParams(mSubId);
                    mLoadingStatus.loading();
                    mHttpDownload.downloadTask(mInvitationDetailsElement);
                }
            }
        });
        // 进行初始化加载动作
        ViewUtil.gone(mUiContainer);
        mInvitationDetailsElement.setParams(mSubId);
        mLoadingStatus.loading();
        mHttpDownload.downloadTask(mInvitationDetailsElement);
    }

    /**
     * Called only from onDownloadFinished with non-null info. It must run on the UI thread because
     * it updates views directly.
     */
    private void initData() {
        // A status of "0" marks the pass as expired or invalid. Any other value counts as valid;
        // for example "1" shows the share button and the numeric code.
        if (mInvitationDetailsInfo.getStatus().equals("0")) {
            mIsValid = false;
        } else {
            mIsValid = true;
        }
        if (mIsValid) {
            btn_save.setVisibility(View.VISIBLE);
        } else {
            btn_save.setVisibility(View.INVISIBLE);
        }
        //在子线程中生成二维码，完成后通知主线程设置图片
        new Thread() {
            public void run() {
                // The QR side is 180 dp converted to pixels; at a density of 2.0 that gives 360
                // px. The result is kept in mQrCode so onDestroy can recycle it.
                mQrCode = EncodingHandler.createQRCode(
                        mInvitationDetailsInfo.getQrCode(),
                        (int) (180 * ScreenUtils.getScreenDensity(InviteDetailActivity.this)));
                mHandler.sendEmptyMessage(1);
            }
        }.start();

        mDefiniteTime.setText("有效期至：" + mInvitationDetailsInfo.getPeriod());
        mcontact.setText(CacheUtils.getLoginInfo().getUserName() + "(" + CacheUtils.getLoginInfo().getTel() + ")");

        // For an invalid pass the code field and validity line are replaced with expiry texts, and
        // the validity text colour changes.
        if (mIsValid) {
            mCode.setText(mInvitationDetailsInfo.getQrNum());
        } else {
            //通行证过期了，这里将验证码的值置为已过期
            mCode.setText("已过期");
            mDefiniteTime.setText("通行证已经过期");
            mDefiniteTime.setTextColor(getResources().getColor(R.color.theme_white));
        }
        ImageLoadUtils.getInstance().asyncLoadImage(this,mInvitationDetailsInfo.getImgUrl(), iv_addrimg, R.drawable.invitedefaultmap);
        iv_addrimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_addr_company.setText(mInvitationDetailsInfo.getEnterpriseName());
        tv_addr_name.setText(mInvitationDetailsInfo.getAddr());
        v_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_visit_time.setText("到访时间：" + mInvitationDetailsInfo.getSubTime());
        tv_cause.setText(mInvitationDetailsInfo.getDescription());
    }


    /**
     * The width is applied after show(), once the dialog window exists, and stretches the dialog
     * to the full display width.
     */
    private void showShare() {
        mShareDialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mShareDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        mShareDialog.getWindow().setAttributes(lp);
    }

    /**
     * The dialog is dismissed before acting, so a screenshot taken by the chosen path does not
     * include it. Index 0 is SMS, 1 is WX, 2 is email and 3 is save; any other index does nothing.
     */
    @Override
    public void onShareClick(int index) {
        mShareDialog.dismiss();
        switch (index) {
            case 0:// 短信分享
                msgShare();
                break;
            case 1:// 微信分享
                WXShare();
                break;
            case 2:// 邮件分享
                emailShare();
                break;
            case 3:// 保存到本地
                saveToLocal();
                break;
            default:
        }
    }

    /**
     * The back and share buttons are hidden while the container is drawn to a bitmap so they do
     * not appear in the image. Both are made visible again afterwards, whatever their state was
     * before.
     */
    private void screenshot() {
        btn_back.setVisibility(View.INVISIBLE);
        btn_save.setVisibility(View.INVISIBLE);
        mScreenshot = Utils.getBitmapByView(rtly_container);
        btn_back.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    /**
     * The file is deleted only while it has not been saved to the gallery, so a temporary copy
     * made for SMS or email sharing is removed, while a copy the user saved is kept.
     */
    @Override
    protected void onDestroy() {
        if (mQrCode != null) {
            mQrCode.recycle();
        }
        if (mScreenshot != null) {
            mScreenshot.recycle();
        }
        if (mSaveFile != null) {
            if (!isSaveToGallery) {
                mSaveFile.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent() calls return the new intent, which is then passed to
        // the share helper just as in onCreate.
        super.onNewIntent(intent);
        setIntent(intent);
        mWxShareUtil.setListener(intent);
    }

    private void clickToEnlarge(String paths, int index) {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(InviteDetailActivity.this, LookCommentPicActivity.class);
            intent.putExtra("key_image_path_comment", paths);
            intent.putExtra("key_image_index_comment", index);
            startActivity(intent);
        }
    }

    private void getProjectPicture(String projectId) {
        getProjectPictureElement.setProjectId(projectId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(getProjectPictureElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Glide.with(InviteDetailActivity.this)
                        .load(s)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.bg_times_square)
                        .crossFade()
                        .into(iv_background);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    /**
     * Once a save has succeeded, later taps only repeat the success message.
     */
    private void saveToLocal() {
        if (isSaveToGallery) {
            ToastUtil.shwoBottomToast(this, "保存到相册成功!");
        } else {
            if (mScreenshot == null) {
                screenshot();
            }
            // If an SMS or email share already wrote mSaveFile, that file is copied into the
            // gallery instead of writing the bitmap again; a failed copy reports an error and
            // returns early.
            if (mSaveFile == null) {
                mSaveFile = ShareUtil.saveBitmapToGallery(this, mScreenshot);
            } else {
                if (!ShareUtil.saveFileToGallery(this, mSaveFile)) {
                    ToastUtil.shwoBottomToast(this, "保存到相册失败!");
                    return;
                }
            }
            // A null file here means saveBitmapToGallery failed. In that case the flag stays
            // false, so a later tap tries again.
            if (mSaveFile != null) {
                isSaveToGallery = true;
                ToastUtil.shwoBottomToast(this, "保存到相册成功!");
            } else {
                ToastUtil.shwoBottomToast(this, "保存到相册失败!");
            }
        }
    }

    private void shareMessage() {
        String url = HtmlUtils.getInviteUrl(mInvitationDetailsInfo.getId(), mInvitationDetailsInfo.getProjectId());
        String tel = mInvitationDetailsInfo.getGuestPhone();
        // The SMS body is title, full-width colon, invite URL, full-width comma and description;
        // the URL is built from the pass id and project id.
        String text = SHARE_TITLE + "：" + url + "，" + SHARE_DESC;

        if (!ShareUtil.shareSMS(this, tel, text)) {
            ToastUtil.shwoBottomToast(this, "你的设备没插卡或不支持短信功能");
        }
    }

    private void shareEmail() {
        String url = HtmlUtils.getInviteUrl(mInvitationDetailsInfo.getId(), mInvitationDetailsInfo.getProjectId());
        String text = url + "\n" + SHARE_DESC;

        if (!ShareUtil.shareEmail(this, SHARE_TITLE, text)) {
            ToastUtil.shwoBottomToast(this, "分享邮件失败");
        }
    }

    private void shareWX() {
        String url = HtmlUtils.getInviteUrl(mInvitationDetailsInfo.getId(), mInvitationDetailsInfo.getProjectId());

        if (!mWxShareUtil.shareWebpage(url, SHARE_TITLE, SHARE_DESC)) {
            ToastUtil.shwoBottomToast(this, "您还没有安装微信，无法使用此功能");
        }
    }

    /**
     * Reuses the cached screenshot and saved file. If saveBitmapToLocal returns null, nothing is
     * sent and no message is shown.
     */
    private void shareMessageWithImage() {
        if (mScreenshot == null) {
            screenshot();
        }
        if (mSaveFile == null) {
            mSaveFile = ShareUtil.saveBitmapToLocal(mScreenshot);
        }
        if (mSaveFile != null) {
            // A false result from the MMS helper is reported as the device having no SIM or no
            // messaging support.
            if (!ShareUtil.shareMMS(this, mInvitationDetailsInfo.getGuestPhone(), SHARE_TITLE, SHARE_DESC, Uri.fromFile(mSaveFile))) {
                ToastUtil.shwoBottomToast(this, "你的设备没插卡或不支持短信功能");
            }
        }
    }

    private void shareEmailWithImage() {
        if (mScreenshot == null) {
            screenshot();
        }
        // The same file is shared by the email, SMS and gallery paths, so whichever path runs
        // first writes it.
        if (mSaveFile == null) {
            mSaveFile = ShareUtil.saveBitmapToLocal(mScreenshot);
        }
        if (mSaveFile != null) {
            if (!ShareUtil.shareEmail(this, SHARE_TITLE, SHARE_DESC, Uri.fromFile(mSaveFile))) {
                ToastUtil.shwoBottomToast(this, "分享邮件失败");
            }
        }
    }

    /**
     * WX sharing sends the bitmap itself, so no file is written on this path.
     */
    private void shareWXWithImage() {
        if (mScreenshot == null) {
            screenshot();
        }

        if (!mWxShareUtil.shareImage(mScreenshot, SHARE_TITLE)) {
            ToastUtil.shwoBottomToast(this, "您还没有安装微信，无法使用此功能");
        }
    }

    private void msgShare() {
        shareMessageWithImage();
    }

    private void emailShare() {
        shareEmailWithImage();
    }

    private void WXShare() {
        shareWXWithImage();
    }

    /**
     * Results for other actions are ignored because the action is compared with the details
     * element. A non-zero ret is a transport failure, and any code other than "000" or "10000"
     * also shows the failure view, which can then be tapped to retry.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        if (mInvitationDetailsElement.getAction().equals(action)) {
            if (ret != 0) {
                mLoadingStatus.loadDataFail();
            } else {
                RetInvitationDetails retInvitationDetails = mInvitationDetailsElement.getRet();
                if (retInvitationDetails.getCode().equals("000")) {
                    mInvitationDetailsInfo = retInvitationDetails.getInfo();
                    // A successful code with no info is treated as a failure, because initData
                    // would otherwise dereference null.
                    if (mInvitationDetailsInfo != null) {
                        ViewUtil.gone(mLoadingStatus);
                        ViewUtil.visiable(mUiContainer);
                        initData();
                    } else {
                        mLoadingStatus.loadDataFail();
                    }
                } else if (retInvitationDetails.getCode().equals("10000")) {// 登录超时
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    mLoadingStatus.loadDataFail();
                }
            }
        }
    }
}
