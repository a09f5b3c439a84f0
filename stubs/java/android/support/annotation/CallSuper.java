/* Stand-in for the Android support library's android.support.annotation.CallSuper (not served in a usable form): a marker that overriding methods should call the super implementation; nothing checks it here. */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface CallSuper {
}
