/*
 * Hosts a NewsCommonFragment. onCreate sets the layout and binds the views; initData then reads
 * the module info from the launching intent and hands it to a new fragment as an argument before
 * adding that fragment to the container.
 */
package com.evritor.community.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;

public class NewsCommonActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "NewsCommonActivity";
    /**
     * Intent extra key that callers must use for the Serializable module info; the fragment
     * receives the same object under a different key, edit_module.
     */
    public static final  String MODULE_INFO_STATE = "module_info_state";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_kind);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        // A missing extra yields null, and that null is still put into the fragment's arguments.
        RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra(MODULE_INFO_STATE);
        NewsCommonFragment newsCommonFragment = NewsCommonFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_module", functionModuleInfo);
        newsCommonFragment.setArguments(bundle);
        addFragment(R.id.fl_container, newsCommonFragment);
    }
}
