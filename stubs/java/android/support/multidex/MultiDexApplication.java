/* Stand-in for the Android support library's android.support.multidex.MultiDexApplication (not served in a usable form): a plain android.app.Application, since the JVM loads every class without secondary dex files. */
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the library class, nothing calls MultiDex.install here.
 */
public class MultiDexApplication extends Application {
}
