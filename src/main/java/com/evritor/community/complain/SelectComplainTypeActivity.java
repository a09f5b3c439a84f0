/*
 * Shows a list of repair or complaint types fetched from the server and returns the tapped one to
 * the calling activity. onCreate binds views, reads the key_code_isrepair extra, builds the list
 * and adapter, wires the item click, then starts the request. That order matters: initEvent needs
 * the adapter from initView, and the request needs the flag from initData. A response is parsed
 * into ComplainTypeModel items for the adapter, or a parse or network error shows the failure
 * state. A tap returns the model with RESULT_OK and finishes.
 */
package com.evritor.community.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.adapter.ComplainTypeRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ComplainTypeModel;
import com.evritor.community.download.ComplainTypeListElement;
import com.evritor.community.download.RepairTypeListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectComplainTypeActivity extends BaseSwipeBackActivity {

  @BindView(R.id.img_back_action_bar_top)
  ImageView imgBack;

  @BindView(R.id.tv_title_action_bar_top)
  TextView tvTitle;


  @BindView(R.id.layout_loading_status)
  LoadStateView mLoadStateView;


  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;

  private final String TAG = "ReleaseRepairOrComplainActivity";

  /**
   * Defaults to complaint mode; it becomes true only when the caller passes key_code_isrepair as
   * true.
   */
  private boolean isReleaseRepair     = false;
  private Gson                            gson;
  /**
   * Both request elements are created once in initData and reused; each fetch writes the current
   * token into them before queueing.
   */
  private ComplainTypeListElement         complainTypeListElement;
  private RepairTypeListElement           mRepairTypeListElement;
  private ComplainTypeRecyclerViewAdapter adapter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_complain_type);
    ButterKnife.bind(this);
    initData();
    initView();
    initEvent();
    getComplainType();

  }

  private void initData() {
    complainTypeListElement = new ComplainTypeListElement();
    mRepairTypeListElement = new RepairTypeListElement();
    gson = new Gson();
    // Without the extra, the screen stays in complaint mode and requests complaint types.
    if (getIntent().hasExtra("key_code_isrepair")) {
      isReleaseRepair = getIntent()
              .getBooleanExtra("key_code_isrepair", false);
    }

  }

  private void initView() {
    ViewUtil.visiable(imgBack);
    // The title depends on isReleaseRepair, so initData must run before this.
    tvTitle.setText(isReleaseRepair ? "选择报修类型" : "选择投诉类型");
    RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
    // This tells RecyclerView that changes to the adapter's content do not change the list's own
    // size, so it can skip re-measuring on updates.
    mRecyclerview.setHasFixedSize(true);
    mRecyclerview.setLayoutManager(manager);
    mRecyclerview.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
    adapter = new ComplainTypeRecyclerViewAdapter();
    mRecyclerview.setAdapter(adapter);
  }

  @OnClick(R.id.img_back_action_bar_top)
  public void back() {
    finish();
  }

  private void initEvent() {
    // Each item view must carry its ComplainTypeModel as its tag; any other tag type makes the
    // cast below throw ClassCastException, and a null tag puts null in the result.
    adapter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ComplainTypeModel selectTypeModel = (ComplainTypeModel) v.getTag();
        Intent            resultIntent    = new Intent();
        // The caller reads the chosen model back under result_selected_complain_type.
        resultIntent.putExtra("result_selected_complain_type",
                selectTypeModel);
        setResult(RESULT_OK, resultIntent);
        // Finishing right after setResult hands the choice back to the activity that started this
        // one for a result.
        finish();
      }
    });

  }

  private void getComplainType() {
    // The loading state stays up until one of the request callbacks replaces it.
    mLoadStateView.loading();
    if (isReleaseRepair) {
      getRType();
    } else {
      getCType();
    }
  }

  public void getRType() {
    // The token is read from the cache on each call, so every fetch uses the token current at that
    // moment.
    mRepairTypeListElement.setmToken(CacheUtils.getToken());
    MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRepairTypeListElement,
            new Response.Listener<String>() {
              @Override
              public void onResponse(String s) {
                // A parse failure shows the failure state, as a network error does.
                try {
                  // Gson returns null for an empty or "null" body, so the following toString
                  // throws and lands in the catch below.
                  List<ComplainTypeModel> complainTypeModelList = gson.fromJson(s,
                          new TypeToken<List<ComplainTypeModel>>() {
                          }.getType());
                  adapter.setList(complainTypeModelList,isReleaseRepair);
                  LogUtils.i(TAG, complainTypeModelList.toString());
                  // The loading view is hidden and the list shown only after parsing and logging
                  // succeed; any exception before this point leaves the list hidden.
                  ViewUtil.gone(mLoadStateView);
                  ViewUtil.visiable(mRecyclerview);
                } catch (Exception e) {
                  e.printStackTrace();
                  mLoadStateView.loadDataFail();
                }
              }
            }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // Network and HTTP errors end in the same failure state as a parse error; the helper then
        // handles the error without a toast, using this activity as context.
        mLoadStateView.loadDataFail();
        VolleyErrorHelper.handleErrorWithoutToast(volleyError,SelectComplainTypeActivity.this);
      }
    }));
  }

  public void getCType() {
    complainTypeListElement.setmToken(CacheUtils.getToken());
    MyApplication.getInstance().addToRequestQueue(new ListStringRequest(complainTypeListElement,
            new Response.Listener<String>() {
              @Override
              public void onResponse(String s) {
                try {
                  // Same parse as getRType, but here the list is logged before it reaches the
                  // adapter, so a null list from an empty body throws before setList and the
                  // adapter keeps its previous contents.
                  List<ComplainTypeModel> complainTypeModelList = gson.fromJson(s,
                          new TypeToken<List<ComplainTypeModel>>() {
                          }.getType());
                  LogUtils.i(TAG, complainTypeModelList.toString());
                  adapter.setList(complainTypeModelList,isReleaseRepair);
                  ViewUtil.gone(mLoadStateView);
                  ViewUtil.visiable(mRecyclerview);

                } catch (Exception e) {
                  e.printStackTrace();
                  // The loading view stays visible, now in its failure state; the list was never
                  // made visible.
                  mLoadStateView.loadDataFail();
                }
              }
            }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        mLoadStateView.loadDataFail();
        VolleyErrorHelper.handleErrorWithoutToast(volleyError,SelectComplainTypeActivity.this);
      }
    }));
  }

}
