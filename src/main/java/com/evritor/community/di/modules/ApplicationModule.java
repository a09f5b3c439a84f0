/*
 * Gives Dagger the application object as the Context; because the provider is @Singleton, the same
 * instance serves the whole singleton component.
 */
package com.evritor.community.di.modules;

import android.content.Context;

import com.evritor.community.app.MyApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private final MyApplication application;

    public ApplicationModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }
}
