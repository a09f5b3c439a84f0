package com.evritor.community.di.modules;

import android.app.Activity;

import com.evritor.community.di.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * The screen itself, for what a screen's component makes.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hands back the screen given to the constructor, one per component instance.
     */
    @Provides
    @PerActivity
    Activity activity() {
        return activity;
    }
}
