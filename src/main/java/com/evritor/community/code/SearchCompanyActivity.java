package com.evritor.community.code;

import android.view.View;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.utils.ViewUtil;

/**
 * 搜索公司: companies found by name, in the project passed as key_project_id (all when none);
 * the one tapped goes back as ENTERPRISE with result code 1.
 */
public class SearchCompanyActivity extends ChooseCompanyActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_search_company;
    }

    /**
     * Shows the search bar. A company search starts only when the button is tapped, not while the
     * user is typing.
     */
    @Override
    protected void initSearch() {
        ViewUtil.visiable(findViewById(R.id.layout_search_company));
        final EditText etSearch = (EditText) findViewById(R.id.et_search_company);
        findViewById(R.id.btn_search_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first and may be empty. An empty string is passed on
                // unchanged.
                loadCompany(etSearch.getText().toString().trim());
            }
        });
    }
}
