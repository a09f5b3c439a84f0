/*
 * A bottom-sheet fragment that lists the coupons of a product passed in through its arguments and
 * lets the user claim a claimable one. initData reads the CouponProductModel and product id and
 * merges type1 coupons (status 0) and type2 coupons (status 1) into one list. initView builds the
 * adapter only when a model was given, and initEvent then registers the claim handler on it. A
 * claim reuses the shared GetCouponElement in code mode and, on success, reloads the product's
 * coupons into the same list. The spinner stands in for a loading dialog.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.baidu.mobstat.StatService;
import com.evritor.community.adapter.ProductCouponRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.CouponProductModel;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ChasingDots;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 单品优惠界面
 */
public class ProductCouponFragment extends BottomSheetFragment {


    /**
     * Arguments key for the serialized CouponProductModel; without it no adapter is built and the
     * list stays empty.
     */
    public static final String KEY_COUPON_PRODUCT_MODEL = "key_coupon_product_model";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    private GetCouponElement mProductCouponElement;
    private List<CouponBaseModel> mCouponBaseModelList;
    private ProductCouponRecycleAdapter mAdapter;
    private CouponProductModel mCouponProductModel;
    private String productId;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;

    public ProductCouponFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_product_coupon, container, false);
        // Bound here so the view fields exist by the time onViewCreated runs.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must fill the coupon list before initView hands it to the adapter, and
        // initEvent needs the adapter that initView creates.
        initData();
        initView();
        initEvent();
    }


    private void initData() {

        mProductCouponElement = new GetCouponElement("type_coupon_product");

        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.containsKey(KEY_COUPON_PRODUCT_MODEL)) {
                // Only this branch creates mCouponBaseModelList; the later reload clears and
                // refills it, and it is reachable only through the adapter, which also needs this
                // model.
                mCouponProductModel = (CouponProductModel) bundle.getSerializable(KEY_COUPON_PRODUCT_MODEL);
                mCouponBaseModelList = new ArrayList<>();
                List<CouponBaseModel> achievableModelList = mCouponProductModel.getType1();
                List<CouponBaseModel> unachievableModelList = mCouponProductModel.getType2();
                setCouponStatus(achievableModelList, 0);
                setCouponStatus(unachievableModelList, 1);

            }

            if (bundle.containsKey("key_product_id_to_coupon")) {
                // When absent, productId stays null and the reload passes it to setProductId
                // unchanged.
                productId = bundle.getString("key_product_id_to_coupon");
            }
        }
    }

    private void initView() {

        ChasingDots chasingDots = new ChasingDots();
        chasingDots.setColor(getResources().getColor(R.color.home_yellow));
        spinKitView.setIndeterminateDrawable(chasingDots);

        if (mCouponProductModel != null) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerview.setLayoutManager(linearLayoutManager);
            mAdapter = new ProductCouponRecycleAdapter(getActivity());
            // The adapter receives the same list object that getProductCoupon later clears and
            // refills.
            mAdapter.setList(mCouponBaseModelList);
            mRecyclerview.setAdapter(mAdapter);
        }
    }


    @OnClick(R.id.btn_complete)
    public void onClick() {
        // Hides the spinner and cancels any claim or reload still pending, then posts a
        // HomeRefreshEvent of type type_dismiss_fragment_in_detail through EventBus.
        dissmissLoadingDialog();
        MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
        EventBus.getDefault().post(new HomeRefreshEvent("", "type_dismiss_fragment_in_detail"));
    }

    private void initEvent() {
        // the adapter only exists when a coupon model was passed in
        if (mAdapter == null) {
            return;
        }
        mAdapter.setAchieveCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //防止多次点击
                if (!Utils.isFastDoubleClick()) {

                    // Only coupons marked 0 by setCouponStatus start a claim; unclaimable or
                    // untagged items are ignored.
                    CouponBaseModel baseModel = (CouponBaseModel) v.getTag();
                    if (baseModel != null && baseModel.getAchievableStatus() == 0) {

                        showLoadingDialog();
                        achieveProductCoupon(baseModel.getId());
                    }
                }
            }
        });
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

                // The spinner stays visible after a successful claim until the reload below
                // answers.
                ToastUtil.shwoBottomToast(getActivity(), getString(R.string.achieve_coupon_success));
                getProductCoupon();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error handler and toast need an attached activity, so they are skipped once
                // the fragment is detached; the spinner is hidden either way.
                if (isAdded()) {

                    VolleyErrorHelper.handleError(volleyError, getActivity(), getString(R.string.error_network));
                    ToastUtil.shwoBottomToast(getActivity(), getString(R.string.achieve_coupon_fail));
                }
                dissmissLoadingDialog();
            }

        });

        MyApplication.getInstance().addToRequestQueue(couponProductRequest);
    }


    /**
     * @description 获取产品优惠
     */
    private void getProductCoupon() {

        // The type is reset because a claim switched it; no page index or size is set here, so the
        // whole response is shown at once.
        mProductCouponElement.setCouponType("type_coupon_product");
        mProductCouponElement.setProductId(productId);

        GsonRequest<CouponProductModel> getCouponProductRequest = new GsonRequest<>(mProductCouponElement,
                CouponProductModel.class,
                new Response.Listener<CouponProductModel>() {
                    @Override
                    public void onResponse(CouponProductModel couponProductModel) {

                        // Hidden on every answer, including a null one.
                        dissmissLoadingDialog();
                        if (couponProductModel != null) {

                            List<CouponBaseModel> achievableModelList = couponProductModel.getType1();
                            List<CouponBaseModel> unachievableModelList = couponProductModel.getType2();

                            // Refilled in place on each non-null answer, so the adapter's list is
                            // fully replaced; a null answer leaves the current list as it was.
                            mCouponBaseModelList.clear();
                            setCouponStatus(achievableModelList, 0);
                            setCouponStatus(unachievableModelList, 1);
                            mAdapter.setList(mCouponBaseModelList);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isAdded()) {

                    VolleyErrorHelper.handleError(volleyError, getActivity(), getString(R.string.error_network));
                }
                dissmissLoadingDialog();
            }

        });
        MyApplication.getInstance().addToRequestQueue(getCouponProductRequest);
    }

    /**
     * Sets the given status on every coupon in place and appends them to mCouponBaseModelList; a
     * null or empty list adds nothing. Both callers pass claimable coupons first, so those appear
     * above the rest.
     */
    private void setCouponStatus(List<CouponBaseModel> modelList, int AchievableStatus) {

        if (modelList != null && !modelList.isEmpty()) {

            for (CouponBaseModel baseModel : modelList) {
                baseModel.setAchievableStatus(AchievableStatus);
            }
            mCouponBaseModelList.addAll(modelList);
        }
    }


    private void showLoadingDialog() {
        ViewUtil.visiable(spinKitView);
    }

    private void dissmissLoadingDialog() {
        ViewUtil.gone(spinKitView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the fragment's visible time to StatService, paired with onPause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A claim or reload still on its way is dropped with the view, so its answer does not
        // reach a fragment that has left its activity.
        MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
        // Null if onCreateView never ran, so unbind is called only when binding happened.
        if (mUnbinder != null) {

            mUnbinder.unbind();
        }
    }

}
