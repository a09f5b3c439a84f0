/* Stand-in for the Android support library's android.support.v4.view.PagerAdapter (not served in a usable form): the platform's internal com.android.internal.widget.PagerAdapter, which the ViewPager stand-in drives, does all the work. */
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
