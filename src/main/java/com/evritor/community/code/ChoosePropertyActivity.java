/*
 * Lists the units under a building or stage taken from the local area data and returns the tapped
 * one as a property. onCreate reads the parent AreaNode and sets a single-choice adapter whose
 * click handler turns the row's AreaInfo into a PropertyInfo, and showUnits fills the list from
 * CommonDataUtils with no network request.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetProperty;
import com.evritor.community.utils.CommonDataUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房产: the ownership units (OBT008) under the building or stage passed as
 * key_parent_choose_propety; the one tapped goes back as PROPERTY with result code 1.
 */
public class ChoosePropertyActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Null when the intent lacks the extra; showUnits then shows an empty list with a toast.
     */
    private AreaNode parentNode;
    private ChooseBuildingDetailRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building_detail);
        parentNode = (AreaNode) getIntent().getSerializableExtra("key_parent_choose_propety");
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_choose_property);
        View back = findViewById(R.id.img_back_action_bar_top);
        ViewUtil.visiable(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycyle_activity_choose_building_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new ChooseBuildingDetailRecyclerViewAdapter();
        // Single choice: the click handler finishes the screen on the first accepted tap.
        mAdapter.setMutipleChoice(false);
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // Only the id and the name are copied from the area info into the
                    // PropertyInfo; its other fields keep their defaults.
                    RetArea.AreaInfo info = ((AreaNode) v.getTag()).getInfo();
                    RetProperty.PropertyInfo property = new RetProperty.PropertyInfo();
                    property.setId(info.getId());
                    property.setUnitName(info.getBuildName());
                    Intent result = new Intent();
                    result.putExtra("PROPERTY", property);
                    // RESULT_FIRST_USER is 1; ChooseBuildingActivity forwards this intent because
                    // it carries PROPERTY.
                    setResult(RESULT_FIRST_USER, result);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        showUnits();
    }

    private void showUnits() {
        List<AreaNode> units = new ArrayList<>();
        if (parentNode != null && parentNode.getInfo() != null) {
            // Every level-8 descendant of the parent becomes a row whose node holds only its info.
            for (RetArea.AreaInfo unit : CommonDataUtils.getInstance().getDescendants(parentNode.getInfo(), 8)) {
                AreaNode node = new AreaNode();
                node.setInfo(unit);
                units.add(node);
            }
        }
        // An empty result still goes to setList, so any earlier rows are replaced by an empty list
        // and the toast explains why.
        if (units.isEmpty()) {
            ToastUtil.shwoBottomToast(this, R.string.empty_property);
        }
        mAdapter.setList(units);
    }
}
