/*
 * Shows one product from the intent. getProductDetail loads its details, and until they arrive the
 * spec, coupon and cart buttons do nothing. The spec choice is an index into the product's spec
 * list; it is sent to a spec dialog, and the dialog reports back through a HomeRefreshEvent on the
 * EventBus, handled in onEvent. That handler updates the spec, and when isAddToTrolley says the
 * dialog came from the cart button, it also sends the add-to-cart request. Registration happens in
 * onCreate and unregistration in onDestroy, which also cancels both requests.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.download.GetProductDetailElement;
import com.evritor.community.download.ShoppingCartElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.flipboard.bottomsheet.BottomSheetLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 商品详情: the dish (key_food_detail) with its price; 选择规格 picks a spec (SelectSpecFragment),
 * 领取优惠 shows its coupons in a bottom sheet (ProductCouponFragment) and 加入购物车 picks spec
 * and number (SelectSpecFragmentLowAPI) and puts them into the cart.
 */
public class FoodDetailsActivity extends BaseSwipBackAppCompatActivity implements View.OnClickListener {

    /**
     * This can be null if the intent has no product; the detail request is then sent with a null
     * id.
     */
    private CompanyProductModel productModel;
    /**
     * This stays null until the detail request succeeds, and the click guard in onClick depends on
     * that.
     */
    private ProductDetailModel productDetailModel;
    private GetProductDetailElement productDetailElement;
    private ShoppingCartElement shoppingCartElement;
    private LoadStateView loadStateView;
    private BottomSheetLayout bottomSheetLayout;
    private TextView tvPrice;
    private TextView tvSpec;
    /**
     * This index into the spec list starts at the first spec and is changed only by the spec
     * dialog through onEvent.
     */
    private int selectSpecPosition = 0;
    // set when the spec dialog was opened by 加入购物车, so its confirm adds to the cart
    private boolean isAddToTrolley;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_details);
        productModel = (CompanyProductModel) getIntent().getSerializableExtra("key_food_detail");
        productDetailElement = new GetProductDetailElement();
        shoppingCartElement = new ShoppingCartElement();
        loadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottom_sheet_food_details);
        tvPrice = (TextView) findViewById(R.id.tv_price_food_details);
        tvSpec = (TextView) findViewById(R.id.tv_spec_food_details);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_food_details);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(this);
        loadStateView.setOnClickListener(this);
        tvSpec.setOnClickListener(this);
        findViewById(R.id.btn_coupon_food_details).setOnClickListener(this);
        findViewById(R.id.btn_add_to_shopping_trolley).setOnClickListener(this);
        // Registration is needed to receive HomeRefreshEvent from the spec dialogs; onDestroy
        // removes it again.
        EventBus.getDefault().register(this);
        getProductDetail();
    }

    private void getProductDetail() {
        loadStateView.loading();
        productDetailElement.setProductId(productModel == null ? null : productModel.getId());
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(productDetailElement, ProductDetailModel.class,
                new Response.Listener<ProductDetailModel>() {
                    @Override
                    public void onResponse(ProductDetailModel model) {
                        // A response without a product counts as a failure, since every price and
                        // name below is read from it.
                        if (model == null || model.getProduct() == null) {
                            loadStateView.loadDataFail();
                            return;
                        }
                        productDetailModel = model;
                        ViewUtil.gone(loadStateView);
                        ((TextView) findViewById(R.id.tv_name_food_details)).setText(model.getProduct().getProductName());
                        showSpec();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, FoodDetailsActivity.this);
                loadStateView.loadDataFail();
            }
        }));
    }

    /**
     * The chosen spec's name and price, or the product's price when it has no specs.
     */
    private void showSpec() {
        ProductSpecificationModel spec = getSelectSpec();
        String price = spec == null ? productDetailModel.getProduct().getPrice() : spec.getPrice();
        // For business type "2" the price descriptions are shown instead of plain prices. Example:
        // when a chosen spec has a price of 12 and a description of 12/kg, the text becomes the
        // currency sign followed by 12/kg.
        if ("2".equals(productDetailModel.getProduct().getBusinessType())) {
            price = spec == null ? productDetailModel.getProduct().getPriceDesc() : spec.getPriceDesc();
        }
        tvPrice.setText(getString(R.string.money_unit_rmb) + price);
        tvSpec.setText(spec == null ? getString(R.string.btn_select_spec) : spec.getSpecName());
    }

    private ProductSpecificationModel getSelectSpec() {
        List<ProductSpecificationModel> specs = productDetailModel.getSpec();
        if (specs == null || specs.isEmpty()) {
            return null;
        }
        // The saved index is used without a bounds check, so it must stay inside the current spec
        // list.
        return specs.get(selectSpecPosition);
    }

    private int getLowestNum() {
        ProductSpecificationModel spec = getSelectSpec();
        // The minimum purchase comes from the chosen spec, or from the product when it has no
        // specs.
        return spec == null ? productDetailModel.getProduct().getLowestNum() : spec.getLowestNum();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_action_bar_top) {
            finish();
            return;
        }
        if (v.getId() == R.id.layout_loading_status) {
            if (!loadStateView.isLoading()) {
                getProductDetail();
            }
            return;
        }
        // Before the details load, and on fast double taps, the spec, coupon and cart buttons do
        // nothing.
        if (productDetailModel == null || Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_spec_food_details:
                isAddToTrolley = false;
                // SelectSpecFragment can be passed where a SelectSpecFragmentLowAPI is expected
                // because it extends that type; the false flag means its confirm only changes the
                // spec.
                showSelectSpec(new SelectSpecFragment());
                break;
            case R.id.btn_add_to_shopping_trolley:
                isAddToTrolley = true;
                showSelectSpec(new SelectSpecFragmentLowAPI());
                break;
            case R.id.btn_coupon_food_details:
                ProductCouponFragment couponFragment = new ProductCouponFragment();
                Bundle args = new Bundle();
                // A product without coupons still opens the sheet, just without the coupon model
                // argument; the product id is always passed.
                if (productDetailModel.getCoupon() != null) {
                    args.putSerializable(ProductCouponFragment.KEY_COUPON_PRODUCT_MODEL, productDetailModel.getCoupon());
                }
                args.putString("key_product_id_to_coupon", productDetailModel.getProduct().getId());
                couponFragment.setArguments(args);
                couponFragment.show(getSupportFragmentManager(), R.id.bottom_sheet_food_details);
                break;
            default:
                break;
        }
    }

    private void showSelectSpec(SelectSpecFragmentLowAPI fragment) {
        Bundle args = new Bundle();
        args.putSerializable(SelectSpecFragmentLowAPI.KEY_PRODUCT_DETAIL, productDetailModel);
        args.putInt(SelectSpecFragmentLowAPI.KEY_SELECT_SPEC_POSITION, selectSpecPosition);
        // Both the starting count and the minimum are set to the spec's lowest number, so the
        // dialog opens at the minimum purchase.
        args.putInt(SelectSpecFragmentLowAPI.KEY_BUY_NUMBER, getLowestNum());
        args.putInt(SelectSpecFragmentLowAPI.KEY_LOWEST_NUMBER, getLowestNum());
        args.putBoolean(SelectSpecFragmentLowAPI.KEY_IS_IN_FOOD_DETAIL, true);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), SelectSpecFragmentLowAPI.TAG);
    }

    public void onEvent(HomeRefreshEvent event) {
        // A confirm from the dialog always updates the spec shown, and it adds to the cart only
        // when the dialog came from the cart button.
        if (event.isOperateProductInDetail()) {
            selectSpecPosition = event.getSpecPosition();
            showSpec();
            if (isAddToTrolley) {
                addToTrolley(event.getBuyNumber());
            }
        } else if (event.isDismissFragmentInDetail()) {
            // The dismiss event closes the bottom sheet, such as the one holding the coupons.
            bottomSheetLayout.dismissSheet();
        }
    }

    /**
     * 加入购物车; the answer is the cart's new count, passed on to the food tab's badge.
     */
    private void addToTrolley(int number) {
        showLoadingDialog();
        ProductSpecificationModel spec = getSelectSpec();
        // A product without specs is added with a null spec id.
        shoppingCartElement.setAdd(productDetailModel.getProduct().getId(), spec == null ? null : spec.getId(), number);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(FoodDetailsActivity.this, R.string.add_shopping_trolley_success);
                // The response body is stored as the cart count and posted with the
                // trolley-refresh type, so the food tab's badge can show the new value.
                CacheUtils.setTrolleyNumber(s);
                EventBus.getDefault().post(new HomeRefreshEvent(s, "type_food_trolley_refresh"));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, FoodDetailsActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistration pairs with the registration in onCreate, so no events reach the screen
        // after it is gone.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(productDetailElement);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartElement);
    }
}
