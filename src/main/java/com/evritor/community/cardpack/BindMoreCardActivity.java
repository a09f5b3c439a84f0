/*
 * Shows the list of cards available for binding, loaded from the server, and passes the chosen
 * card on to BindOneCardActivity. onCreate binds views, sets up the title bar and list clicks,
 * creates the request element and starts the load. getMoreCardList posts a request on the shared
 * application queue, parses the JSON into CardTypeTwoBean with Gson, and feeds the full and top
 * card lists to a new sorted adapter linked to the letter side bar. Tapping the load-state view
 * retries while no load is running, and a result code of 1 from the bind screen is passed back up
 * before this screen closes.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CardTypeTwoBean;
import com.evritor.community.download.GetAllCardListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.sortlistview.SortSideBarVipCard;
import com.evritor.community.sortlistview.SortVipCardBaseAdapter;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BindMoreCardActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.ll_have_multi_card)
    LinearLayout mLlHaveMultiCard;

    @BindView(R.id.list_vip_card)
    ListView mListPopularVipCard;

    @BindView(R.id.id_sidebar_vip_card)
    SortSideBarVipCard mSideBarVipCard;

    @BindView(R.id.id_sidebar_dialog)
    TextView mTextViewTip;


    private SortVipCardBaseAdapter mSortVipCardBaseAdapter;
    /**
     * Describes the card-list request; created once in initData and reused for every retry.
     */
    private GetAllCardListElement mGetAllCardListElement;
    private final String TAG = "BindMoreCardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pack);
        ButterKnife.bind(this);

        // Order matters: initData creates the request element that getMoreCardList passes into the
        // request.
        initTitleBar();
        initData();
        initEvent();
        getMoreCardList();
    }


    private void initTitleBar() {

        ViewUtil.visiable(mLlHaveMultiCard);
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.bind_new_card));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListPopularVipCard.setOnItemClickListener(this);
    }

    private void initData() {
        mGetAllCardListElement = new GetAllCardListElement();
    }

    private void initEvent() {
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps while loading keeps a second request from being queued on top of
                // the running one.
                if (!mLoadStateView.isLoading()) {
                    getMoreCardList();
                }
            }
        });


    }

    public void getMoreCardList() {
        // The state view stays shown in loading mode for the whole request and is hidden only once
        // a response arrives.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetAllCardListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Hidden before parsing; the null branch below shows it again in the failed state.
                ViewUtil.gone(mLoadStateView);
                Gson gson = new Gson();
                CardTypeTwoBean allCardListBean = gson.fromJson(response, new TypeToken<CardTypeTwoBean>() {
                }.getType());
                // An empty response body makes Gson return null here: shown as a failed load.
                if (allCardListBean == null) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadDataFail();
                    return;
                }
                LogUtils.i(TAG, allCardListBean.toString());
                List<CardTypeTwoBean.BusCardPackageBean> list = allCardListBean.getCardList();
                List<CardTypeTwoBean.BusCardPackageBean> popularList = allCardListBean.getTopCardList();

                initSortAdapter(list, popularList);
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The view is still visible from getMoreCardList, so it only switches to the
                // failed state. A tap then retries, because it is no longer loading.
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * Each call builds a new adapter and a new side-bar letter set, so a successful retry replaces
     * the list instead of appending to it.
     */
    private void initSortAdapter(List<CardTypeTwoBean.BusCardPackageBean> list, List<CardTypeTwoBean.BusCardPackageBean> popularList) {
        mSortVipCardBaseAdapter = new SortVipCardBaseAdapter(this, mListPopularVipCard);
        mSortVipCardBaseAdapter.setList(list, popularList);
        mListPopularVipCard.setAdapter(mSortVipCardBaseAdapter);

        //设置右侧触摸监听
        mSideBarVipCard.setLetters(mSortVipCardBaseAdapter.getLetters());
        // While a finger is on the side bar, the touched letter is shown in the tip view and the
        // list jumps to that letter. Lifting hides the tip and leaves the list where it is.
        mSideBarVipCard.setOnTouchingChangedListener(new SortSideBarVipCard.OnTouchingChangedListener() {

            public void onTouchingChanged(String s, boolean touching) {
                if (touching) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mTextViewTip.setText(s);
                    mSortVipCardBaseAdapter.scrollToLetter(s);
                } else {
                    mTextViewTip.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The bean comes from the row view's tag under tag_first, not from the list position, so
        // every row the adapter builds must carry it there.
        CardTypeTwoBean.BusCardPackageBean cardPackBean = (CardTypeTwoBean.BusCardPackageBean) view.getTag(R.id.tag_first);
        LogUtils.i(TAG, "type2界面传去绑定的bean" + cardPackBean);
        Intent intent = new Intent(this, BindOneCardActivity.class);
        intent.putExtra("key_code_bind_type", "bind");
        intent.putExtra("key_code_card_bean", cardPackBean);

        // Request code 1 ties the result to the check in onActivityResult.
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG,"请求码:"+requestCode+" 返回码:"+resultCode);
        // Only result code 1 for this request counts as a finished bind. It is forwarded with
        // setResult(1) to whatever started this screen, and the screen closes; any other result
        // leaves the list open.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

}
