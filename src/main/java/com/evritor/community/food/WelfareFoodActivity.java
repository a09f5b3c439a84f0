/*
 * Reads the tapped service module from the intent, shows its name as the title and maps its code
 * to a FoodListFragment index. The index is 0 for M020101 and 1 for M020102. It is 2 otherwise,
 * including when no module was passed.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;

/**
 * 福利服务: the companies of the tapped module's classify; 订外卖 (M020101) lists FC01, 生活服务
 * (M020102) FC02 and every other product module FC03.
 */
public class WelfareFoodActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_food);
        // The title is the tapped module's name.
        RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra("key_service_jump_info");
        // 2 is the default, so a missing module or an unknown code still lists a classify.
        int pos = 2;
        if (info != null) {
            ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(info.getName());
            if ("M020101".equals(info.getCode())) {
                pos = 0;
            } else if ("M020102".equals(info.getCode())) {
                pos = 1;
            }
        }
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the earlier FoodListFragment, so adding
        // one again would stack two; commitAllowingStateLoss does not throw if state was already
        // saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_welfare_food_container, FoodListFragment.newInstance(pos), "FoodListFragment")
                    .commitAllowingStateLoss();
        }
    }
}
