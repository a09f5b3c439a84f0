/*
 * A bottom dialog lets the user pick one specification of a product and a purchase quantity, then
 * reports the choice through EventBus. onViewCreated reads the product detail and starting values
 * from the arguments. initView then fills the spec tags, price, unit and image, and initEvent
 * attaches the listeners. The quantity field, the +/- buttons and the tag check listener all share
 * buyNumber and lowestNum, which keep the quantity at or above the current minimum. Confirm posts
 * a HomeRefreshEvent carrying selectSpecPosition and buyNumber.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.baidu.mobstat.StatService;
import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.data.ProductModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.taggroup.TagGroup;
import com.evritor.upload.UploadAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectSpecFragmentLowAPI extends DialogFragment {

    /**
     * Argument keys read in onViewCreated; a key that is absent leaves the matching field at its
     * default.
     */
    public static final String KEY_PRODUCT_DETAIL = "key_product_detail";
    public static final String KEY_SELECT_SPEC_POSITION = "key_select_spec_position";
    public static final String KEY_IS_BUY_PRODUCT = "key_is_buy_product";
    public static final String KEY_BUY_NUMBER = "key_buy_number";
    public static final String KEY_LOWEST_NUMBER = "key_lowest_number";
    public static final String KEY_IS_IN_FOOD_DETAIL = "key_is_in_food_detail";

    public static final String TAG = SelectSpecFragmentLowAPI.class.getSimpleName();
    @BindView(R.id.tv_food_name)
    TextView tvFoodName;
    @BindView(R.id.tv_food_price)
    TextView tvFoodPrice;
    @BindView(R.id.tv_food_unit)
    TextView tvFoodUnit;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tag_group_food_spec)
    TagGroup tagGroupFoodSpec;
    @BindView(R.id.btn_delete_product)
    Button btnDelete;
    @BindView(R.id.et_food_num)
    EditText etFoodNum;
    @BindView(R.id.btn_add_product)
    Button btnAdd;
    @BindView(R.id.iv_product)
    RoundedImageView ivProduct;
    private Unbinder mUnbinder;
    /**
     * Taken from the product detail; when null or empty, no tags are built and resetFoodInfo shows
     * product-level price, unit and image instead.
     */
    private List<ProductSpecificationModel> specificationModelList;
    /**
     * Set by setDefaultTags and by the tag check listener; resetFoodInfo reads it only when
     * specificationModelList is non-empty.
     */
    private ProductSpecificationModel selectSpec;
    /**
     * Index into specificationModelList; it must be a valid index whenever that list is non-empty,
     * because setDefaultTags reads it without a bounds check.
     */
    private int selectSpecPosition = 0;
    /**
     * Quantity posted on confirm. The delete button and the text watcher keep it at or above
     * lowestNum; the starting value from the arguments is used as given.
     */
    private int buyNumber = 1;
    private ProductDetailModel productDetailModel;
    private ProductModel productInfo;
    /**
     * Minimum quantity; replaced by the spec's own lowest number whenever a tag is checked.
     */
    private int lowestNum = 1;
    /**
     * Chooses which event type string the confirm button posts.
     */
    private boolean isInDetailActivity = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_select_spec_dialog_appcompat);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_spec, container, false);
        // Kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // KEY_PRODUCT_DETAIL is effectively required, because resetFoodInfo dereferences
        // productDetailModel and productInfo without a null check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_PRODUCT_DETAIL)) {
                productDetailModel = (ProductDetailModel) bundle.getSerializable(KEY_PRODUCT_DETAIL);
                specificationModelList = productDetailModel.getSpec();
                productInfo=productDetailModel.getProduct();
            }
            if (bundle.containsKey(KEY_SELECT_SPEC_POSITION))
                selectSpecPosition = bundle.getInt(KEY_SELECT_SPEC_POSITION, 0);
            if (bundle.containsKey(KEY_BUY_NUMBER)) {
                buyNumber = bundle.getInt(KEY_BUY_NUMBER, 1);
            }
            if (bundle.containsKey(KEY_LOWEST_NUMBER))
                lowestNum = bundle.getInt(KEY_LOWEST_NUMBER, 1);
            if (bundle.containsKey(KEY_IS_IN_FOOD_DETAIL)) {
                isInDetailActivity = bundle.getBoolean(KEY_IS_IN_FOOD_DETAIL, true);
            }
        }
        // initView fills the views before initEvent adds the text watcher, so the first setText in
        // resetFoodInfo is not seen by the watcher; initEvent later sets the same text again with
        // the watcher attached.
        initView();
        initEvent();
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        setDefaultTags(specificationModelList, selectSpecPosition);
        resetFoodInfo();
    }

    /**
     * 设置规格默认显示选定商品规格
     *
     * @param specificationModelList 规格集合
     * @param defaultPosition        选定的规格position
     */
    private void setDefaultTags(List<ProductSpecificationModel> specificationModelList, int defaultPosition) {
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            // Tags are built in list order, so a tag index equals a list index; the check listener
            // relies on this when it calls get(position).
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < specificationModelList.size(); i++) {
                tags.add(specificationModelList.get(i).getSpecName());
            }
            tagGroupFoodSpec.setTags(tags);
            // Checks the default tag and caches the matching spec; an out-of-range position makes
            // both lookups throw.
            tagGroupFoodSpec.getTagAt(defaultPosition).setChecked(true);
            selectSpec = specificationModelList.get(defaultPosition);
        }
    }

    /**
     * 重置商品购买信息，如：购买数量，规格价格，单位，图片
     */
    private void resetFoodInfo() {
        // When reached from the check listener, buyNumber has just been reset to the new spec's
        // minimum, and this setText runs it through the watcher.
        etFoodNum.setText("" + buyNumber);
        tvFoodName.setText(productDetailModel.getProduct().getProductName());
        if(specificationModelList!=null&&!specificationModelList.isEmpty()) {
            // For business type "2" the price description text is shown instead of the numeric
            // price; the same rule applies in the no-spec branch.
            if ("2".equals(productInfo.getBusinessType())) {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPriceDesc());
            } else
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());

            if (TextUtils.isEmpty(selectSpec.getUnit()))
                ViewUtil.invisible(tvFoodUnit);
            else {
                tvFoodUnit.setText("/" + selectSpec.getUnit());
                ViewUtil.visiable(tvFoodUnit);
            }
            // Only the first entry from splitImage is loaded. An empty string or an empty split
            // result loads "" so that Glide shows the placeholder.
            String images = selectSpec.getProductImage();
            if(!TextUtils.isEmpty(images)) {
                String[] productImage = UploadAdapter.splitImage(images);
                if(productImage.length >=1){
                    GlideUtil.loadPic(this, productImage[0], ivProduct, R.drawable.pic_smallpicplaceholder,true);
                }else {
                    GlideUtil.loadPic(this,"",ivProduct, R.drawable.pic_smallpicplaceholder,true);
                }
            }else {
                GlideUtil.loadPic(this,"",ivProduct, R.drawable.pic_smallpicplaceholder,true);
            }
        }else{
            // No specs to choose from, so the product's own price, unit and image are shown.
            if ("2".equals(productInfo.getBusinessType())) {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPriceDesc());
            } else
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());

            if (TextUtils.isEmpty(productInfo.getUnit()))
                ViewUtil.invisible(tvFoodUnit);
            else {
                tvFoodUnit.setText("/" + productInfo.getUnit());
                ViewUtil.visiable(tvFoodUnit);
            }
            String images = productInfo.getProductImage();
            if(!TextUtils.isEmpty(images)) {
                String[] productImage = UploadAdapter.splitImage(images);
                if(productImage.length >=1){
                    GlideUtil.loadPic(this, productImage[0], ivProduct, R.drawable.pic_smallpicplaceholder,true);
                }else {
                    GlideUtil.loadPic(this,"",ivProduct, R.drawable.pic_smallpicplaceholder,true);
                }
            }else {
                GlideUtil.loadPic(this,"",ivProduct, R.drawable.pic_smallpicplaceholder,true);
            }
        }
    }

    /**
     * 初始化交互事件
     */
    private void initEvent() {
        etFoodNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sets buyNumber to the minimum without changing the text; the
                // focus listener refills the text later.
                if (TextUtils.isEmpty(s.toString())) {
                    buyNumber = lowestNum;
                } else {
                    // A single digit below the minimum is replaced by the minimum. For example,
                    // with lowestNum 3, typing "1" becomes "3". Editing s here re-enters
                    // afterTextChanged, and that second pass accepts the value.
                    if (s.length() == 1) {
                        if (Integer.parseInt(s.toString()) < lowestNum) {
                            s.replace(0, 1, "" + lowestNum);
                        }
                    } else if (s.length() > 1 && s.toString().startsWith("0")) {
                        s.delete(0, 1);
                    }
                    // If parsing fails, for example on a value too large for an int, inputNumber
                    // stays at lowestNum and buyNumber falls back to the minimum while the text is
                    // left as typed.
                    int inputNumber = lowestNum;
                    try {
                        inputNumber = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Values below the minimum that were not fixed above, e.g. "12" with lowestNum
                    // 20, leave buyNumber at its last accepted value.
                    if (inputNumber >= lowestNum) {
                        buyNumber = inputNumber;
                    }
                }
            }
        });

        etFoodNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving an empty field writes the minimum back, and the watcher then accepts it.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(etFoodNum.getText().toString())&&etFoodNum != null) {
                        etFoodNum.setText("" + lowestNum);
                    }
                } else {
                    // Puts the cursor after the last character.
                    if (!TextUtils.isEmpty(etFoodNum.getText().toString()))
                        etFoodNum.setSelection(etFoodNum.getText().length());
                }
            }
        });

        // Sets the starting quantity now that the watcher is attached, so it passes through the
        // same checks as typed input.
        etFoodNum.setText("" + buyNumber);
        tagGroupFoodSpec.setCheckListener(new TagGroup.CheckListener() {
            @Override
            public void check(int position) {
                // Switching spec resets the quantity to that spec's minimum, then redraws price,
                // unit, image and quantity.
                selectSpec = specificationModelList.get(position);
                selectSpecPosition = position;
                lowestNum = selectSpec.getLowestNum();
                buyNumber = lowestNum;
                resetFoodInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService page tracking; each onResume call is paired with the onPause call below.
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
        // unbind throws if called twice, so it runs only when bind has produced an Unbinder.
        if (mUnbinder != null)
            mUnbinder.unbind();

    }

    @OnClick({R.id.btn_confirm, R.id.btn_delete_product, R.id.btn_add_product, R.id.btn_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Clearing focus first lets the focus listener refill an empty field before the
                // event reads buyNumber.
                etFoodNum.clearFocus();
                dismiss();
                // Posted after dismiss. The event carries the chosen spec index and quantity, and
                // its type string tells a detail screen apart from a web detail screen.
                if (isInDetailActivity)
                    EventBus.getDefault().post(new HomeRefreshEvent("type_operate_product_in_detail", selectSpecPosition, buyNumber));
                else
                    EventBus.getDefault().post(new HomeRefreshEvent("type_operate_product_in_web_detail", selectSpecPosition, buyNumber));
                break;
            case R.id.btn_delete_product:
                // Decrement stops at the minimum; for example, with lowestNum 2 and buyNumber 2,
                // the press does nothing.
                if (buyNumber > lowestNum) {
                    buyNumber--;
                    etFoodNum.setText("" + buyNumber);
                    // Moves the cursor to the end of the new text.
                    etFoodNum.setSelection(etFoodNum.getText().length());
                }
                break;
            case R.id.btn_add_product:
                // No upper bound is applied here; the new text still passes through the watcher.
                buyNumber++;
                etFoodNum.setText("" + buyNumber);
                etFoodNum.setSelection(etFoodNum.getText().length());
                break;
            case R.id.btn_dismiss:
                etFoodNum.clearFocus();
                dismiss();
                break;
        }
    }
}
