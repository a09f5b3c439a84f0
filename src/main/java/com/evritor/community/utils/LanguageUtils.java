/*
 * Sets the locale on the resources' configuration and writes it back with updateConfiguration, so
 * resources looked up through this context afterwards come from the Simplified Chinese set.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app speaks Simplified Chinese whatever the system language is.
 */
public class LanguageUtils {

    public static void initLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.SIMPLIFIED_CHINESE);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
