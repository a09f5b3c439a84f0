/*
 * Building picker for invitations. It loads the shared area data and lists the projects of one
 * city with their buildings. It returns either several buildings ticked with check boxes or
 * whatever the detail screen returns for a single building. The city defaults to the ancestor of
 * the cached project and can be changed through an action sheet. The adapter's multiple-choice
 * flag decides whether a row tap toggles its box or opens the detail screen, and showChoiceType
 * keeps the mode button and the confirm button in step with that flag.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.adapter.ChooseBuildingExpandRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonDataUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择楼栋: the projects of a city with their buildings, several at once (多选, the default,
 * returned as result_selected_building with result code 3) or one whose places open in
 * ChooseBuildingDetailActivity2, whose result is handed back as it comes.
 */
public class ChooseBuildingActivity2 extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener {

    Button btnBack;
    TextView tvTitle;
    Button btnDropDown;
    LinearLayout mUiContainer;
    Button btnMore;
    Button btnConfirm;
    LoadStateView mLoadStateView;
    RecyclerView mRecyclerView;

    private ChooseBuildingExpandRecyclerViewAdapter mAdapter;
    private ActionSheet mActionSheet;
    private List<RetArea.AreaInfo> mCities = new ArrayList<>();
    private RetArea.AreaInfo mCity;
    /**
     * Passed on unchanged to the detail screen; an absent extra becomes an empty string, so the
     * extra put there is never null.
     */
    private String typeStaff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building);
        ButterKnife.bind(this);
        typeStaff = getIntent().getStringExtra("key_type_staff_choose_building");
        if (typeStaff == null) {
            typeStaff = "";
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new ChooseBuildingExpandRecyclerViewAdapter();
        mAdapter.setLookBuildingOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode a fast second tap is dropped, so the detail screen is not opened
                // twice; the row's tag is the AreaNode handed to it under request code 1.
                if (mAdapter.isMultipleChoice()) {
                    // 多选时点击整行勾选或取消
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_item_child_choose_building);
                    checkBox.setChecked(!checkBox.isChecked());
                } else if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(ChooseBuildingActivity2.this, ChooseBuildingDetailActivity2.class);
                    intent.putExtra("key_parent_choose_building", (AreaNode) v.getTag());
                    intent.putExtra("key_type_staff_choose_building", typeStaff);
                    startActivityForResult(intent, 1);
                }
            }
        });
        // The adapter reports whether its selection is empty, and the confirm button is enabled
        // only while something is chosen.
        mAdapter.setAddOrDeleteCallBackListener(new ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener() {
            @Override
            public void refreshConfimButton(boolean empty) {
                btnConfirm.setEnabled(!empty);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);
        // Sets the mode buttons before any data arrives, so the confirm button's visibility
        // matches the adapter's starting mode.
        showChoiceType();
        loadData();
    }

    /**
     * The loading view covers the content until CommonDataUtils calls back. A nonzero ret leaves
     * the fail view up, and reload starts again from there.
     */
    private void loadData() {
        mLoadStateView.loading();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mUiContainer);
        CommonDataUtils.getInstance().loadData(new CommonDataUtils.OnDataLoadingListener() {
            @Override
            public void onLoaded(int ret) {
                if (ret != 0) {
                    mLoadStateView.loadDataFail();
                    return;
                }
                CommonDataUtils data = CommonDataUtils.getInstance();
                mCities = data.getInfosOfLevel(3);
                // The city is the level-3 ancestor of the cached project's info. When none is
                // found, the first city in the list is used; when the list is empty, mCity stays
                // null and showCity lists nothing.
                mCity = data.findAncestor(data.findInfo(CacheUtils.getProjectId()), 3);
                if (mCity == null && !mCities.isEmpty()) {
                    mCity = mCities.get(0);
                }
                showCity();
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
            }
        });
    }

    /**
     * 列出城市下的项目及其楼栋
     */
    private void showCity() {
        // Builds a flat list for the expandable adapter: each project node, built at level 5, is
        // followed at once by its buildings, taken as level-7 descendants and built as level-8
        // nodes. For example, a city with project P1 holding B1 and B2 and project P2 holding B3
        // gives P1, B1, B2, P2, B3.
        List<AreaNode> list = new ArrayList<>();
        if (mCity != null) {
            tvTitle.setText(mCity.getBuildName());
            CommonDataUtils data = CommonDataUtils.getInstance();
            for (RetArea.AreaInfo project : data.getDescendants(mCity, 5)) {
                list.add(data.buildNode(project, 5));
                for (RetArea.AreaInfo building : data.getDescendants(project, 7)) {
                    list.add(data.buildNode(building, 8));
                }
            }
        }
        mAdapter.setList(list);
        // The confirm button is disabled after every list change, including a change of city.
        btnConfirm.setEnabled(false);
    }

    private void showChoiceType() {
        // The mode button names the mode it switches to, not the current one: in multiple mode it
        // shows the single-choice label.
        btnMore.setText(mAdapter.isMultipleChoice() ? R.string.choose_building_single : R.string.choose_building_more);
        if (mAdapter.isMultipleChoice()) {
            ViewUtil.visiable(btnConfirm);
            btnConfirm.setEnabled(!mAdapter.getSelectedNodeList().isEmpty());
        } else {
            ViewUtil.gone(btnConfirm);
        }
    }

    public void back() {
        finish();
    }

    public void choseCity() {
        // Nothing to offer before the data has loaded, or when it holds no cities.
        if (mCities.isEmpty()) {
            return;
        }
        mActionSheet.setTitle(getString(R.string.choose_city));
        mActionSheet.clearItem();
        for (RetArea.AreaInfo city : mCities) {
            mActionSheet.addItem(city.getBuildName());
        }
        mActionSheet.show();
    }

    @Override
    public void onItemSelected(int index) {
        // The index is a position among the sheet's items, which choseCity added in mCities order,
        // so it maps straight back to a city.
        mCity = mCities.get(index);
        showCity();
    }

    public void changeChoiceType() {
        mAdapter.setMultipleChoice(!mAdapter.isMultipleChoice());
        showChoiceType();
    }

    /**
     * The selection is copied into the children of a fresh AreaNode, so the result does not share
     * the adapter's list. With nothing selected, the tap does nothing.
     */
    public void saveSelectedList() {
        if (!mAdapter.getSelectedNodeList().isEmpty()) {
            AreaNode selectedNode = new AreaNode();
            selectedNode.setChildren(new ArrayList<>(mAdapter.getSelectedNodeList()));
            Intent result = new Intent();
            result.putExtra("result_selected_building", selectedNode);
            setResult(3, result);
            finish();
        }
    }

    public void reload() {
        // Ignored while a load is in progress, so taps on the fail view cannot start a second
        // load.
        if (!mLoadStateView.isLoading()) {
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 楼栋详情选中的区域、房产或楼栋原样交回
        if (data != null) {
            setResult(resultCode, data);
            finish();
        }
    }
}
