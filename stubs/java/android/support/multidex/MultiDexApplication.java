/* Stand-in for the support library's MultiDexApplication: the host loads every class without it. */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
