/*
 * Shows a two-level list of area nodes in a RecyclerView: level-5 nodes become header rows with a
 * name, and level-7 nodes become building rows with either a check box or an arrow. The level
 * returned by getItemViewType picks the layout in onCreateViewHolder, and onBindViewHolder fills
 * that layout from the node at the same position. Ticking or unticking a building's box goes
 * through the box listener into addOrDelete. addOrDelete edits selectedNodeList and tells the
 * callback whether the selection is now empty. setList replaces the data and clears that
 * selection, while setMultipleChoice only switches which control the building rows show.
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

public class ChooseBuildingExpandRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, and read by position, so callers that change it must notify
     * the adapter themselves.
     */
    private List<AreaNode> areaNodeList;
    /**
     * Starts true here, so building rows show the check box until setMultipleChoice(false)
     * switches them to the arrow.
     */
    private boolean isMultipleChoice = true;//是否是多选
    /**
     * Read only when a child holder is built, so it must be set before rows are first created in
     * order to reach them.
     */
    private View.OnClickListener lookBuildingOnClickListener;
    /**
     * Called on every selection change without a null check, so it must be set before any box can
     * be toggled.
     */
    private ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener;
    /**
     * Holds each selected building at most once, because the box listener adds a node only while
     * it is absent.
     */
    private List<AreaNode> selectedNodeList = new ArrayList<>();//记录选中的节点

    public ChooseBuildingExpandRecyclerViewAdapter() {
        setList(null);
    }

    public void setList(List<AreaNode> list) {
        // A null list becomes an empty one, so getItemCount and the lookups by position never see
        // null.
        areaNodeList = (null == list ? new ArrayList<AreaNode>() : list);
        // Drops the earlier choices so none refer to nodes of the old data; the callback is not
        // told of this.
        selectedNodeList.clear();//更换一组数据后也清楚已经选中的部分数据
        notifyDataSetChanged();
    }

    public List<AreaNode> getSelectedNodeList() {
        // Returns the live list rather than a copy, so later ticks and setList calls change what
        // the caller holds.
        return selectedNodeList;
    }

    public void setMultipleChoice(boolean isMultipleChoice) {
        this.isMultipleChoice = isMultipleChoice;
        // Rebinds every row so each building swaps between box and arrow; the selection itself is
        // kept.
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
        // The type is the node level: 5 gives a header row, 7 a building row, and any other level,
        // such as 6, throws here.
        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_parent_choose_building, parent, false);
            // Replaces the inflated params with full-width, content-height ones.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new ChooseBuildingParentViewHolder(view);
        } else if (viewType == 7) {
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
        // Read before the holder check because both row kinds show the node's build name.
        AreaNode areaNode = areaNodeList.get(position);
        if (holder instanceof ChooseBuildingParentViewHolder) {
            ChooseBuildingParentViewHolder chooseBuildingParentViewHolder = (ChooseBuildingParentViewHolder) holder;
            chooseBuildingParentViewHolder.tvProjectName.setText(areaNode.getInfo().getBuildName());
        } else {
            // Any holder that is not a header is a building row, since onCreateViewHolder only
            // makes these two kinds.
            ChooseBuildingChildViewHolder chooseBuildingChildViewHolder = (ChooseBuildingChildViewHolder) holder;
            chooseBuildingChildViewHolder.tvBuildingName.setText(areaNode.getInfo().getBuildName());
            // The tag must be set before setChecked, because setChecked can fire the box listener,
            // which reads the node from this tag.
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
            // Lets the row click listener, which receives the row view, find the node through
            // getTag.
            chooseBuildingChildViewHolder.setRootTag(areaNode);
        }
    }

    @Override
    public int getItemCount() {
        return areaNodeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The node level doubles as the view type, so it must be one of the values
        // onCreateViewHolder accepts.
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
            // Not checked for duplicates here; the box listener passes true only when the node is
            // not yet in the list.
            selectedNodeList.add(selectNode);
            LogUtils.i("ChooseBuildingExpandRecyclerViewAdapter", "添加建筑:" + selectNode.getInfo().getBuildName());
        } else {
            if (selectedNodeList.contains(selectNode)) {//如果集合中包含则删除
                selectedNodeList.remove(selectNode);
                LogUtils.i("ChooseBuildingExpandRecyclerViewAdapter", "移除建筑:" + selectNode.getInfo().getBuildName());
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
            // Attaches whatever listener is set at this moment; setting another later does not
            // reach rows already built.
            itemView.setOnClickListener(lookBuildingOnClickListener);
            //多选框选择监听
            cbMultipleChoices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The tag was set during binding, so it names the node this row shows now,
                    // even after the holder is reused.
                    AreaNode selectNode = (AreaNode) compoundButton.getTag();
                    // Binding sets the box to the selection; only a change of it is added or removed.
                    if (isChecked != selectedNodeList.contains(selectNode)) {
                        addOrDelete(isChecked, selectNode);
                    }
                }
            });
        }

        public void setRootTag(AreaNode node) {
            // Tags the whole row, separately from the box's tag, so row clicks and box changes can
            // each find the node.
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
