/*
 * Lists the projects of one city with their stages and either routes the user to the next picker
 * or returns a multi-stage selection. loadData gets the shared area data, picks the city of the
 * cached project or else the first city, and showCity rebuilds the list; choosing from the action
 * sheet replaces mCity and calls showCity again. In single choice a stage tap opens the company or
 * building picker with typeStaff, and onActivityResult passes their answer on; in multi choice the
 * checked rows come back through saveSelectedList. typeStaff decides both which picker opens and
 * whether the multi-choice button is shown.
 */
package com.evritor.community.code;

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
import com.evritor.community.adapter.ChooseBuildingRecyclerViewAdapter;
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
 * 选择楼栋: the projects of a city with their stages. A stage opens the buildings
 * (ChooseBuildingDetailActivity) or, for staff, the companies (ChooseCompanyActivity); what they
 * pick comes back as PROPERTY / ENTERPRISE with result code 1. The other identities may pick
 * several stages at once (多选), returned as result_selected_building with result code 3.
 */
public class ChooseBuildingActivity extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener {

    /**
     * Views used without null checks; btnConfirm and btnCancel are only made visible in
     * multi-choice mode.
     */
    Button btnBack;
    TextView tvTitle;
    Button btnDropDown;
    LinearLayout mUiContainer;
    Button btnMore;
    Button btnConfirm;
    Button btnCancel;
    LoadStateView mLoadStateView;
    RecyclerView mRecyclerView;

    private ChooseBuildingRecyclerViewAdapter mAdapter;
    private ActionSheet mActionSheet;
    /**
     * Level-3 infos offered in the city sheet; starts empty so choseCity returns early before the
     * first successful load.
     */
    private List<RetArea.AreaInfo> mCities = new ArrayList<>();
    private RetArea.AreaInfo mCity;
    /**
     * Identity code from the intent, never null after onCreate because a missing extra becomes the
     * empty string.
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
        mAdapter = new ChooseBuildingRecyclerViewAdapter();
        // 点击分期进入楼栋或公司，须在列表项创建前设置
        mAdapter.setLookBuildingOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set once but checks the mode on every tap, so switching modes
                // needs no rewiring.
                if (mAdapter.isMultipleChoice()) {
                    // 多选时点击整行勾选或取消
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_item_child_choose_building);
                    checkBox.setChecked(!checkBox.isChecked());
                } else if (!Utils.isFastDoubleClick()) {
                    // The row's tag holds its AreaNode, which is passed to the next picker.
                    lookBuilding((AreaNode) v.getTag());
                }
            }
        });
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
        //业主和员工只能单选
        if ("UIT001".equals(typeStaff) || "UIT002".equals(typeStaff)) {
            ViewUtil.gone(btnMore);
        }
        loadData();
    }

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
                // 默认当前项目所在的城市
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
     * 列出城市下的项目及其分期
     */
    private void showCity() {
        List<AreaNode> list = new ArrayList<>();
        if (mCity != null) {
            tvTitle.setText(mCity.getBuildName());
            CommonDataUtils data = CommonDataUtils.getInstance();
            // Each level-5 descendant of the city becomes a row built with 6, followed at once by
            // its level-6 descendants built with 7, so every project row directly precedes its own
            // stages.
            for (RetArea.AreaInfo project : data.getDescendants(mCity, 5)) {
                AreaNode projectNode = data.buildNode(project, 6);
                list.add(projectNode);
                for (RetArea.AreaInfo stage : data.getDescendants(project, 6)) {
                    list.add(data.buildNode(stage, 7));
                }
            }
        }
        mAdapter.setList(list);
        // Changing the city replaces every row, so confirm is disabled until the adapter reports a
        // new selection.
        btnConfirm.setEnabled(false);
    }

    private void lookBuilding(AreaNode node) {
        // UIT002 goes to the company list with request code 2; every other identity goes to the
        // building detail with request code 1 and hands typeStaff on.
        if ("UIT002".equals(typeStaff)) {
            Intent intent = new Intent(this, ChooseCompanyActivity.class);
            intent.putExtra("CODE", typeStaff);
            intent.putExtra("key_parent_choose_company", node);
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this, ChooseBuildingDetailActivity.class);
            intent.putExtra("key_parent_choose_building", node);
            intent.putExtra("key_type_staff_choose_building", typeStaff);
            startActivityForResult(intent, 1);
        }
    }

    public void back() {
        finish();
    }

    public void choseCity() {
        // There is nothing to choose before a successful load or when no level-3 infos exist.
        if (mCities.isEmpty()) {
            return;
        }
        mActionSheet.setTitle(getString(R.string.choose_city));
        // Items are rebuilt in mCities order on every show, so the index later given to
        // onItemSelected is a position in mCities.
        mActionSheet.clearItem();
        for (RetArea.AreaInfo city : mCities) {
            mActionSheet.addItem(city.getBuildName());
        }
        mActionSheet.show();
    }

    @Override
    public void onItemSelected(int index) {
        // Relies on the sheet items having been added in mCities order by choseCity.
        mCity = mCities.get(index);
        showCity();
    }

    public void changeMutilChoiceType() {
        mAdapter.setMultipleChoice(true);
        ViewUtil.gone(btnMore);
        ViewUtil.visiable(btnConfirm);
        ViewUtil.visiable(btnCancel);
        // Enabled from the adapter's current selection, so entering the mode with nothing checked
        // leaves confirm disabled.
        btnConfirm.setEnabled(!mAdapter.getSelectedNodeList().isEmpty());
    }

    public void cancelMutilChoiceType() {
        // Leaving the mode hides confirm and cancel; the adapter's selection is not cleared here.
        mAdapter.setMultipleChoice(false);
        ViewUtil.visiable(btnMore);
        ViewUtil.gone(btnConfirm);
        ViewUtil.gone(btnCancel);
    }

    public void saveSelectedList() {
        if (!mAdapter.getSelectedNodeList().isEmpty()) {
            AreaNode selectedNode = new AreaNode();
            // Unlike the area picker, the returned node has no info, only a copy of the checked
            // nodes as children.
            selectedNode.setChildren(new ArrayList<>(mAdapter.getSelectedNodeList()));
            Intent result = new Intent();
            result.putExtra("result_selected_building", selectedNode);
            // Result code 3 marks a stage selection; onActivityResult uses the same code when a
            // child returns result_selected_building.
            setResult(3, result);
            finish();
        }
    }

    public void reload() {
        if (!mLoadStateView.isLoading()) {
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选中的房产、公司或区域交回给调用者
        if (data != null && (data.hasExtra("PROPERTY") || data.hasExtra("ENTERPRISE"))) {
            setResult(1, data);
            finish();
        } else if (data != null && data.hasExtra("result_selected_building")) {
            setResult(3, data);
            finish();
        }
    }
}
