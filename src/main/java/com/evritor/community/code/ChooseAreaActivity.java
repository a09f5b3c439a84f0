/*
 * Lets the user pick several stages of one project and keeps them as the cached area. onCreate
 * wires the title bar, a confirm button and a multi-choice adapter, then loadData gets the shared
 * area data through CommonDataUtils and fills the list with the project row followed by its stage
 * rows. The adapter's add/delete callback keeps confirm enabled only while something is selected,
 * and save reads the adapter's selection to build the cached AreaNode. reload starts loadData
 * again unless a load is already running.
 */
package com.evritor.community.code;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.adapter.ChooseBuildingRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonDataUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择通行区域: the stages of the current project, several at once; 确定 keeps the project with
 * the stages chosen as the cached area (CacheUtils.getAreaNode) and closes with RESULT_OK.
 */
public class ChooseAreaActivity extends BaseSwipBackAppCompatActivity {

    /**
     * loadData and reload use mLoadStateView and mUiContainer without null checks, so these fields
     * must be set once ButterKnife.bind returns in onCreate.
     */
    Button btnDropDown;
    LoadStateView mLoadStateView;
    View mUiContainer;

    private ChooseBuildingRecyclerViewAdapter mAdapter;
    private Button btnConfirm;
    private TextView tvTitle;
    /**
     * Project whose stages are listed, replaced on each successful load; save does nothing while
     * it is null.
     */
    private RetArea.AreaInfo mProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building);
        ButterKnife.bind(this);
        tvTitle = (TextView) findViewById(R.id.tv_title_home_activity_home1);
        tvTitle.setText(R.string.title_choose_area);
        // The drop-down and more buttons are hidden because the title bar's save button serves as
        // the confirm button here.
        ViewUtil.gone(btnDropDown);
        ViewUtil.gone(findViewById(R.id.btn_more_activity_home1));
        findViewById(R.id.btn_back_personal_activity_home1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnConfirm = (Button) findViewById(R.id.btn_save_activity_home1);
        ViewUtil.visiable(btnConfirm);
        // Starts disabled; after this only refreshConfimButton and loadData change it, so it
        // follows whether the adapter reports a selection.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycyle_activity_choose_building);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new ChooseBuildingRecyclerViewAdapter();
        // A tap anywhere on a row flips that row's checkbox, so a stage can be picked without
        // hitting the box itself.
        mAdapter.setLookBuildingOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击整行勾选或取消
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_item_child_choose_building);
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        mAdapter.setAddOrDeleteCallBackListener(new ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener() {
            @Override
            public void refreshConfimButton(boolean empty) {
                btnConfirm.setEnabled(!empty);
            }
        });
        // Multi-choice is set before setAdapter and never turned off in this class, so several
        // rows can always be checked.
        mAdapter.setMultipleChoice(true);
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // The list stays hidden until the callback decides; on failure it remains hidden and the
        // load view shows the failure state instead.
        mLoadStateView.loading();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mUiContainer);
        CommonDataUtils.getInstance().loadData(new CommonDataUtils.OnDataLoadingListener() {
            @Override
            public void onLoaded(int ret) {
                // Any nonzero ret counts as a failed load.
                if (ret != 0) {
                    mLoadStateView.loadDataFail();
                    return;
                }
                CommonDataUtils data = CommonDataUtils.getInstance();
                // If findInfo gives null for the cached project id, the first entry of
                // getProjectList is used; with an empty project list mProject stays null and an
                // empty list is shown.
                mProject = data.findInfo(CacheUtils.getProjectId());
                if (mProject == null && !data.getProjectList().isEmpty()) {
                    mProject = data.getProjectList().get(0).getInfo();
                }
                List<AreaNode> list = new ArrayList<>();
                if (mProject != null) {
                    tvTitle.setText(mProject.getBuildName());
                    // The project row comes first, built with 5, then one row per result of
                    // getDescendants(mProject, 6), each built with 6.
                    list.add(data.buildNode(mProject, 5));
                    for (RetArea.AreaInfo stage : data.getDescendants(mProject, 6)) {
                        list.add(data.buildNode(stage, 6));
                    }
                }
                mAdapter.setList(list);
                // Disabled again after every load, so confirm waits for the next selection
                // callback from the adapter.
                btnConfirm.setEnabled(false);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
            }
        });
    }

    private void save() {
        // Both guards must hold; otherwise the tap does nothing and the screen stays open.
        if (mProject != null && !mAdapter.getSelectedNodeList().isEmpty()) {
            AreaNode areaNode = new AreaNode();
            areaNode.setInfo(mProject);
            // The selection is copied into a new list, so the cached node does not share the
            // adapter's list object.
            areaNode.setChildren(new ArrayList<>(mAdapter.getSelectedNodeList()));
            // The cached node holds the project as its info and the chosen stage nodes as its
            // children; the caller receives only RESULT_OK and reads the area from CacheUtils.
            CacheUtils.setAreaNode(areaNode);
            setResult(RESULT_OK);
            finish();
        }
    }

    public void reload() {
        // Skipped while a load is running, so repeated retry taps don't start a second loadData.
        if (!mLoadStateView.isLoading()) {
            loadData();
        }
    }
}
