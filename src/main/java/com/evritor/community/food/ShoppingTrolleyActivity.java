/*
 * Loads the user's cart with one Volley request and lists each item as a text row. LoadStateView
 * is shown while loading, when the cart is empty and when the request fails. shoppingCartElement
 * describes the request and is also what onDestroy cancels by, so it is made once in onCreate
 * before the first load. A tap on the state view starts the load again unless one is already
 * running.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ShoppingCartModel;
import com.evritor.community.download.ShoppingCartElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 购物车: a line per item in the user's cart (name, spec, price and count).
 */
public class ShoppingTrolleyActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Made once and reused by every load and by the cancel in onDestroy.
     */
    private ShoppingCartElement shoppingCartElement;
    private LoadStateView loadStateView;
    private LinearLayout llItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_trolley);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_shopping_trolley);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        llItems = (LinearLayout) findViewById(R.id.ll_items_shopping_trolley);
        // Tapping the empty or failed state retries; isLoading keeps a tap during a load from
        // queueing a second request.
        loadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadStateView.isLoading()) {
                    getShoppingCart();
                }
            }
        });
        shoppingCartElement = new ShoppingCartElement();
        getShoppingCart();
    }

    private void getShoppingCart() {
        // Put into its loading state first; the callbacks below switch it to empty, failed or
        // hidden.
        loadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The TypeToken keeps the element type, which Gson could not get from a plain List
                // class.
                List<ShoppingCartModel> list = new Gson().fromJson(s, new TypeToken<List<ShoppingCartModel>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    loadStateView.loadEmpty(getString(R.string.load_state_empty_shopping_trolley));
                    return;
                }
                ViewUtil.gone(loadStateView);
                // Cleared first so a reload replaces the rows instead of adding a second set.
                llItems.removeAllViews();
                for (ShoppingCartModel item : list) {
                    TextView tvItem = (TextView) LayoutInflater.from(ShoppingTrolleyActivity.this)
                            .inflate(R.layout.layout_item_company_product, llItems, false);
                    // A null spec name is passed as an empty string, so the line shows nothing
                    // there rather than the word null.
                    tvItem.setText(getString(R.string.label_shopping_trolley_item, item.getProductName(),
                            item.getSpecName() == null ? "" : item.getSpecName(), item.getPrice(), item.getCount()));
                    llItems.addView(tvItem);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // VolleyErrorHelper reports the error; the failed state then offers a retry by
                // tap.
                VolleyErrorHelper.handleError(volleyError, ShoppingTrolleyActivity.this);
                loadStateView.loadDataFail();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the requests queued with shoppingCartElement as their tag.
        MyApplication.getInstance().cancelPendingRequests(shoppingCartElement);
    }
}
