/*
 * Shows the user's bound cards as rows added to a linear layout, loaded through a Volley request
 * whose JSON response is parsed with Gson. The load state view shows while loading, on failure and
 * when there are no cards, and tapping it retries when no load is running. A row's unbind action
 * and the bind-new-card button both start another screen for a result, and a result code of 1
 * reloads the list. onDestroy passes the same request element to cancelPendingRequests.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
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
import com.evritor.community.data.CardTypeThreeBean;
import com.evritor.community.download.GetMyCardListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;

import java.util.List;

/**
 * 我的卡包: the cards the user has bound; unbinding one opens BindOneCardActivity with it, and
 * "绑定新卡" opens the bindable cards. A card bound or unbound there reloads the list.
 */
public class MyCardListActivity extends BaseSwipBackAppCompatActivity {

    /**
     * One request code serves both the bind and unbind screens; either one returning result 1
     * reloads.
     */
    private static final int REQUEST_CARD = 1;

    private LoadStateView mLoadStateView;
    private LinearLayout mLlCardList;
    /**
     * Built once in onCreate and reused for every load and for the cancel in onDestroy.
     */
    private GetMyCardListElement mGetMyCardListElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_list);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_my_card);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mLlCardList = (LinearLayout) findViewById(R.id.ll_my_card_list);
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a load is running, so repeated taps do not queue duplicate
                // requests.
                if (!mLoadStateView.isLoading()) {
                    getMyCardList();
                }
            }
        });
        findViewById(R.id.btn_bind_new_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyCardListActivity.this, BindMoreCardActivity.class), REQUEST_CARD);
            }
        });
        // Must exist before getMyCardList, which passes it to the request.
        mGetMyCardListElement = new GetMyCardListElement();
        getMyCardList();
    }

    private void getMyCardList() {
        // Shown in the loading state before each request, including reloads after returning from
        // another screen.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetMyCardListElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        CardTypeThreeBean bean = new Gson().fromJson(response, CardTypeThreeBean.class);
                        // A null result from Gson (e.g. for an empty response body) or a missing
                        // card list counts as no cards.
                        List<CardTypeThreeBean.UserCardBean> list = bean == null ? null : bean.getUserCardList();
                        // Old rows are cleared before the empty check, so a reload that finds no
                        // cards also drops rows from an earlier load.
                        mLlCardList.removeAllViews();
                        if (list == null || list.isEmpty()) {
                            mLoadStateView.loadEmptyCard();
                            return;
                        }
                        // Hidden only when there is at least one card; in the empty case it stays,
                        // showing the empty state.
                        ViewUtil.gone(mLoadStateView);
                        for (CardTypeThreeBean.UserCardBean card : list) {
                            addCard(card);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Existing rows are not removed on failure; the state view shows the failure, and
                // tapping it retries.
                mLoadStateView.loadDataFail();
                // Uses the helper's no-toast variant, leaving the state view as the visible
                // feedback.
                VolleyErrorHelper.handleErrorWithoutToast(error, MyCardListActivity.this);
            }
        }));
    }

    private void addCard(final CardTypeThreeBean.UserCardBean card) {
        // Inflated against the list so its layout params fit, but not attached until addView
        // below.
        View row = LayoutInflater.from(this).inflate(R.layout.layout_list_item_my_card, mLlCardList, false);
        ((TextView) row.findViewById(R.id.tv_name_my_card)).setText(card.getShortName());
        ((TextView) row.findViewById(R.id.tv_phone_my_card)).setText(card.getPhone());
        row.findViewById(R.id.tv_unbind_my_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardListActivity.this, BindOneCardActivity.class);
                intent.putExtra("key_code_bind_type", "unbind");
                // Passing the card as an extra requires its type to be Serializable or Parcelable;
                // the other screen reads the mode and card by these keys.
                intent.putExtra("key_code_card_bean_three", card);
                startActivityForResult(intent, REQUEST_CARD);
            }
        });
        mLlCardList.addView(row);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads; a cancelled result (0) or RESULT_OK (-1) leaves the list as
        // it is.
        if (requestCode == REQUEST_CARD && resultCode == 1) {
            getMyCardList();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super, so requests tied to this element are cancelled before the screen is
        // torn down.
        MyApplication.getInstance().cancelPendingRequests(mGetMyCardListElement);
        super.onDestroy();
    }
}
