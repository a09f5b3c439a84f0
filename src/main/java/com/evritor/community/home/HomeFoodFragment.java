/*
 * Shows the food section of the home screen: a tab strip with one page per business category
 * fetched for the current project, plus a shopping-cart badge in the action bar. onCreateView
 * binds the views, registers on the default EventBus and starts two network requests. The cart
 * count comes back as a HomeRefreshEvent that this fragment also receives. The category list is
 * parsed, cached in FoodCache and turned into a pager adapter on a background task. onResume
 * refetches categories when the project id has changed, and onDestroyView unbinds, unregisters and
 * cancels both requests.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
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
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.FoodBusinessModel;
import com.evritor.community.download.GetBusByProjectElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.FoodCache;
import com.evritor.community.food.FoodMainFragment;
import com.evritor.community.food.ShoppingTrolleyActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class HomeFoodFragment extends BaseFragment {
    /**
     * Also the key passed to PreferencesUtils for the last project id this fragment saw.
     */
    private final String TAG = "HomeFoodFragment";
    private Unbinder mUnbinder;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView imgShoppingTrolley;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView tvShoppingTrolleyNum;
    @BindView(R.id.viewpager_disable_scroll)
    DisableScrollViewPager viewpager;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvtitle;
    //店铺类别是否已加载成功
    private boolean getBusinessSuccess = false;
    private GetShoppingCartNumElement shoppingCartNumElement;//购物车数量
    private GetBusByProjectElement busByProjectElement;//根据项目id获取店铺类别

    /**
     * Reused for every category response parse.
     */
    private Gson mGson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request elements are created once and reused, so onDestroyView can cancel pending
        // requests through these same objects.
        shoppingCartNumElement = new GetShoppingCartNumElement();
        busByProjectElement = new GetBusByProjectElement();
        mGson = new Gson();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containView = inflater.inflate(R.layout.fragment_home_food, container, false);
        // Binding must come before initView and the requests, because they dereference the bound
        // views; mUnbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, containView);
        // Registered once per view, matching the unregister in onDestroyView. The cart request
        // below posts an event that this fragment handles itself.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        getShoppingCartNum();
        // Calls mLoadStateView.loading() right away, so mLoadStateView must already be bound.
        getBusByProjectId();
        return containView;
    }

    private void initView() {
        // Keeps two pages on each side of the current one alive, so nearby category fragments are
        // not rebuilt when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);

        // Title shown only until the categories load; onPostExecute hides it.
        tvtitle.setText("好福利");

        ViewUtil.visiable(imgShoppingTrolley);

    }

    @OnClick(R.id.img_shopping_trolley_action_bar_top)
    public void gotoShoppingTrolley() {
        // Skipped when Utils.isFastDoubleClick reports a repeat, so a double tap opens only one
        // cart screen.
        if (!Utils.isFastDoubleClick()) {
            Intent shoppingTrolleyIntent = new Intent(getActivity(), ShoppingTrolleyActivity.class);
            startActivity(shoppingTrolleyIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are null after onDestroyView, so the badge update is skipped when the view is
        // gone.
        if (tvShoppingTrolleyNum != null) {
            // The badge is shown only for a non-empty count other than "0". For example, a cached
            // "0" or "" hides it, while "3" shows 3.
            if (!TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) && !CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.visiable(tvShoppingTrolleyNum);
            } else {
                ViewUtil.gone(tvShoppingTrolleyNum);
            }
            tvShoppingTrolleyNum.setText(CacheUtils.getTrolleyNumber());
        }
        // Compares the project id this fragment last saw with the current one. The new id is
        // stored before the view check, so the comparison fires once per change.
        if (!PreferencesUtils.getCurrentProjectId(getActivity(), TAG).equals(CacheUtils.getProjectId())) {
            PreferencesUtils.putCurrentProjectId(getActivity(), TAG, CacheUtils.getProjectId());
            if (viewpager != null && mLoadStateView != null) {
                // Hides the old tabs and shows the loader until the new category list arrives.
                ViewUtil.gone(viewpager);
                ViewUtil.gone(smartTabLayout);
                ViewUtil.visiable(mLoadStateView);
                getBusByProjectId();//项目变化，重新获取所有店铺信息
            }
        }
    }

    /**
     * Pager adapter over the fetched categories. Titles and widths come from pages, while each
     * fragment is built from the matching element of foodBusinessModelList, so the two lists must
     * have the same order and length.
     */
    private class FoodHomeItemAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each position to the fragment currently instantiated there. Weak references let the
         * fragments be collected without this map keeping them alive.
         */
        private final SparseArrayCompat<WeakReference<Fragment>> holder;
        private final FragmentPagerItems pages;

        List<FoodBusinessModel> foodBusinessModelList;

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The bundles stored in pages are not read here; each page is created from its own
            // category model.
            return FoodMainFragment.instance(foodBusinessModelList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                // Recorded on every instantiate, so getPage can find the live fragment at a
                // position.
                holder.put(position, new WeakReference<>((Fragment) item));
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before the superclass destroys the item, so getPage returns null for
            // destroyed positions.
            holder.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getPagerItem(position).getTitle();
        }

        @Override
        public float getPageWidth(int position) {
            return getPagerItem(position).getWidth();
        }

        /**
         * Returns null when the position was never instantiated, was destroyed, or its fragment
         * has been collected.
         */
        public Fragment getPage(int position) {
            final WeakReference<Fragment> weakRefItem = holder.get(position);
            return weakRefItem != null ? weakRefItem.get() : null;
        }

        protected FragmentPagerItem getPagerItem(int position) {
            return pages.get(position);
        }

        public FoodHomeItemAdapter(FragmentManager fm, FragmentPagerItems pages, List<FoodBusinessModel> children) {
            super(fm);
            this.pages = pages;
            // Sized to the page count, since the map keeps at most one entry per position.
            this.holder = new SparseArrayCompat<>(pages.size());
            foodBusinessModelList = children;
        }
    }

    /**
     * Builds the tab items and the adapter off the main thread, then attaches them on the main
     * thread in onPostExecute.
     */
    private class InitializeSmartTabTask extends AsyncTask<List<FoodBusinessModel>, Void, FoodHomeItemAdapter> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FoodHomeItemAdapter doInBackground(List<FoodBusinessModel>... params) {
            List<FoodBusinessModel> foodBusinessModelList = params[0];
            final FragmentPagerItems pages = new FragmentPagerItems(getActivity());
            for (int i = 0; i < foodBusinessModelList.size(); i++) {
                Bundle bundle = new Bundle();
                // Every page gets the whole category list under a key with the current project id
                // appended; for example, project id 12 gives the key key_args_data_food_main12.
                bundle.putSerializable("key_args_data_food_main" + CacheUtils.getProjectId(), (Serializable) foodBusinessModelList);
                // One page per category, titled with its business name, so the page count always
                // equals the list size.
                pages.add(FragmentPagerItem.of(foodBusinessModelList.get(i).getBusName(), FoodMainFragment.class, bundle));
            }
            return new FoodHomeItemAdapter(getChildFragmentManager(), pages, foodBusinessModelList);
        }

        @Override
        protected void onPostExecute(FoodHomeItemAdapter foodHomeItemAdapter) {
            super.onPostExecute(foodHomeItemAdapter);
            // A null viewpager means the view was destroyed while the task ran. The adapter is
            // then dropped and getBusinessSuccess stays false.
            if (viewpager != null) {
                viewpager.setAdapter(foodHomeItemAdapter);
                smartTabLayout.setViewPager(viewpager);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(smartTabLayout);
                ViewUtil.visiable(viewpager);
                // The tab strip replaces the plain title once the categories are shown.
                ViewUtil.gone(tvtitle);

                // Set only here, after the tabs are on screen. onEvent uses it to choose between
                // refreshing the child lists and refetching the categories.
                getBusinessSuccess = true;
            }
        }
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a request is in progress, so repeated taps on the loader do not queue
        // duplicate requests.
        if (!mLoadStateView.isLoading()) {
            getBusByProjectId();
        }
    }

    private void initEvent() {

    }

    /**
     * EventBus calls this for each posted HomeRefreshEvent, including the one posted by this
     * fragment's own cart request.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isTrolleyRefresh()) {
            if (tvShoppingTrolleyNum != null) {
                // An empty count hides the badge. getShoppingCartNum maps "0" to empty, so a zero
                // cart also hides it.
                if (TextUtils.isEmpty(event.getEventData())) {
                    ViewUtil.gone(tvShoppingTrolleyNum);
                } else {
                    ViewUtil.visiable(tvShoppingTrolleyNum);
                }
                tvShoppingTrolleyNum.setText(event.getEventData());
            }
        } else if (event.isRefreshHomeFoodNetworConnectEvent()) {
            // A null mLoadStateView means the view is gone, so the event is ignored.
            if (mLoadStateView != null) {
                if (getBusinessSuccess) {
                    // When the categories are already loaded, the event is re-posted as a
                    // list-refresh event with empty data for other subscribers; otherwise the
                    // categories themselves are fetched again.
                    EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_food_list_network_connected"));
                } else {
                    getBusByProjectId();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Pairs with the register in onCreateView, so a recreated view registers again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);
        // Cancels the requests queued with these two elements, whose listeners use the views that
        // were just cleared.
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        MyApplication.getInstance().cancelPendingRequests(busByProjectElement);
    }

    private void getShoppingCartNum() {

        // The user id is set on the reused element before each request.
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                // "0" becomes an empty string, so the badge handler and the cache both treat an
                // empty cart as blank; any other count passes through unchanged.
                if (s.equals("0")) {
                    s = "";
                }
                // Posted before caching. onEvent updates the badge from this event, and onResume
                // later reads the cached value.
                EventBus.getDefault().post(new HomeRefreshEvent(s, "type_food_trolley_refresh"));
                CacheUtils.setTrolleyNumber(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Cart errors produce no toast, and the badge keeps its previous value.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
            }
        }));
    }

    private void getBusByProjectId() {
        // Cleared before each fetch, so a network event that arrives during loading refetches
        // instead of refreshing the child lists.
        getBusinessSuccess = false;
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(busByProjectElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<FoodBusinessModel> foodBusinessModelList = mGson.fromJson(response, new TypeToken<List<FoodBusinessModel>>() {
                    }.getType());
                    // Gson returns null for an empty body, so a null result and an empty array
                    // both show the empty state.
                    if (foodBusinessModelList == null || foodBusinessModelList.isEmpty()) {
                        mLoadStateView.loadEmptyData();
                    } else {
                        //缓存店铺类别
                        FoodCache.setFoodBusinessModelList(foodBusinessModelList);
                        // The list is cached in FoodCache before the tabs are built.
                        new InitializeSmartTabTask().execute(foodBusinessModelList);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A malformed body shows the failure state; tapping the loader from there
                    // calls reload.
                    mLoadStateView.loadDataFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                // Network errors also end in the failure state, from which reload can retry.
                mLoadStateView.loadDataFail();
            }
        }));
    }
}
