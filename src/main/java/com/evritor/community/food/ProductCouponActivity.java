/*
 * Shows a product's coupons in a pull-to-refresh list, loading them page by page and letting the
 * user claim one. onCreate reads the product id from the intent and builds the single
 * GetCouponElement that both the load and the claim requests reuse, then starts the first load.
 * Each response is split by setCouponStatus into claimable (0) and unclaimable (1) coupons
 * collected in tempList, then merged into mCouponBaseModelList. loadComplete then picks the
 * refresh mode and which layout is visible. A successful claim reloads from page 1, and onDestroy
 * cancels pending requests for the shared element.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ProductCouponRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.CouponProductModel;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 优惠活动界面(已弃用)
 */
@Deprecated
public class ProductCouponActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mListviewPullToRefresh;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    /**
     * Shared by the load and claim requests; each request sets its coupon type first because the
     * other one may have changed it.
     */
    private GetCouponElement mProductCouponElement;

    private String productId;
    private List<CouponBaseModel> mCouponBaseModelList;
    private ProductCouponRecycleAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * True when the next response should replace the list (first load, pull-down, after a claim);
     * false on pull-up, where the new page is appended.
     */
    private boolean isRefresh = true;
    /**
     * Also the end-of-data threshold in loadComplete: a page with fewer than 20 coupons is treated
     * as the last one.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Holds only the coupons of the latest response, claimable before unclaimable; its size is the
     * page count passed to loadComplete.
     */
    private List<CouponBaseModel> tempList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_coupon);
        // Binding must come first so the view fields used below are set; initEvent must follow
        // initView because it registers a listener on the adapter created there.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        getProductCoupon();
    }

    private void initData() {

        // If the extra is absent, productId stays null and is passed to setProductId unchanged.
        productId = getIntent().getStringExtra("key_product_id_to_coupon");
        mProductCouponElement = new GetCouponElement("type_coupon_product");
        mCouponBaseModelList = new ArrayList<>();
        tempList = new ArrayList<>();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_product_coupon));
        // The pull-to-refresh widget wraps a RecyclerView; the layout manager and adapter go on
        // that inner view.
        mRecyclerView = mListviewPullToRefresh.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ProductCouponRecycleAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mListviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1 and marks the load as a refresh, so the response
                // replaces the list.
                isRefresh = true;
                pageIndex = 1;
                getProductCoupon();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page; if it fails, loadComplete takes pageIndex back
                // down so the same page is requested again.
                isRefresh = false;
                pageIndex++;
                getProductCoupon();
            }
        });

        mAdapter.setAchieveCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //防止多次点击
                if (!Utils.isFastDoubleClick()) {

                    // The adapter puts the coupon on the clicked view's tag; only coupons marked 0
                    // by setCouponStatus start a claim, so taps on unclaimable or untagged items
                    // do nothing.
                    CouponBaseModel baseModel = (CouponBaseModel) v.getTag();
                    if (baseModel != null && baseModel.getAchievableStatus() == 0) {

                        // The dialog is dismissed in both claim callbacks.
                        showLoadingDialog();
                        achieveProductCoupon(baseModel.getId());
                    }
                }
            }
        });
    }


    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Tapping the status view retries the load, but not while it is already loading,
                // so repeated taps do not queue duplicate requests.
                if (!mLayoutLoadingStatus.isLoading()) {
                    getProductCoupon();
                }
                break;
            case R.id.btn_complete:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * @description 获取产品优惠
     */
    private void getProductCoupon() {
        // The loading state stays until loadComplete switches it to empty or failed, or hides the
        // status view.
        mLayoutLoadingStatus.loading();
        // Set again here because achieveProductCoupon switches the shared element to the code
        // type.
        mProductCouponElement.setCouponType("type_coupon_product");
        mProductCouponElement.setProductId(productId);
        mProductCouponElement.setPageIndex(pageIndex);
        mProductCouponElement.setPageSize(pageSize);

        GsonRequest<CouponProductModel> getCouponProductRequest = new GsonRequest<>(mProductCouponElement,
                CouponProductModel.class,
                new Response.Listener<CouponProductModel>() {
                    @Override
                    public void onResponse(CouponProductModel couponProductModel) {

                        // A null body is handled like a network error.
                        if (couponProductModel == null) {

                            loadComplete(false, 0);

                        } else {

                            List<CouponBaseModel> achievableModelList = couponProductModel.getType1();
                            List<CouponBaseModel> unachievableModelList = couponProductModel.getType2();

                            // Cleared first so it holds only this page; claimable coupons are
                            // appended before unclaimable ones.
                            tempList.clear();
                            setCouponStatus(achievableModelList, 0);
                            setCouponStatus(unachievableModelList, 1);

                            // Only a refresh drops earlier pages; a pull-up keeps them and
                            // appends.
                            if (isRefresh) {
                                mCouponBaseModelList.clear();
                            }

                            mCouponBaseModelList.addAll(tempList);

                            loadComplete(true, tempList.size());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ProductCouponActivity.this);
                loadComplete(false, 0);
            }

        });
        MyApplication.getInstance().addToRequestQueue(getCouponProductRequest);
    }


    /**
     * @description 领取产品优惠
     */
    private void achieveProductCoupon(String cardCode) {


        // Switches the shared element to the claim request, with the coupon id sent as the
        // courtesy card id.
        mProductCouponElement.setCouponType("type_coupon_code");
        mProductCouponElement.setCourtesyCardId(cardCode);

        ListStringRequest couponProductRequest = new ListStringRequest(mProductCouponElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                dissmissLoadingDialog();
                // A claim changes coupon states, so the list is reloaded from page 1 as a refresh,
                // with the pull-down indicator shown during the reload.
                isRefresh = true;
                pageIndex = 1;
                mListviewPullToRefresh.setRefreshing(true);
                ToastUtil.shwoBottomToast(ProductCouponActivity.this, getString(R.string.achieve_coupon_success));

                getProductCoupon();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ProductCouponActivity.this);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(ProductCouponActivity.this, getString(R.string.achieve_coupon_fail));

            }

        });

        MyApplication.getInstance().addToRequestQueue(couponProductRequest);
    }


    /**
     * @description 加载完成
     */
    private void loadComplete(boolean isSuccess, int loadCount) {
        // Stops the refresh indicator whether the load succeeded or failed.
        mListviewPullToRefresh.onRefreshComplete();
        if (isSuccess) {

            // With nothing loaded, the status view shows the empty notice in place of the list
            // container.
            if (mCouponBaseModelList == null || mCouponBaseModelList.isEmpty()) {
                mLayoutLoadingStatus.loadEmptyNotice();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            } else {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                // A short page means no more data: for example, 7 of 20 disables pull-up and
                // appends a CouponBaseModel(1) item after the coupons, while 20 of 20 keeps both
                // directions.
                if (loadCount < pageSize) {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mCouponBaseModelList.add(new CouponBaseModel(1));
                } else {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The adapter gets the same list object, including any appended item.
                mAdapter.setList(mCouponBaseModelList);
            }
        } else {
            mLayoutLoadingStatus.loadDataFail();
            if (isRefresh) {
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // A failed pull-up undoes its increment: if the load of page 3 fails, pageIndex
                // returns to 2 and the next pull-up asks for 3 again.
                pageIndex--;
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * Sets the given status on every coupon in place and appends them all to tempList; a null or
     * empty list adds nothing.
     */
    private void setCouponStatus(List<CouponBaseModel> modelList, int AchievableStatus) {

        if (modelList != null && !modelList.isEmpty()) {

            for (CouponBaseModel baseModel : modelList) {
                baseModel.setAchievableStatus(AchievableStatus);
            }
            tempList.addAll(modelList);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops load or claim requests still pending for the shared element, so their callbacks do
        // not touch a destroyed activity.
        MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
    }
}
