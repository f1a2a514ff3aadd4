package dagger.hilt.android.internal.managers;

import androidx.fragment.app.Fragment;

import inject.ComponentOwner;

/**
 * Component manager of a Hilt fragment: the component of the activity that hosts it.
 */
public final class h_2 {
  private final Fragment fragment;

  public h_2(Fragment fragment) {
    this.fragment = fragment;
  }

  /** Throws IllegalStateException while the fragment is not attached. */
  public Object b() {
    return ((ComponentOwner) fragment.requireActivity()).component();
  }
}
