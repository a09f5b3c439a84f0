/*
 * Holds one slider page's image URL, its click listener and a bundle of page data. The fluent
 * setters return this, so calls can be chained. SliderLayout asks getView for the page's view;
 * that view shows the image and hands each tap back to the listener together with this page, so
 * the listener can read the bundle.
 */
package com.evritor.community.views.slider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ascendas.asb.R;
import com.evritor.community.utils.GlideUtil;

/**
 * 轮播的一页：一张图片，点击交给 OnSliderClickListener；bundle 里放页面自己的数据（图片序号、全部路径等）
 */
public class BaseSliderView {

    private final Context mContext;
    /**
     * Created along with the page and never replaced, so callers fill it through getBundle.
     */
    private final Bundle mBundle = new Bundle();
    private String mUrl;
    private OnSliderClickListener mOnSliderClickListener;

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * 每次由 SliderLayout 取一次，做成整页的图片
     */
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The URL set by image() is read here, so image() must be called before the page's view is
        // built.
        GlideUtil.loadPic(mContext, mUrl, imageView, R.drawable.pic_smallpicplaceholder);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        return imageView;
    }
}
