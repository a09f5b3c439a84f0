/*
 * Shows a food screen whose title bar carries a shopping-cart icon and a count badge, with a tab
 * strip and a pager below. When its view is created, it fetches the cart count over the network,
 * caches it and posts it as a HomeRefreshEvent. onEvent handles that event to update the badge
 * when isTrolleyRefresh holds. onResume redraws the badge from the cached count. View fields are
 * bound in onCreateView and unbound in onDestroyView, while the event subscription spans onCreate
 * to onDestroy.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.adapter.FoodFragmentPagerAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.ShoppingTrolleyActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.FoodTabView;

import de.greenrobot.event.EventBus;

@Deprecated
public class FoodFragment extends BaseFragment implements ViewPager.OnPageChangeListener, FoodTabView.OnTabChoseListener {
    private static final String TAG = "FoodFragment";
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView imgShoppingTrolley;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView tvShoppingTrolleyNum;
    /**
     * Set by ButterKnife.bind in onCreateView; it stays null if that never ran, which
     * onDestroyView checks.
     */
    private Unbinder mUnbinder;
    private FoodTabView mTabView;
    private DisableScrollViewPager mViewPager;
    private FoodFragmentPagerAdapter mPagerAdapter;
    /**
     * Describes the cart-count request. It is created once in onCreate, its user id is set again
     * before each send, and the same object is given to cancelPendingRequests when the view is
     * torn down.
     */
    private GetShoppingCartNumElement shoppingCartNumElement;


    public static FoodFragment newInstance(String text) {
        return new FoodFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatPageName("吃货界面");
        LogUtils.i(TAG, "onCreate()");
        shoppingCartNumElement = new GetShoppingCartNumElement();
        // Registered in onCreate and unregistered in onDestroy, so a view made again still gets
        // the events.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.img_shopping_trolley_action_bar_top})
    public void checkTrolley() {
        // Returns early on a fast repeat, so a double tap does not open the cart screen twice.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShoppingTrolleyActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_food, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        ViewUtil.visiable(imgShoppingTrolley);
        tvTitle.setText("吃货");
        getShoppingCartNum();
        return view;
    }


    private void loadSavedData(Bundle savedInstanceState) {


    }

    private void getShoppingCartNum() {
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                shoppingCartNumElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Posts the raw response text as the new count so subscribers such as onEvent can
                // update, then caches the same text for onResume.
                EventBus.getDefault().post(new HomeRefreshEvent(response, "type_food_trolley_refresh"));
                CacheUtils.setTrolleyNumber(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures go to VolleyErrorHelper; nothing here changes the badge or the cache on
                // error.
                VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());

            }
        }

        ));

    }

    public void onEvent(HomeRefreshEvent event) {
        // The badge can be null here because events still arrive between onDestroyView, which
        // unbinds it, and onDestroy, which unregisters.
        if (event.isTrolleyRefresh() && tvShoppingTrolleyNum != null) {
            // An empty count hides the badge and any other text shows it; for example "2" is shown
            // while "" is hidden.
            if (TextUtils.isEmpty(event.getEventData())) {
                ViewUtil.gone(tvShoppingTrolleyNum);
            } else {
                ViewUtil.visiable(tvShoppingTrolleyNum);
            }
            tvShoppingTrolleyNum.setText(event.getEventData());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void initView() {
        // Uses getView(), so this is only valid once onCreateView has returned a view.
        mTabView = (FoodTabView) getView().findViewById(R.id.id_tab_food);
        mViewPager = (DisableScrollViewPager) getView().findViewById(R.id.id_viewpager_food);
        // The adapter is built with a count of 3. Selecting a page checks the matching tab, and
        // picking a tab scrolls the pager, which keeps the two in step.
        mPagerAdapter = new FoodFragmentPagerAdapter(getChildFragmentManager(), 3);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mTabView.setOnTabChoseListener(this);
    }

    @Override
    public void showView(int state) {

    }

    @Override
    public void resetView() {

    }

    private void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvShoppingTrolleyNum != null) {
            // The badge is hidden when the cached count is empty or "0", and shown otherwise; for
            // example "5" shows it and "0" hides it. The text is set either way.
            if (!TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) && !CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.visiable(tvShoppingTrolleyNum);
            } else {
                ViewUtil.gone(tvShoppingTrolleyNum);
            }
            tvShoppingTrolleyNum.setText(CacheUtils.getTrolleyNumber());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy()");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i(TAG, "onDestroyView()");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Passes the same element object used for the cart-count request, asking for any of its
        // pending requests to be cancelled once the view is gone.
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offSetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.i(TAG, "onPageSelected..." + position);
        // Keeps the checked tab in line with the page now shown.
        mTabView.setChecked(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void OnTabChose(int position) {
        LogUtils.i(TAG, "OnTabChose..." + position);
        // Smooth-scrolls to the chosen page, and onPageSelected then checks the same tab.
        mViewPager.setCurrentItem(position, true);
    }
}
