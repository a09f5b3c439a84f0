package com.evritor.community.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evritor.community.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's open activities, so one screen can close all the others (after log-in, back to
 * the home screen). It follows them from its first use, which the log-in screen makes.
 */
public class ActivityUtils {

    private static ActivityUtils sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityUtils(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities created after the first use are known from their creation.
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Opened before the first use: known from the time it comes to the front.
                if (!mActivities.contains(activity)) {
                    mActivities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed activities leave the list so they are not held.
                mActivities.remove(activity);
            }
        });
    }

    public static synchronized ActivityUtils getInstance() {
        if (sInstance == null) {
            // The first call registers the callbacks. Activities opened earlier stay unknown until
            // they resume or are added.
            sInstance = new ActivityUtils(MyApplication.getInstance());
        }
        return sInstance;
    }

    /**
     * Follows an activity opened before the first use (or not yet resumed).
     */
    public void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Finishes every open activity but the one given.
     */
    public void exitAllExcept(Activity activity) {
        // The kept activity is added too, so it is followed from now on.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
        // This loops over a copy because the destroy callback removes from mActivities.
        for (Activity open : new ArrayList<>(mActivities)) {
            // Ones already finishing are skipped so finish() is not called twice.
            if (open != activity && !open.isFinishing()) {
                open.finish();
            }
        }
    }
}
