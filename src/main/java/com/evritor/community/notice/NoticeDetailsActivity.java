/*
 * Shows one notice in full. onCreate builds a request element from the cached token and the notice
 * id in the launching intent, then looks up the text and image views and queues a Gson request on
 * the application's Volley queue. On success the listener fills the views from the parsed details
 * and swaps the loading status view for the scroll view. On error the listener reports it without
 * a toast and puts the status view in its failed state, where a tap retries. The same element
 * object is handed to cancelPendingRequests when the activity is destroyed.
 */
package com.evritor.community.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetNoticeDetails;
import com.evritor.community.download.NoticeDetailsElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

/**
 * 公告详情
 */
public class NoticeDetailsActivity extends BaseSwipBackAppCompatActivity {
    /**
     * These views are filled by init() from the content layout, and the response listener writes
     * into them, so init() has to run before getNoticeDetail().
     */
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_company;
    private ImageView iv_pic;
    private TextView tv_content;
    private TextView tv_degree;
    /**
     * Carries the token and the notice id for the request. The same object is passed to
     * cancelPendingRequests in onDestroy.
     */
    private NoticeDetailsElement mNoticeDetailsElement;
    private RetNoticeDetails.NoticeDetailsInfo mNoticeInfo;
    /**
     * Read from the extra "key_id_notice_detail", which is the key NoticeListFragment uses when it
     * opens this screen.
     */
    private String detailId;

    @BindView(R.id.id_sview_activity_notice_detail)
    ScrollView mScrollView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        mNoticeDetailsElement = new NoticeDetailsElement();
        // The token is set as the fixed parameter and the notice id as the variable one.
        mNoticeDetailsElement.setFixedParams(CacheUtils.getToken());

        detailId = getIntent().getStringExtra("key_id_notice_detail");
        mNoticeDetailsElement.setParams(detailId);

        // This order matters: getNoticeDetail() calls mLoadStateView.loading(), which needs the
        // binding above, and its listener fills views that init() has looked up.
        initTitleBar();
        init();
        getNoticeDetail();
    }

    /**
     * 初始化toolbar
     */
    private void initTitleBar() {
        // This local shadows the tv_title field. It is the toolbar title, not the notice heading
        // that the response listener sets.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_notice_details));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeDetailsActivity.this.finish();
            }
        });
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_notice_title);
        tv_time = (TextView) findViewById(R.id.tv_notice_time);
        tv_company = (TextView) findViewById(R.id.tv_notice_company);
        iv_pic = (ImageView) findViewById(R.id.iv_notice_pic);
        tv_content = (TextView) findViewById(R.id.tv_notice_content);
        tv_degree = (TextView) findViewById(R.id.tv_notice_degree);
    }

    /**
     * Runs when the loading status view is tapped. A tap while a load is still running is ignored,
     * so a failed load can be retried without stacking requests.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            getNoticeDetail();
        }
    }

    private void getNoticeDetail() {
        // Puts the status view into its loading state, which reload() checks through isLoading().
        mLoadStateView.loading();

        Response.Listener<RetNoticeDetails.NoticeDetailsInfo> mListener = new Response.Listener<RetNoticeDetails.NoticeDetailsInfo>() {
            @Override
            public void onResponse(RetNoticeDetails.NoticeDetailsInfo response) {
                // The response is kept in a field until onDestroy clears it.
                mNoticeInfo = response;
                StringBuilder title = new StringBuilder();
                // With announcement name "Event" and title "Closing", the heading reads
                // 【Event】Closing.
                title.append("【")
                        .append(mNoticeInfo.getAnnouncementName())
                        .append("】")
                        .append(mNoticeInfo.getTitle());
                tv_title.setText(title.toString());
                tv_time.setText(Utils.formatTime(mNoticeInfo.getCreateTime()));
                tv_company.setText(mNoticeInfo.getPublisher());
                // Loads the image from getImages(), showing the logo until it is ready. The
                // transformed result is cached on disk and scaled to fit inside iv_pic with a
                // cross-fade.
                Glide.with(NoticeDetailsActivity.this)
                        .load(mNoticeInfo.getImages())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .crossFade()
                        .fitCenter()
                        .placeholder(R.drawable.pic_logo)
                        .into(iv_pic);
                tv_content.setText(mNoticeInfo.getText());

                if (mNoticeInfo.getImportantDegree().equals("1")) {
                    tv_degree.setVisibility(View.GONE);
                    tv_degree.setText(Utils.getDegreeStr(mNoticeInfo.getImportantDegree()));
                } else {
                    tv_degree.setVisibility(View.GONE);
                }

                // The filled content appears only now, when the status view is hidden and the
                // scroll view is shown.
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mScrollView);
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleErrorWithoutToast(error, NoticeDetailsActivity.this);
                // The failed state leaves the status view tappable, so reload() can start the
                // request again.
                mLoadStateView.loadDataFail();
            }
        };

        // The request is built from the element and parses the response into NoticeDetailsInfo
        // before calling one of the two listeners above.
        GsonRequest<RetNoticeDetails.NoticeDetailsInfo> request =
                new GsonRequest<>(mNoticeDetailsElement, RetNoticeDetails.NoticeDetailsInfo.class, mListener, mErrorListener);

        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        mNoticeInfo = null;
        super.onDestroy();
        // This is the same element object that built the request in getNoticeDetail().
        MyApplication.getInstance().cancelPendingRequests(mNoticeDetailsElement);
    }

}
