// Stand-in for androidx.viewbinding.ViewBindings (the view binding runtime of the Android Gradle
// plugin, which the registry does not serve).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id among the descendants of a root, not the root itself. */
public final class ViewBindings {
  private ViewBindings() {}

  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) return (T) found;
    }
    return null;
  }
}
