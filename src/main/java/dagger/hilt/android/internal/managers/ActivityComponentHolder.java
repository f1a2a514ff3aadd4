/*
 * Gives a Hilt activity its component. It forwards to the application's component rather than
 * keeping one of its own. It also lazily keeps one CreationExtrasHolder per activity.
 */
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import inject.ComponentOwner;

/**
 * Component holder of a Hilt activity. The activity's component is the application's own
 * component, which injects the activity and its fragments.
 */
public final class ActivityComponentHolder {
  private final Activity activity;

  /**
   * Stays null until creationExtrasHolder is first called.
   */
  private CreationExtrasHolder holder;

  public ActivityComponentHolder(Activity activity) {
    this.activity = activity;
  }

  /** The component of the activity's application. */
  public Object component() {
    // The cast requires the application to implement ComponentOwner.
    return ((ComponentOwner) activity.getApplication()).component();
  }

  /** The holder of the view model creation extras, made on first use. */
  public CreationExtrasHolder creationExtrasHolder() {
    // Created on the first call; later calls return the same holder.
    if (holder == null) {
      holder = new CreationExtrasHolder();
    }
    return holder;
  }
}
