/*
 * Backs a ListView-style menu of projects: setList replaces the list and notifies, and getView
 * reuses the given row view or inflates one, then writes the project name into it.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目选择菜单: a row per project name.
 */
public class ProjectListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Never null, because setList maps null to an empty list.
     */
    private List<RetLogin.ProjectInfo> mList = new ArrayList<>();

    public ProjectListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<RetLogin.ProjectInfo> list) {
        mList = (null == list ? new ArrayList<RetLogin.ProjectInfo>() : list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to a project when a new list is
        // set.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_project, parent, false);
        }
        // Looked up on every call, since no holder is kept on the reused view.
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name_item_project);
        tvName.setText(mList.get(position).getProjectName());
        return convertView;
    }
}
