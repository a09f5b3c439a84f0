package com.evritor.community.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads a picture by URL with Universal Image Loader (set up by MyApplication), the placeholder
 * shown while it loads, when it fails and when there is no URL.
 */
public class ImageLoadUtils {

    private static ImageLoadUtils sInstance;

    public static synchronized ImageLoadUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoadUtils();
        }
        return sInstance;
    }

    public void asyncLoadImage(Context context, String url, ImageView imageView, int placeholder) {
        // ImageLoader throws if it is used before init, so in that case only the placeholder is
        // shown.
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            imageView.setImageResource(placeholder);
            return;
        }
        // The options are built on each call and cache in both memory and disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
