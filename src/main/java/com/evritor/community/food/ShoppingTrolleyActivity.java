package com.evritor.community.food;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;

/**
 * 购物车: for now only the title bar with back.
 */
public class ShoppingTrolleyActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_shopping_trolley);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
