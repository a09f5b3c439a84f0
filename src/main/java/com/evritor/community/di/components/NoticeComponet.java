package com.evritor.community.di.components;

import com.evritor.community.di.PerActivity;
import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.notice.NoticeListFragment;

import dagger.Component;

/**
 * 公告: gives the notice list its presenter and adapter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface NoticeComponet {

    /**
     * PerActivity, not Singleton: Dagger requires a dependent component's scope to differ from its
     * dependency's.
     */
    void inject(NoticeListFragment noticeListFragment);
}
