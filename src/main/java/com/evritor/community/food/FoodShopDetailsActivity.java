/*
 * Shows one company passed in the "key_food_company_info" extra: its name as the title, its
 * address, and one inflated row per dish. Tapping a row starts FoodDetailsActivity with that dish,
 * the same company and the "key_food_type" string this screen received. If the company or its
 * product list is missing, the screen stops filling in at that point.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.utils.Utils;

/**
 * 商家详情: the company (key_food_company_info) and its dishes; a dish opens FoodDetailsActivity.
 */
public class FoodShopDetailsActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_shop_details);
        final FoodCompanyModel companyModel = (FoodCompanyModel) getIntent().getSerializableExtra("key_food_company_info");
        final String foodType = getIntent().getStringExtra("key_food_type");
        // The back button is wired before the null check, so it still closes the screen when no
        // company was passed.
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (companyModel == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(companyModel.getCompanyName());
        ((TextView) findViewById(R.id.tv_address_food_shop)).setText(companyModel.getAddress());
        LinearLayout llProducts = (LinearLayout) findViewById(R.id.ll_products_food_shop);
        // Title and address are already set by now; with no products the list just stays empty.
        if (companyModel.getProducts() == null) {
            return;
        }
        for (final CompanyProductModel product : companyModel.getProducts()) {
            // Inflated with attachToRoot false, so the row takes its layout params from llProducts
            // but is only added below, once its text and listener are set.
            TextView tvProduct = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_item_company_product, llProducts, false);
            // E.g. a dish named A priced 12 reads A, two spaces, the money unit string, then 12.
            tvProduct.setText(product.getProductName() + "  " + getString(R.string.money_unit_rmb) + product.getPrice());
            tvProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that Utils.isFastDoubleClick flags as a quick repeat opens nothing.
                    if (!Utils.isFastDoubleClick()) {
                        Intent intent = new Intent(FoodShopDetailsActivity.this, FoodDetailsActivity.class);
                        intent.putExtra("key_food_detail", product);
                        intent.putExtra("key_food_company_info", companyModel);
                        intent.putExtra("key_food_type", foodType);
                        startActivity(intent);
                    }
                }
            });
            llProducts.addView(tvProduct);
        }
    }
}
