package com.evritor.community.food;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;

/**
 * 福利服务: for now only the title bar with back.
 */
public class WelfareFoodActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        // The title is the tapped module's name.
        RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra("key_service_jump_info");
        if (info != null) {
            ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(info.getName());
        }
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
