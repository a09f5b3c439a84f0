/*
 * Refills a SliderLayout from a list of image paths, one page per path. It first clears any
 * earlier pages, so a null list leaves the layout empty.
 */
package com.evritor.community.views.slider;

import android.content.Context;
import android.text.TextUtils;

import com.evritor.community.views.slider.SliderTypes.BaseSliderView;

import java.util.List;

/**
 * 轮播的填充：每张图一页，页的 bundle 里放图片序号 key_image_index 和以 "," 连起的全部路径
 * key_image_paths，点击时看大图用
 */
public class SliderLayoutUtils {

    public static void initTableSliderLayout(SliderLayout sliderLayout, List<String> paths, Context context,
                                             BaseSliderView.OnSliderClickListener listener) {
        sliderLayout.removeAllSliders();
        if (paths == null) {
            return;
        }
        // The paths are joined once and the result is shared by every page; for example, [a.jpg,
        // b.jpg] gives "a.jpg,b.jpg".
        String allPaths = TextUtils.join(",", paths);
        for (int i = 0; i < paths.size(); i++) {
            BaseSliderView slider = new BaseSliderView(context);
            slider.image(paths.get(i)).setOnSliderClickListener(listener);
            slider.getBundle().putInt("key_image_index", i);
            slider.getBundle().putString("key_image_paths", allPaths);
            // Each add notifies the pager and refreshes the indicator, so the count shown grows
            // one page at a time.
            sliderLayout.addSlider(slider);
        }
    }
}
