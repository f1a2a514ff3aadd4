package dagger.hilt.android.internal.managers;

import android.app.Activity;

import inject.ComponentOwner;

/**
 * Component manager of a Hilt activity. The activity's component is the application's own
 * component, which injects the activity and its fragments.
 */
public final class b {
  private final Activity activity;

  private j_2 holder;

  public b(Activity activity) {
    this.activity = activity;
  }

  /** The component of the activity's application. */
  public Object b() {
    return ((ComponentOwner) activity.getApplication()).component();
  }

  /** The holder of the view model creation extras, made on first use. */
  public j_2 c() {
    if (holder == null) {
      holder = new j_2();
    }
    return holder;
  }
}
