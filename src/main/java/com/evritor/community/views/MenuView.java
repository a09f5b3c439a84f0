/*
 * A clickable horizontal row, inflated from a layout holding an icon and a name. The constructor
 * fixes its minimum height and side padding in dp, converted with the screen density. setIcon and
 * the two setMune overloads fill in the inflated views.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 个人中心的菜单项：图标、名称、右箭头
 */
public class MenuView extends LinearLayout {

    private ImageView mIvIcon;
    private TextView mTvName;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // At density 3, 50 dp becomes 150 px. The cast truncates any fraction.
        setMinimumHeight((int) (50 * density));
        int padding = (int) (16 * density);
        // Top and bottom padding are 0, so the minimum height alone sets the row's size.
        setPadding(padding, 0, padding, 0);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_menu, this, true);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon_menu_view);
        mTvName = (TextView) findViewById(R.id.tv_name_menu_view);
    }

    /**
     * Takes a string resource id. The overload below takes the text itself.
     */
    public void setMune(int resId) {
        mTvName.setText(resId);
    }

    public void setMune(String name) {
        mTvName.setText(name);
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
    }
}
