/*
 * Holds one activity's view model creation extras; callers set and read the field directly.
 */
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds an activity's view model creation extras until the activity is destroyed.
 */
public final class CreationExtrasHolder {
  /**
   * Null means nothing is held; see isEmpty.
   */
  public CreationExtras extras;

  /** True while no extras are held. */
  public boolean isEmpty() {
    return extras == null;
  }
}
