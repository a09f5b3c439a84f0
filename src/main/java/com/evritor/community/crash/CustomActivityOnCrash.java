/*
 * Installs a process-wide uncaught exception handler that logs the thread name and stack trace,
 * then passes the exception to the handler that was set before. Calling install again changes
 * nothing: the anonymous handler's class name starts with this class's name, so the check below
 * returns early.
 */
package com.evritor.community.crash;

import android.app.Application;

import com.evritor.community.utils.LogUtils;

/**
 * Logs an uncaught exception of the app before the system's handler deals with it.
 */
public class CustomActivityOnCrash {

    private static final String TAG = "CustomActivityOnCrash";

    public static void install(Application application) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous != null && previous.getClass().getName().startsWith(CustomActivityOnCrash.class.getName())) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                LogUtils.e(TAG, "crash in " + thread.getName() + ": " + android.util.Log.getStackTraceString(throwable));
                // With no earlier handler, the exception is only logged.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
