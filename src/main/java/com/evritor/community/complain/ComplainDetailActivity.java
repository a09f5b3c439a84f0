/*
 * Shows one complaint, fetched by the id in key_id_complain_detail, with its type, text, status
 * and comment list, and lets the user add a comment. getDetail is the single load path: it runs on
 * open, on pull-down, on reload and after a comment is posted. Each response replaces the comment
 * list in full. The load-state view covers the page until a load succeeds, and a failed load
 * switches it to its failure state. Subclasses change the title and the container shown after
 * loading through getTitleRes and uiContainer.
 */
package com.evritor.community.complain;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ComplainDetailModel;
import com.evritor.community.download.AddComplainCommentElement;
import com.evritor.community.download.ComplainDetailElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉详情: one complaint ("key_id_complain_detail") with its comments; pull down to reload, and
 * a comment typed below is sent and shown.
 */
public class ComplainDetailActivity extends BaseSwipBackAppCompatActivity {

    /**
     * These view fields are set by ButterKnife.bind, which needs them non-private; they are null
     * before bind runs.
     */
    ImageView imgBack;
    TextView tvTitle;
    LoadStateView mLoadStateView;
    PullToRefreshRecyclerView pullToRefresh;
    RelativeLayout mUiContainer;
    TextView tvSubmitComment;
    EmojiconEditText edComplain;

    /**
     * Null if the intent lacks the extra; it is sent unchanged with every load and comment.
     */
    private String mId;
    private ComplainDetailElement mComplainDetailElement;
    private AddComplainCommentElement mAddComplainCommentElement;
    /**
     * The adapter reads this list directly; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<ComplainDetailModel.Comment> mComments = new ArrayList<>();
    private BaseQuickAdapter<ComplainDetailModel.Comment, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        // Must follow setContentView and come before any bound field is used below.
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("key_id_complain_detail");
        // getTitleRes is virtual, so the repair page's title is used when that subclass is
        // running.
        tvTitle.setText(getTitleRes());
        mComplainDetailElement = new ComplainDetailElement();
        mAddComplainCommentElement = new AddComplainCommentElement();
        mAdapter = new BaseQuickAdapter<ComplainDetailModel.Comment, BaseViewHolder>(R.layout.layout_list_item_complain_comment, mComments) {
            @Override
            protected void convert(BaseViewHolder helper, ComplainDetailModel.Comment item) {
                helper.setText(R.id.tv_comment_user, item.getUserName());
                helper.setText(R.id.tv_comment_content, item.getContent());
                helper.setText(R.id.tv_comment_time, item.getCreateTime());
            }
        };
        RecyclerView recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Pull-up is not enabled, which is why onPullUpToRefresh is left empty.
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // Only the first load shows the full-page loading state; pull-down and post-comment loads
        // do not.
        mLoadStateView.loading();
        getDetail();
    }

    protected int getTitleRes() {
        return R.string.complain_detail_title;
    }

    /**
     * The container of the loaded page.
     */
    protected View uiContainer() {
        // The repair page overrides this to reveal its own container instead.
        return mUiContainer;
    }

    public void back() {
        finish();
    }

    public void reload() {
        // Skipped when the view already reports loading, so repeated taps do not stack requests
        // from here.
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            getDetail();
        }
    }

    private void getDetail() {
        // The params are set again with the same id on each call, so one element serves every
        // refresh.
        mComplainDetailElement.setParams(mId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mComplainDetailElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Ends the pull indicator first, whatever the body holds.
                        pullToRefresh.onRefreshComplete();
                        // Parsed into ComplainDetailModel with Gson, so fields absent from the
                        // JSON stay null.
                        ComplainDetailModel detail = new Gson().fromJson(response, ComplainDetailModel.class);
                        // Hides the loader and shows the view returned by uiContainer, which the
                        // repair page overrides.
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(uiContainer());
                        ((TextView) findViewById(R.id.tv_type_complain_detail)).setText(detail.getTypeName());
                        ((TextView) findViewById(R.id.tv_content_complain_detail)).setText(detail.getContent());
                        ((TextView) findViewById(R.id.tv_status_complain_detail)).setText(getString(R.string.complain_status, detail.getStatus()));
                        // Cleared before the refill, so a reload replaces the comments instead of
                        // appending them; a null comment list leaves the list empty.
                        mComments.clear();
                        if (detail.getComments() != null) {
                            mComments.addAll(detail.getComments());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pullToRefresh.onRefreshComplete();
                // On failure the page shows the load view's failure state, and the error is
                // handled without a toast.
                mLoadStateView.loadDataFail();
                VolleyErrorHelper.handleErrorWithoutToast(error, ComplainDetailActivity.this);
            }
        }));
    }

    public void submit() {
        // Trimmed, so a blank comment is rejected with a toast before any request is made.
        String content = edComplain.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.shwoBottomToast(this, getString(R.string.complain_comment_empty));
            return;
        }
        showLoadingDialog();
        mAddComplainCommentElement.setParams(mId, content);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mAddComplainCommentElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        ToastUtil.shwoBottomToast(ComplainDetailActivity.this, getString(R.string.complain_comment_success));
                        // On success the box is emptied and the detail is loaded again, which
                        // brings the new comment into the list.
                        edComplain.setText("");
                        getDetail();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // On failure the typed text stays in the box for another try.
                VolleyErrorHelper.handleError(error, ComplainDetailActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Both elements are handed over, covering a load and a comment post that may still be
        // pending.
        MyApplication.getInstance().cancelPendingRequests(mComplainDetailElement);
        MyApplication.getInstance().cancelPendingRequests(mAddComplainCommentElement);
        super.onDestroy();
    }
}
