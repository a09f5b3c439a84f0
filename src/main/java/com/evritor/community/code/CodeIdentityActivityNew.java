/*
 * Fetches the identity list from the server, shows each identity's value, and opens
 * CodeSubmitActivity for the tapped one. getIdentity runs at start and again on a tap of the load
 * view when no load is running; the click handler reads mIdentityElement.getRet(), so it relies on
 * that holding the list the rows were built from. A RESULT_OK for request code 1 is handed back to
 * the caller with the submit screen's data and this screen closes.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetIdentity;
import com.evritor.community.download.IdentityElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.ArrayList;

/**
 * 身份认证: lists the identities the server offers; the one tapped opens CodeSubmitActivity for
 * the current project, and a successful certification goes back to the caller as it came.
 */
public class CodeIdentityActivityNew extends BaseSwipBackAppCompatActivity {

    private IdentityElement mIdentityElement;
    private LoadStateView mLoadStateView;
    private ListView mListView;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_identity_new);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_code_identity);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        // A retry starts only when no load is running, so two requests for the list never overlap
        // from here.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    getIdentity();
                }
            }
        });
        mListView = (ListView) findViewById(R.id.list_identity);
        mAdapter = new ArrayAdapter<>(this, R.layout.layout_list_item_project, R.id.tv_name_item_project, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Utils.isFastDoubleClick()) {
                    // Row position indexes the parsed list directly, which works because the
                    // adapter is filled from that list in the same order.
                    RetIdentity.IdentityInfo info = mIdentityElement.getRet().getList().get(position);
                    Intent intent = new Intent(CodeIdentityActivityNew.this, CodeSubmitActivity.class);
                    intent.putExtra("key_code_identity", info.getCode());
                    // The identity code and the current project go to the submit screen; the
                    // from-my-area flag is copied only when the caller set it, so its absence
                    // stays distinct from false.
                    intent.putExtra("key_project_id", CacheUtils.getProjectId());
                    if (getIntent().hasExtra("key_is_from_my_area_identy")) {
                        intent.putExtra("key_is_from_my_area_identy", getIntent().getBooleanExtra("key_is_from_my_area_identy", false));
                    }
                    startActivityForResult(intent, 1);
                }
            }
        });
        mIdentityElement = new IdentityElement();
        getIdentity();
    }

    private void getIdentity() {
        mLoadStateView.loading();
        // The token is read from the cache on every attempt, retries included.
        mIdentityElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mIdentityElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                RetIdentity retIdentity = mIdentityElement.parseListResponse(s);
                // Rows are rebuilt from scratch on each success, in the order of the parsed list.
                mAdapter.clear();
                for (RetIdentity.IdentityInfo info : retIdentity.getList()) {
                    mAdapter.add(info.getVal());
                }
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mListView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors show no toast; the load view's failure state is the only feedback and is
                // also what the user taps to retry.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, CodeIdentityActivityNew.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 认证成功，结果交回调用者
        if (requestCode == 1 && resultCode == RESULT_OK) {
            clearToast = false;
            // The submit screen's data is forwarded unchanged as this screen's result.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests for mIdentityElement are cancelled before the activity is torn down.
        MyApplication.getInstance().cancelPendingRequests(mIdentityElement);
        super.onDestroy();
    }
}
