/*
 * Loads the user's invoice titles and lists them, and can serve as a picker. onCreate reads the
 * pick flag, wires the listeners and starts getInvoiceList. Each response replaces mList and
 * builds the adapter from it in the same order, so a tapped row's position indexes mList directly.
 * A load-state view covers the list while loading, on empty and on failure, and a tap on it loads
 * again.
 */
package com.evritor.community.personal;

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
import com.evritor.community.data.RetInvoice;
import com.evritor.community.download.InvoiceElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票抬头: the user's invoice titles. Opened with "key_pick_invoice" a title tapped goes back
 * in "key_invoice_info", and 不需要发票 goes back without it.
 */
public class InvoiceActivity extends BaseSwipBackAppCompatActivity {

    private ListView mListView;
    private LoadStateView mLoadStateView;
    private InvoiceElement mElement;
    /**
     * Starts empty and is replaced, not appended to, by each response; adapter positions always
     * match its indices.
     */
    private List<RetInvoice.InvoiceInfo> mList = new ArrayList<>();
    private boolean isPick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_invoice);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults to false, which gives a plain list with no selection and no "not needed"
        // option.
        isPick = getIntent().getBooleanExtra("key_pick_invoice", false);
        mListView = (ListView) findViewById(R.id.list_invoice);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        View notNeed = findViewById(R.id.tv_not_need_invoice);
        if (isPick) {
            notNeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RESULT_OK without data means the user chose no invoice, as opposed to a
                    // tapped title, which comes with data.
                    setResult(RESULT_OK);
                    finish();
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent data = new Intent();
                    // Safe to index mList by position because the adapter rows were built from
                    // mList in order.
                    data.putExtra("key_invoice_info", mList.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        } else {
            // Outside pick mode the option is hidden and no item listener is set, so taps on rows
            // do nothing.
            ViewUtil.gone(notNeed);
        }
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isLoading check keeps taps during a load from stacking a second request.
                if (!mLoadStateView.isLoading()) {
                    getInvoiceList();
                }
            }
        });
        mElement = new InvoiceElement();
        getInvoiceList();
    }

    private void getInvoiceList() {
        // Made visible again because a successful load hides it.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Overwrites the whole list with the parsed response.
                mList = mElement.parseListResponse(response).getList();
                // An empty result leaves the state view showing the empty message; no adapter is
                // set.
                if (mList.isEmpty()) {
                    mLoadStateView.loadEmptyInvoice();
                    return;
                }
                ViewUtil.gone(mLoadStateView);
                // Row i shows mList.get(i).getInvoiceDesc(); three invoices give three rows in the
                // server's order.
                List<String> titles = new ArrayList<>();
                for (RetInvoice.InvoiceInfo info : mList) {
                    titles.add(info.getInvoiceDesc());
                }
                mListView.setAdapter(new ArrayAdapter<>(InvoiceActivity.this, R.layout.layout_list_item_invoice, titles));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shown without a toast, since the failure state replaces the list and a tap on it
                // retries.
                VolleyErrorHelper.handleErrorWithoutToast(error, InvoiceActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load that is still pending for this element.
        MyApplication.getInstance().cancelPendingRequests(mElement);
    }
}
