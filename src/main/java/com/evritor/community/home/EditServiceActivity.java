/*
 * Shows a CommonServiceFragment in fl_container and hands it the module this activity was started
 * with. onCreate sets the layout and binds views before initData builds the fragment.
 */
package com.evritor.community.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;

public class EditServiceActivity extends BaseSwipBackAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service);

        ButterKnife.bind(this);

        initData();
    }

    private void initData() {

        // This is null when the starting intent carried no edit_module extra, and it is passed on
        // to the fragment unchanged under the same key.
        RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra("edit_module");

        CommonServiceFragment fragment = CommonServiceFragment.newInstance("全部应用");
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_module",info);
        fragment.setArguments(bundle);

        addFragment(R.id.fl_container,fragment);
    }
}
