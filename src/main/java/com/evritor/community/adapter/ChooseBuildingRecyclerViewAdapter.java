/*
 * Lists area nodes in a RecyclerView as level-5 header rows and level-6 building rows, with the
 * node level returned by getItemViewType choosing the layout in onCreateViewHolder. Building rows
 * show a check box when multiple choice is on and an arrow otherwise. Multiple choice starts off
 * here, so the arrow shows until setMultipleChoice(true) is called. A box change goes through the
 * holder's listener into addOrDelete, which updates selectedNodeList and tells the callback
 * whether anything remains selected. setList swaps the data, clears the selection and refreshes
 * every row.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 注意：此界面支持多选 但是使用的还是普通的RecycerViewAdaper
 */
public class ChooseBuildingRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Kept as given, not copied; rows read it by position, so edits made elsewhere need their own
     * notify call.
     */
    private List<AreaNode> areaNodeList;
    /**
     * Starts false here, so building rows show the arrow and hide the box until multiple choice is
     * switched on.
     */
    private boolean isMultipleChoice = false;//是否是多选
    /**
     * Each child holder attaches this in its constructor, so it must be set before the first rows
     * are created.
     */
    private View.OnClickListener lookBuildingOnClickListener;
    /**
     * Invoked after every add or remove with no null check, so it has to be set before a box can
     * change.
     */
    private ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener;
    /**
     * A node enters only while absent, since the box listener compares against contains first, so
     * no node appears twice.
     */
    private List<AreaNode> selectedNodeList = new ArrayList<>();//记录选中的节点

    public ChooseBuildingRecyclerViewAdapter() {
        setList(null);
    }

    public void setList(List<AreaNode> list) {
        // Null is turned into an empty list so the count and position lookups stay valid.
        areaNodeList = (null == list ? new ArrayList<AreaNode>() : list);
        // Old selections would point at nodes no longer shown, so they are cleared; no callback
        // fires for this.
        selectedNodeList.clear();//更换一组数据后也清楚已经选中的部分数据
        notifyDataSetChanged();
    }

    public List<AreaNode> getSelectedNodeList() {
        // The field itself is returned, so the caller sees later changes and the clear done by
        // setList.
        return selectedNodeList;
    }

    public void setMultipleChoice(boolean isMultipleChoice) {
        this.isMultipleChoice = isMultipleChoice;
        // Every row is rebound to swap box and arrow; selected nodes stay selected across the
        // switch.
        notifyDataSetChanged();
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    public void setLookBuildingOnClickListener(View.OnClickListener lookBuildingOnClickListener) {
        this.lookBuildingOnClickListener = lookBuildingOnClickListener;
    }

    public void setAddOrDeleteCallBackListener(ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener) {
        this.addOrDeleteCallBackListener = addOrDeleteCallBackListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 5 makes a header row and 6 a building row; any other level, for example 7, ends in the
        // exception below.
        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_parent_choose_building, parent, false);
            // Forces the row to full width and its content's height.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new ChooseBuildingParentViewHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_child_choose_building, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new ChooseBuildingChildViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched up front because header and building rows both display its build name.
        AreaNode areaNode = areaNodeList.get(position);
        if (holder instanceof ChooseBuildingParentViewHolder) {
            ChooseBuildingParentViewHolder chooseBuildingParentViewHolder = (ChooseBuildingParentViewHolder) holder;
            chooseBuildingParentViewHolder.tvProjectName.setText(areaNode.getInfo().getBuildName());
        } else {
            // Only two holder kinds exist, so every non-header holder is a building row.
            ChooseBuildingChildViewHolder chooseBuildingChildViewHolder = (ChooseBuildingChildViewHolder) holder;
            chooseBuildingChildViewHolder.tvBuildingName.setText(areaNode.getInfo().getBuildName());
            // Must come before setChecked, which may call the box listener, and that listener
            // takes its node from this tag.
            chooseBuildingChildViewHolder.cbMultipleChoices.setTag(areaNode);
            // A reused row shows whether its own node is selected.
            chooseBuildingChildViewHolder.cbMultipleChoices.setChecked(selectedNodeList.contains(areaNode));
            //根据是否多选切换选择按钮
            if (isMultipleChoice) {
                ViewUtil.visiable(chooseBuildingChildViewHolder.cbMultipleChoices);
                ViewUtil.gone(chooseBuildingChildViewHolder.ivArrow);
            } else {
                ViewUtil.gone(chooseBuildingChildViewHolder.cbMultipleChoices);
                ViewUtil.visiable(chooseBuildingChildViewHolder.ivArrow);
            }
            // Puts the node on the row view so the row click listener can read it back.
            chooseBuildingChildViewHolder.setRootTag(areaNode);
        }
    }

    @Override
    public int getItemCount() {
        return areaNodeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The level is used as the view type and must match a case in onCreateViewHolder.
        return areaNodeList.get(position).getInfo().getLevel();
    }

    /**
     * 根据用户点击选中的项目添加或者删除已选择考察的项目
     *
     * @param isAdd      是否是增加 true:增加 false:减少
     * @param selectNode 具体操作的节点
     */
    private void addOrDelete(boolean isAdd, AreaNode selectNode) {
        if (isAdd) {
            // No duplicate check is needed, because the listener only asks to add a node that is
            // not yet selected.
            selectedNodeList.add(selectNode);
            LogUtils.i("ChooseBuildingRecyclerViewAdapter", "添加建筑:" + selectNode.getInfo().getBuildName());
        } else {
            if (selectedNodeList.contains(selectNode)) {//如果集合中包含则删除
                selectedNodeList.remove(selectNode);
                LogUtils.i("ChooseBuildingRecyclerViewAdapter", "移除建筑:" + selectNode.getInfo().getBuildName());
            }
        }
        //根据集合是否为空刷新底部按钮
        addOrDeleteCallBackListener.refreshConfimButton(selectedNodeList.isEmpty());
    }

    //子节点
    class ChooseBuildingChildViewHolder extends BaseRecycleViewHolder {
        public TextView tvBuildingName;
        public ImageView ivArrow;
        public CheckBox cbMultipleChoices;
        private View rootView;

        public ChooseBuildingChildViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvBuildingName = (TextView) itemView.findViewById(R.id.tv_building_name_item_child_choose_building);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow_item_child_choose_building);
            cbMultipleChoices = (CheckBox) itemView.findViewById(R.id.cb_item_child_choose_building);
            // Only the listener set when this holder is built is used; a later setter call does
            // not update existing rows.
            itemView.setOnClickListener(lookBuildingOnClickListener);
            //多选框选择监听
            cbMultipleChoices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Binding refreshes this tag on reuse, so it always matches the node currently
                    // shown in the row.
                    AreaNode selectNode = (AreaNode) compoundButton.getTag();
                    // Binding sets the box to the selection; only a change of it is added or removed.
                    if (isChecked != selectedNodeList.contains(selectNode)) {
                        addOrDelete(isChecked, selectNode);
                    }
                }
            });
        }

        public void setRootTag(AreaNode node) {
            // This tag is on the row, apart from the box's tag, so both click paths can recover
            // the node.
            rootView.setTag(node);
        }
    }

    //父节点
    class ChooseBuildingParentViewHolder extends BaseRecycleViewHolder {
        public TextView tvProjectName;

        public ChooseBuildingParentViewHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tv_project_name_item_parent_choose_building);
        }
    }
}
