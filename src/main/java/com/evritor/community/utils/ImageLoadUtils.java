package com.evritor.community.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads pictures from the server into image views, off the main thread.
 */
public class ImageLoadUtils {

    private static ImageLoadUtils sInstance;

    private ImageLoadUtils() {
    }

    public static synchronized ImageLoadUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoadUtils();
        }
        return sInstance;
    }

    /**
     * The default picture shows while loading, when loading fails and when there is no address.
     */
    public void asyncLoadImage(Context context, String url, ImageView imageView, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(imageView);
    }
}
