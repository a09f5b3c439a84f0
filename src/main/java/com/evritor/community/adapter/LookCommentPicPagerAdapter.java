package com.evritor.community.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 看大图: one page a picture address.
 */
public class LookCommentPicPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] mImagePath;

    public LookCommentPicPagerAdapter(FragmentManager fm, String[] imagePath) {
        super(fm);
        this.mImagePath = imagePath == null ? new String[0] : imagePath;
    }

    @Override
    public Fragment getItem(int position) {
        return PicFragment.newInstance(mImagePath[position]);
    }

    @Override
    public int getCount() {
        return mImagePath.length;
    }

    /**
     * One picture, filling the page.
     */
    public static class PicFragment extends Fragment {

        private static final String KEY_PATH = "key_pic_path";

        static PicFragment newInstance(String path) {
            PicFragment fragment = new PicFragment();
            Bundle args = new Bundle();
            args.putString(KEY_PATH, path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(getContext())
                    .load(getArguments().getString(KEY_PATH))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
            return imageView;
        }
    }
}
