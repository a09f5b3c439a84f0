/*
 * Shows one coupon's details. The data comes either from a ProductCouponPersonalBaseModel passed
 * in the intent or, when none is passed, from a Volley request keyed by the push-id extra.
 * onCreate reads the extras and fills the views at once if a model came in. Otherwise it starts a
 * request, or shows the failed state when there is no id. The LoadStateView also works as a retry
 * button. Both the passed-in model and a successful response go through fillViewWithData, which
 * hides the load state and shows the coupon container.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.ProductCouponPersonalBaseModel;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

/**
 * Description:优惠券详情页面
 *
 */
public class CouponDetailActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    LinearLayout mLayoutUiContainer;
    @BindView(R.id.iv_company_logo)
    ImageView mIvCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_deductible_amount_coupon)
    TextView mTvDeductibleAmountCoupon;
    @BindView(R.id.tv_money_unit)
    TextView mTvMoneyUnit;
    @BindView(R.id.tv_discount_unit)
    TextView mTvDiscountUnit;
    @BindView(R.id.tv_type_discount)
    TextView mTvTypeDiscount;
    @BindView(R.id.tv_card_code)
    TextView mTvCardCode;
    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_use_limit)
    TextView mTvUseLimit;
    @BindView(R.id.tv_effective_time)
    TextView mTvEffectiveTime;
    @BindView(R.id.tv_product_limit)
    TextView mTvProductLimit;
    private Intent getIntent;
    /**
     * 优惠券的model
     */
    private ProductCouponPersonalBaseModel mCouponPersonalBaseModel;
    /**
     * Created in onCreate only when a fetch is needed, so it stays null whenever the model came
     * from the intent or no id was given.
     */
    private GetCouponElement mCouponElement;
    /**
     * push传进来的id
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        //需要从网络获取数据
        if (mCouponPersonalBaseModel == null) {
            // With neither a model nor an id there is nothing to show, so the failed state appears
            // at once. With an id, the element is created first because getCouponDetail uses it.
            if(TextUtils.isEmpty(id)){
                mLayoutLoadingStatus.loadDataFail();
            }else{
                mCouponElement = new GetCouponElement("type_coupon_get_detail");
                getCouponDetail();
            }

        }
    }

    private void initData() {
        getIntent = getIntent();
        // If the model extra is present, onCreate starts no fetch even when an id was also passed.
        if (getIntent.hasExtra("key_coupon_model_to_detail")) {
            mCouponPersonalBaseModel = (ProductCouponPersonalBaseModel) getIntent.getSerializableExtra("key_coupon_model_to_detail");
        }
        if(getIntent.hasExtra("key_coupon_detail_push_id")){
            id = getIntent.getStringExtra("key_coupon_detail_push_id");
        }

    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_coupon_detail));
        if (mCouponPersonalBaseModel != null) {
            fillViewWithData(mCouponPersonalBaseModel);
        }
    }

    private void initEvent() {
    }

    @OnClick({R.id.img_back_action_bar_top,R.id.layout_loading_status})
    public void onClick(View view) {
        // The binding routes both the back image and the load-state view here, and the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Without a push id there is nothing to load again, and mCouponElement was never
                // created.
                if(!mLayoutLoadingStatus.isLoading() && !TextUtils.isEmpty(id)) {
                    // The isLoading check stops taps during a fetch from queueing a second
                    // request.
                    getCouponDetail();
                }
                break;
        }
    }

    /**
     * 获取优惠券详情
     */
    private void getCouponDetail() {
        // The load-state view enters loading mode before the request is queued. The id is set on
        // the element on every call, so a retry reuses the same element.
        mLayoutLoadingStatus.loading();
        mCouponElement.setId(id);
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mCouponElement, ProductCouponPersonalBaseModel.class, new Response.Listener<ProductCouponPersonalBaseModel>() {
            @Override
            public void onResponse(ProductCouponPersonalBaseModel couponPersonalBaseModel) {
                if(couponPersonalBaseModel==null){
                    mLayoutLoadingStatus.loadDataFail();
                }else {
                    mCouponPersonalBaseModel = couponPersonalBaseModel;
                    fillViewWithData(mCouponPersonalBaseModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mLayoutLoadingStatus.loadDataFail();
                VolleyErrorHelper.handleError(volleyError, CouponDetailActivity.this);
            }
        }));
    }

    /**
     * 处理返回来的数据
     *
     * @param model
     */
    private void fillViewWithData(ProductCouponPersonalBaseModel model) {
        ViewUtil.gone(mLayoutLoadingStatus);
        ViewUtil.visiable(mLayoutUiContainer);
        mLayoutUiContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        CouponBaseModel couponBaseModel = model.getCourtesyCardBean();
        // If the model has no card bean, the text views keep their layout defaults and only the
        // card code is set.
        if(couponBaseModel!=null){
            GlideUtil.loadPic(this, couponBaseModel.getImgUrl(), mIvCompanyLogo, R.drawable.pic_smallpicplaceholder);
            mTvCompanyName.setText(couponBaseModel.getTitle());
            mTvDeductibleAmountCoupon.setText(couponBaseModel.getDeductibleAmount());
            mTvCouponName.setText(couponBaseModel.getTitle());
            mTvUseLimit.setText(couponBaseModel.getPurchaseAmountString());
            mTvEffectiveTime.setText(String.format(getString(R.string.tv_effective_date_coupon_detail), couponBaseModel.getEffectiveTime(), couponBaseModel.getIneffectiveTime()));
            mTvProductLimit.setText(couponBaseModel.getDescribeContent());
            // A discount coupon shows the discount unit and type label and hides the money unit.
            // Any other coupon shows only the money unit, so exactly one unit label is visible.
            if (couponBaseModel.isDiscountCoupon()) {
                ViewUtil.gone(mTvMoneyUnit);
                ViewUtil.visiable(mTvDiscountUnit);
                ViewUtil.visiable(mTvTypeDiscount);
            } else {
                ViewUtil.visiable(mTvMoneyUnit);
                ViewUtil.gone(mTvDiscountUnit);
                ViewUtil.gone(mTvTypeDiscount);
            }
        }
        // The code is read from the field, not the parameter. Both callers pass that same field,
        // so the two agree.
        mTvCardCode.setText(mCouponPersonalBaseModel.getCourtesyCardCode());
    }
}
