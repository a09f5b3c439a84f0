/*
 * Shows an area tree as a flat list made of the root node followed by its direct children. The
 * list is built off the main thread and then handed to a list adapter. onCreate binds views, wires
 * the title bar, creates the adapter and starts ConverListTask. The task rebuilds mList from the
 * cached tree in the background, then on the main thread fills the list and swaps the loading view
 * for the content. The save button opens ChosenAreaActivity for a result, and its return rebuilds
 * the list from the cache. mList is shared by the task, the result handler and onDestroy.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.AreaChosenListAdapter;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaDetailsActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.btn_back)
    Button btnBack;
    private ListView mListView;
    private AreaChosenListAdapter mAreaChosenListAdapter;
    /**
     * Holds only the root and its first level of children, and is replaced by a new list on each
     * convert2List call.
     */
    private List<AreaNode> mList;//树形结构转为list
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area_details);
        ButterKnife.bind(this);
        initTitleBar();
        init();
        // This must come after init(), because onPostExecute uses the adapter and list view
        // created there.
        new ConverListTask().execute();
    }

    private void initTitleBar() {
        EditText et_search = (EditText) findViewById(R.id.et_search);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        Button btnSave = (Button) findViewById(R.id.btn_change_project);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick()){
                    Intent getIntent = new Intent(ChooseAreaDetailsActivity.this, ChosenAreaActivity.class);
                    // Request code 1 matches the check in onActivityResult, which then rebuilds
                    // the list from the cache.
                    startActivityForResult(getIntent, 1);
                }

            }
        });

    }

    private void init() {
        mListView = (ListView) findViewById(R.id.list_area_details);
        mAreaChosenListAdapter = new AreaChosenListAdapter(this);
    }

    private class ConverListTask extends AsyncTask<Void, Void, List<AreaNode>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<AreaNode> doInBackground(Void... params) {
            // The return value of convert2List is not used: it writes mList, and that same field
            // is what gets returned to onPostExecute.
            convert2List(CacheUtils.getAreaNode());//将树形结构转化为list
            return mList;
        }

        @Override
        protected void onPostExecute(List<AreaNode> areaNodes) {
            super.onPostExecute(areaNodes);
            // The adapter is attached to the list view only once the data is ready; until then the
            // loading view stays shown.
            mAreaChosenListAdapter.setList(mList);
            mListView.setAdapter(mAreaChosenListAdapter);
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(mUiContainer);
        }
    }

    /**
     * Flattens one level only. For a root R with children A and B, mList becomes [R, A, B], and
     * any grandchildren are left out. A null node gives an empty list.
     */
    private void convert2List(AreaNode node) {
        // Filled before it is shared, as the task and a returned result may both call this.
        List<AreaNode> list = new ArrayList<>();
        if (node != null) {
            list.add(node);
            for (int i = 0; i < node.getChildren().size(); i++) {
                list.add(node.getChildren().get(i));
            }
        }
        mList = list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list reloads for any result code, a cancel
        // included.
        if (requestCode == 1) {
            convert2List(CacheUtils.getAreaNode());
            mAreaChosenListAdapter.setList(mList);
            // setList hands the adapter a new list object, so it is told to redraw afterwards.
            mAreaChosenListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before the task or a result ever set mList.
        if (mList != null) {
            mList.clear();
        }
        super.onDestroy();
    }

}
