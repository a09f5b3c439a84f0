package com.evritor.community.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetAccountInfo;

/**
 * 账号信息: the account given as ACCOUNTINFO (account, nick name, phone, e-mail).
 */
public class AccountActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_account);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RetAccountInfo.AccountInfo info = (RetAccountInfo.AccountInfo) getIntent().getSerializableExtra("ACCOUNTINFO");
        if (info != null) {
            ((TextView) findViewById(R.id.tv_account_activity_account)).setText("账号：" + info.getAccount());
            ((TextView) findViewById(R.id.tv_nick_name_activity_account)).setText("昵称：" + info.getNickName());
            ((TextView) findViewById(R.id.tv_tel_activity_account)).setText("手机：" + info.getTel());
            ((TextView) findViewById(R.id.tv_email_activity_account)).setText("邮箱：" + info.getEmail());
        }
    }
}
