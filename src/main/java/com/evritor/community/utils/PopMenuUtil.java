/*
 * Builds drop-down PopupWindow menus around a ListView inflated from the shared layout_popmenu
 * layout. One menu lists the user's projects at full width; the other shows the food sort options
 * at a fixed narrow width. Both are focusable, dismiss on outside touch, and forward row taps to
 * the caller's listener. Callers must position, show and dismiss the returned window themselves.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ascendas.asb.R;
import com.evritor.community.adapter.FoodSortTypeAdapter;
import com.evritor.community.adapter.ProjectListAdapter;
import com.evritor.community.data.RetLogin;

import java.util.List;

public class PopMenuUtil {

    // 主界面选择项目滑动框
    public static PopupWindow getHomePopMenu(Context context, List<RetLogin.ProjectInfo> projectInfos,
                                             AdapterView.OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_popmenu, null);
        ListView listView = (ListView) view.findViewById(R.id.list_project);
        ProjectListAdapter listAdapter = new ProjectListAdapter(context);
        listAdapter.setList(projectInfos);
        listView.setAdapter(listAdapter);
        // Full screen width and content height, so the project list sizes itself to its rows.
        PopupWindow mPopupMenu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setAnimationStyle(R.style.popwindowAnimStyle);
        mPopupMenu.setFocusable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        mPopupMenu.setBackgroundDrawable(new PaintDrawable());
        mPopupMenu.setOutsideTouchable(true);
        // The listener only receives the tap; closing the menu after a choice is left to the
        // caller.
        listView.setOnItemClickListener(itemClickListener);


        return mPopupMenu;

    }


    public static PopupWindow getChangeFoodSortPopMenu(Context context, AdapterView.OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_popmenu, null);
        ListView listView = (ListView) view.findViewById(R.id.list_project);
        // No list is passed in, so the sort options shown come entirely from FoodSortTypeAdapter
        // itself.
        FoodSortTypeAdapter adapter = new FoodSortTypeAdapter(context);
        listView.setAdapter(adapter);
        // Fixed width computed by Utils.getDip from 84 and the context, unlike the match-parent
        // project menu.
        PopupWindow mPopupMenu = new PopupWindow(view, Utils.getDip(84, context), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setAnimationStyle(R.style.popwindowAnimStyle);
        mPopupMenu.setFocusable(true);
        mPopupMenu.setBackgroundDrawable(new PaintDrawable());
        mPopupMenu.setOutsideTouchable(true);
        listView.setOnItemClickListener(itemClickListener);
        return mPopupMenu;

    }

}
