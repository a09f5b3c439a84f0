/* Stand-in for the Android support library's android.support.v4.view.ViewPager (not served in a usable form): hands the work on to the platform's internal com.android.internal.widget.ViewPager. That one takes a single listener of its own type, so this class installs one there and passes each event on to the listener set here and then to the added ones. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends com.android.internal.widget.ViewPager {
    private OnPageChangeListener mOnPageChangeListener;
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<OnPageChangeListener>();

    public ViewPager(Context context) {
        super(context);
        super.setOnPageChangeListener(new PageChangeDispatcher());
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new PageChangeDispatcher());
    }

    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    /** Replaces the single listener set here; listeners added with addOnPageChangeListener stay. */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private class PageChangeDispatcher implements com.android.internal.widget.ViewPager.OnPageChangeListener {
        // Copies are walked so a listener may add another while an event is passed on.
        private List<OnPageChangeListener> listeners() {
            List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
            if (mOnPageChangeListener != null) {
                listeners.add(mOnPageChangeListener);
            }
            listeners.addAll(mOnPageChangeListeners);
            return listeners;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }
}
