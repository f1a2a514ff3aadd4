// Stand-in for androidx.viewbinding (the view binding runtime of the Android Gradle plugin, which the
// registry does not serve): the two types that generated bindings use.
package androidx.viewbinding;

import android.view.View;

/** A generated binding of one layout. */
public interface ViewBinding {
  View getRoot();
}
