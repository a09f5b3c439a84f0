package com.evritor.community.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.login.RegisterActivityNew;
import com.evritor.community.utils.ActivityUtils;

/**
 * 引导页: log in (LoginActivityNew) or register.
 */
public class GuideActivity1 extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nobody is logged in yet on this screen.
        checkToken = false;
        setContentView(R.layout.activity_guide1);
        // After a failed log-in from the home screen the guide is the only screen left.
        if (getIntent().getBooleanExtra("key_login_fail_from_main", false)) {
            // Without this extra, the screens under the guide are left as they are.
            ActivityUtils.getInstance().exitAllExcept(this);
        }
        findViewById(R.id.btn_login_activity_guide1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity1.this, getLoginActivity()));
            }
        });
        findViewById(R.id.btn_regist_activity_guide1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity1.this, RegisterActivityNew.class);
                // The same register screen is opened here with key_is_register set to true.
                intent.putExtra("key_is_register", true);
                startActivity(intent);
            }
        });
    }

    /**
     * The log-in screen this guide leads to.
     */
    protected Class<?> getLoginActivity() {
        // A subclass overrides this to change only the log-in target. Register always opens
        // RegisterActivityNew.
        return LoginActivityNew.class;
    }
}
