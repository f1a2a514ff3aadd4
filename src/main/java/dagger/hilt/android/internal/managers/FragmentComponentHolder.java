/*
 * Gives a Hilt fragment its component by asking the hosting activity. The activity must implement
 * ComponentOwner.
 */
package dagger.hilt.android.internal.managers;

import androidx.fragment.app.Fragment;

import inject.ComponentOwner;

/**
 * Component holder of a Hilt fragment: hands out the component of the activity that hosts it.
 */
public final class FragmentComponentHolder {
  private final Fragment fragment;

  public FragmentComponentHolder(Fragment fragment) {
    this.fragment = fragment;
  }

  /** Throws IllegalStateException while the fragment is not attached. */
  public Object component() {
    // requireActivity throws when the fragment is detached, so call this only while attached.
    return ((ComponentOwner) fragment.requireActivity()).component();
  }
}
