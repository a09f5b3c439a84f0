package com.evritor.community.di.components;

import android.content.Context;

import com.evritor.community.di.modules.ApplicationModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * What the whole app shares with the screens' components.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Dependent components can inject only what is exposed here, such as Context.
     */
    Context context();
}
