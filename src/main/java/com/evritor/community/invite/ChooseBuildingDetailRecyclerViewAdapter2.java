package com.evritor.community.invite;

import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;

/**
 * 楼栋详情列表 of the invitation's building picker: the same rows, choices and callbacks as the
 * certification's list.
 */
public class ChooseBuildingDetailRecyclerViewAdapter2 extends ChooseBuildingDetailRecyclerViewAdapter {
}
