package com.evritor.community.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture by URL into an ImageView, showing the placeholder while it loads, when it fails
 * and when there is no URL.
 */
public class GlideUtil {

    public static void loadPic(Context context, String url, ImageView imageView, int placeholder) {
        // An empty url never reaches Glide; the placeholder is set at once.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * For a fragment's view; dontAnimate leaves out the cross-fade, which a RoundedImageView
     * cannot round.
     */
    public static void loadPic(Fragment fragment, String url, ImageView imageView, int placeholder, boolean dontAnimate) {
        // A detached fragment has no activity to give Glide, so the placeholder is shown instead.
        if (TextUtils.isEmpty(url) || fragment.getActivity() == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        if (dontAnimate) {
            // These are the same options as the Context overload, except dontAnimate replaces
            // crossFade.
            Glide.with(fragment.getActivity()).load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        } else {
            loadPic(fragment.getActivity(), url, imageView, placeholder);
        }
    }

    /**
     * For a fragment's view, with the cross-fade.
     */
    public static void loadPic(Fragment fragment, String url, ImageView imageView, int placeholder) {
        loadPic(fragment, url, imageView, placeholder, false);
    }
}
