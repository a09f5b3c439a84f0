/*
 * Shows a set of picture paths as swipeable pages. The pager asks getItem for a position, which
 * builds a PicFragment holding that path in its arguments. The fragment then loads the picture
 * into a plain ImageView when its view is made. Because the path lives in the arguments rather
 * than a field, the state pager can rebuild a page from saved state.
 */
package com.evritor.community.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ascendas.asb.R;
import com.evritor.community.utils.GlideUtil;

/**
 * 查看评论图片: a page per picture path, each shown whole.
 */
public class LookCommentPicPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept as the caller passed it; null means no pages.
     */
    private final String[] mImagePath;

    public LookCommentPicPagerAdapter(FragmentManager fm, String[] imagePath) {
        super(fm);
        this.mImagePath = imagePath;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so a null array is never indexed here.
        return PicFragment.newInstance(mImagePath[position]);
    }

    @Override
    public int getCount() {
        return mImagePath == null ? 0 : mImagePath.length;
    }

    /**
     * One picture; its path is kept as the fragment's argument.
     */
    public static class PicFragment extends Fragment {

        private static final String KEY_PATH = "key_image_path";

        static PicFragment newInstance(String path) {
            PicFragment fragment = new PicFragment();
            Bundle args = new Bundle();
            args.putString(KEY_PATH, path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The path is read back from the arguments, so a page the pager recreates still finds
            // it.
            GlideUtil.loadPic(getActivity(), getArguments().getString(KEY_PATH), imageView, R.drawable.pic_logo);
            return imageView;
        }
    }
}
