package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds an activity's view model creation extras until the activity is destroyed.
 */
public final class j_2 {
  public CreationExtras a;

  /** True while no extras are held. */
  public boolean a() {
    return a == null;
  }
}
