/*
 * Lists the child AreaNodes of a building and tracks which ones are selected. In multiple-choice
 * mode a row tap toggles its checkbox and adds or removes the node in selectNodeList. It then
 * reports whether the selection is empty. In both modes the tap is then passed to the screen's
 * click listener, with the node as the view's tag. A new list given to setList clears the
 * selection.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼栋列表: a row per child node. In multiple choice a tap checks or unchecks the row; otherwise
 * the row shows an arrow and the tap goes to the click listener with the node as the view's tag.
 */
public class ChooseBuildingDetailRecyclerViewAdapter extends RecyclerView.Adapter<ChooseBuildingDetailRecyclerViewAdapter.ChooseBuildingDetailViewHolder> {

    /**
     * 选中的楼栋增减后回调，empty 为 true 表示一个都没选
     */
    public interface AddOrDeleteCallBackListener {
        void refreshConfimButton(boolean empty);
    }

    private List<AreaNode> areaNodeList = new ArrayList<>();
    private boolean isMutipleChoice = true;//是否是多选
    private View.OnClickListener mOnClickListener;
    private AddOrDeleteCallBackListener addOrDeleteCallBackListener;
    /**
     * Kept across setMutipleChoice and cleared only by setList; contains and remove match nodes by
     * equals.
     */
    private List<AreaNode> selectNodeList = new ArrayList<>();//记录选中的节点

    public void setList(List<AreaNode> list) {
        areaNodeList = (null == list ? new ArrayList<AreaNode>() : list);
        // Without this, nodes from the previous list would stay selected even though no row shows
        // them.
        selectNodeList.clear();//更换一组数据后也清除已经选中的数据
        notifyDataSetChanged();
    }

    public List<AreaNode> getSelectNodeList() {
        // Returns the live list, so later taps change what the caller holds, and changes made by
        // the caller affect the checkboxes on the next bind.
        return selectNodeList;
    }

    public void setMutipleChoice(boolean isMutipleChoice) {
        this.isMutipleChoice = isMutipleChoice;
        // Rebinding switches every row between checkbox and arrow; the selection itself is kept.
        notifyDataSetChanged();
    }

    public boolean isMutipleChoice() {
        return isMutipleChoice;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setAddOrDeleteCallBackListener(AddOrDeleteCallBackListener addOrDeleteCallBackListener) {
        this.addOrDeleteCallBackListener = addOrDeleteCallBackListener;
    }

    @Override
    public ChooseBuildingDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_child_choose_building, parent, false);
        return new ChooseBuildingDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseBuildingDetailViewHolder holder, int position) {
        AreaNode areaNode = areaNodeList.get(position);
        holder.tvBuildingName.setText(areaNode.getInfo().getBuildName());
        // The node goes into the tag because the click listener, set once per holder, reads it at
        // tap time; a recycled holder therefore acts on the node now bound to it.
        holder.itemView.setTag(areaNode);
        //根据是否多选切换选择按钮
        if (isMutipleChoice) {
            ViewUtil.visiable(holder.cbMutipleChoice);
            ViewUtil.gone(holder.ivArrow);
            // The checkbox is set from the selection on each bind, so a recycled row never shows
            // another node's check.
            holder.cbMutipleChoice.setChecked(selectNodeList.contains(areaNode));
        } else {
            ViewUtil.gone(holder.cbMutipleChoice);
            ViewUtil.visiable(holder.ivArrow);
        }
    }

    @Override
    public int getItemCount() {
        return areaNodeList.size();
    }

    /**
     * 根据勾选增加或删除选中的楼栋，并刷新确定按钮
     */
    private void addOrDelete(boolean isAdd, AreaNode selectNode) {
        if (isAdd) {
            selectNodeList.add(selectNode);
        } else {
            // Removes one matching entry and leaves the list unchanged if the node was not
            // selected. For example, tapping the only checked row gives checked false and removes
            // the node, and the listener then receives true.
            selectNodeList.remove(selectNode);
        }
        if (addOrDeleteCallBackListener != null) {
            // Passes true when nothing is selected, for example after the last checked row is
            // unchecked.
            addOrDeleteCallBackListener.refreshConfimButton(selectNodeList.isEmpty());
        }
    }

    /**
     * Not static, so it can read the mode, the selection and the listeners of its adapter.
     */
    class ChooseBuildingDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tvBuildingName;
        ImageView ivArrow;
        CheckBox cbMutipleChoice;

        ChooseBuildingDetailViewHolder(View itemView) {
            super(itemView);
            tvBuildingName = (TextView) itemView.findViewById(R.id.tv_building_name_item_child_choose_building);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow_item_child_choose_building);
            cbMutipleChoice = (CheckBox) itemView.findViewById(R.id.cb_item_child_choose_building);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //多选时点击整行勾选或取消
                    if (isMutipleChoice) {
                        // The new state is the opposite of what the checkbox shows, and
                        // onBindViewHolder took that state from the selection.
                        boolean checked = !cbMutipleChoice.isChecked();
                        cbMutipleChoice.setChecked(checked);
                        addOrDelete(checked, (AreaNode) v.getTag());
                    }
                    // Runs in single-choice mode too, and in multiple choice it runs after the
                    // toggle.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }
    }
}
