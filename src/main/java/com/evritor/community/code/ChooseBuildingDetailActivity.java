/*
 * Lists the children of a parent area node passed in the starting intent. The user can open one
 * child in ChoosePropertyActivity or, in multiple-choice mode, pick several and return them.
 * onCreate reads the extras, builds the list and adapter, then attaches the adapter callbacks. The
 * save button is enabled only while the adapter reports a non-empty selection. Selected nodes go
 * back under result code 3, wrapped in a new AreaNode. A property chosen further down comes back
 * through onActivityResult and is passed upward with result code 1.
 */
package com.evritor.community.code;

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

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildingDetailActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvSave;
    @BindView(R.id.recycyle_activity_choose_building_detail)
    RecyclerView mRecycyle;
    private AreaNode parentNode;
    private ChooseBuildingDetailRecyclerViewAdapter mAdapter;
    private String typeStaff;
    private Intent getIntent;
    /**
     * A value of 1 drops the first child from the shown list; any other value, including the
     * default 0 when the extra is absent, keeps all children.
     */
    private int mFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building_detail);
        ButterKnife.bind(this);
        // Order matters here, because initView reads parentNode, typeStaff and mFlag and initEvent
        // needs the adapter created in initView.
        initData();
        initView();
        initEvent();
    }

    /**
     * 1.获取父项的标题
     */
    private void initData() {
        getIntent = getIntent();
        parentNode = (AreaNode) getIntent.getSerializableExtra("key_parent_choose_building");
        typeStaff = getIntent().getStringExtra("key_type_staff_choose_building");
        mFlag = getIntent().getIntExtra("FLAG", 0);

    }

    /**
     * 1.设置标题
     * 2.设置列表
     */
    private void initView() {
        // The starting intent must carry key_parent_choose_building and
        // key_type_staff_choose_building, since both are used here without a null check.
        tvTitle.setText(parentNode.getInfo().getBuildName());
        ViewUtil.visiable(imgBack);
        tvSave.setEnabled(false);//初始化按钮不可用
        tvSave.setText("确定");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycyle.setLayoutManager(linearLayoutManager);
        mRecycyle.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new ChooseBuildingDetailRecyclerViewAdapter();
        mRecycyle.setAdapter(mAdapter);
        List<AreaNode> list = new ArrayList<>(parentNode.getChildren());
        if (mFlag == 1) {
            // Removes from a copy, so the node in the intent keeps its children when the screen is
            // created again; an empty list throws here.
            list.remove(0);
        }
        mAdapter.setList(list);

        //UIT001 类型不能多选
        if (typeStaff.equals("UIT001")) {
            mAdapter.setMutipleChoice(false);
        } else {
            ViewUtil.visiable(tvSave);
        }

    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_save_action_bar_top)
    public void save() {
        if (!mAdapter.getSelectNodeList().isEmpty()) {//只有选择了楼栋，才能跳转
            Intent result = new Intent();
            // The selection is wrapped as the children of a new node, so one serializable extra
            // carries the whole list.
            AreaNode areaNode = new AreaNode();
            areaNode.setChildren(mAdapter.getSelectNodeList());
            result.putExtra("result_selected_building", areaNode);
            // Result code 3 marks a multi-selection, while code 1 is used when a chosen property
            // is passed upward.
            setResult(3, result);
            finish();
        }
    }

    private void initEvent() {
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // A tap starts ChoosePropertyActivity only in single-choice mode; in
                    // multiple-choice mode it starts nothing here.
                    if (!mAdapter.isMutipleChoice()) {
                        // The row view's tag holds the AreaNode for the tapped row.
                        AreaNode selectNode = (AreaNode) v.getTag();
                        Intent getIntent = new Intent(ChooseBuildingDetailActivity.this, ChoosePropertyActivity.class);
                        getIntent.putExtra("key_parent_choose_propety", selectNode);
                        startActivityForResult(getIntent, 1);
                    }
                }

            }
        });

        mAdapter.setAddOrDeleteCallBackListener(new ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener() {
            @Override
            public void refreshConfimButton(boolean isempty) {
                // The save button follows the adapter's selection state and stays disabled while
                // nothing is selected.
                if (isempty) {
                    tvSave.setEnabled(false);
                } else {
                    tvSave.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with a PROPERTY extra, whatever its code, goes to this activity's caller with
        // code 1 and this screen closes. Any other result leaves this screen open.
        if (data != null && data.hasExtra("PROPERTY")) {
            setResult(1, data);
            finish();
        }
    }
}
