/*
 * Shows the companies of one project fetched from the server and returns the tapped one. onCreate
 * resolves mProjectId from the intent, then initSearch falls back to the cached project and calls
 * loadCompany with an empty keyword. loadCompany sends the EnterpriseElement request through the
 * application queue, and the response replaces mList and the adapter's names together so list
 * positions match. getTitleRes, initSearch and loadCompany are protected and can be overridden by
 * a subclass.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetEnterprise;
import com.evritor.community.download.EnterpriseElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonDataUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择公司: the companies of the project (key_project_id, else the project of the area passed as
 * key_parent_choose_company, else the current one); the one tapped goes back as ENTERPRISE with
 * result code 1. CODE is the identity asking.
 */
public class ChooseCompanyActivity extends BaseSwipBackAppCompatActivity {

    /**
     * One request description reused for every search; onDestroy cancels pending requests made
     * from it.
     */
    protected EnterpriseElement mEnterpriseElement;
    protected String mProjectId;
    /**
     * Kept aligned with mAdapter: entry i is the company shown at row i.
     */
    private List<RetEnterprise.EnterpriseInfo> mList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(getTitleRes());
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty_company);
        ListView listView = (ListView) findViewById(R.id.list_company);
        // Rows show names only; the tap handler maps the position back to mList to return the full
        // record.
        mAdapter = new ArrayAdapter<>(this, R.layout.layout_list_item_project, R.id.tv_name_item_project, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Utils.isFastDoubleClick()) {
                    Intent result = new Intent();
                    // The whole EnterpriseInfo is returned; RESULT_FIRST_USER is 1, the same code
                    // ChooseBuildingActivity uses when it forwards an ENTERPRISE result.
                    result.putExtra("ENTERPRISE", mList.get(position));
                    setResult(RESULT_FIRST_USER, result);
                    finish();
                }
            }
        });
        mEnterpriseElement = new EnterpriseElement();
        // The token is set once at creation; each search then sets only the project id and
        // keyword.
        mEnterpriseElement.setFixedParams(CacheUtils.getToken());
        mProjectId = getIntent().getStringExtra("key_project_id");
        AreaNode parent = (AreaNode) getIntent().getSerializableExtra("key_parent_choose_company");
        // The area from key_parent_choose_company is used only when key_project_id is empty; its
        // level-5 ancestor gives the project id, and if findAncestor returns null the area's own
        // id is used.
        if (TextUtils.isEmpty(mProjectId) && parent != null && parent.getInfo() != null) {
            RetArea.AreaInfo project = CommonDataUtils.getInstance().findAncestor(parent.getInfo(), 5);
            mProjectId = project == null ? parent.getInfo().getId() : project.getId();
        }
        initSearch();
    }

    protected int getTitleRes() {
        return R.string.title_choose_company;
    }

    protected void initSearch() {
        // Last fallback: with neither extra usable, the cached project id is searched.
        if (TextUtils.isEmpty(mProjectId)) {
            mProjectId = CacheUtils.getProjectId();
        }
        loadCompany("");
    }

    protected void loadCompany(String keyword) {
        mEnterpriseElement.setParams(mProjectId, keyword);
        // The dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEnterpriseElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // Gson gives null for an empty body; that case becomes an empty list, so the
                // empty-state text is shown instead of failing.
                List<RetEnterprise.EnterpriseInfo> list = new Gson().fromJson(s, new TypeToken<List<RetEnterprise.EnterpriseInfo>>() {
                }.getType());
                mList = list == null ? new ArrayList<RetEnterprise.EnterpriseInfo>() : list;
                // The adapter is cleared and refilled from mList in the same order, keeping rows
                // and mList aligned.
                mAdapter.clear();
                for (RetEnterprise.EnterpriseInfo info : mList) {
                    mAdapter.add(info.getEnterpriseName());
                }
                if (mList.isEmpty()) {
                    ViewUtil.visiable(tvEmpty);
                } else {
                    ViewUtil.gone(tvEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // On error the previous rows and mList are left unchanged.
                VolleyErrorHelper.handleError(volleyError, ChooseCompanyActivity.this, getString(R.string.error_load_failed));
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests for mEnterpriseElement before super.onDestroy, the object every
        // request of this screen was built from.
        MyApplication.getInstance().cancelPendingRequests(mEnterpriseElement);
        super.onDestroy();
    }
}
