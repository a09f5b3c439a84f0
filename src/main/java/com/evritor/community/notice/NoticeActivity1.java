/*
 * Hosts NoticeListFragment inside fragmentContainer below a notice title bar, and builds a Dagger
 * NoticeComponet from the application component and the activity module. The component is exposed
 * through HasComponent so that hosted fragments can ask for it. The back button finishes the
 * activity.
 */
package com.evritor.community.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.di.HasComponent;
import com.evritor.community.di.components.DaggerNoticeComponet;
import com.evritor.community.di.components.NoticeComponet;

/**
 * 公告
 */
public class NoticeActivity1 extends BaseSwipBackAppCompatActivity implements HasComponent<NoticeComponet> {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_change_project)
    Button btnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private NoticeComponet noticeComponet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built first: a fragment restored from saved state asks for it while
        // super.onCreate runs.
        initializeInjector();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice1);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
    }

    private void initView() {
        // The title is set after ButterKnife.bind, which fills tvTitle.
        tvTitle.setText(getResources().getString(R.string.title_notice));
        // 恢复的页面已有列表
        if (getSupportFragmentManager().findFragmentByTag(NoticeListFragment.class.getSimpleName()) == null) {
            addFragment(R.id.fragmentContainer, new NoticeListFragment());
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_change_project})
    public void onClick(View view) {
        // Only btn_back has a case, so a tap on the other bound button takes no action here.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void initializeInjector() {
        // Combines the application component and the activity module provided by the base activity
        // into one component for this screen.
        this.noticeComponet = DaggerNoticeComponet.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).build();
    }

    @Override
    public NoticeComponet getComponet() {
        return noticeComponet;
    }
}
