package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * A fragment's context: Hilt's fragment context wrapper, which inflates views for the fragment
 * and lets go of it when the fragment is destroyed.
 */
public final class k_2 extends ContextWrapper {
  public k_2(Context base, Fragment fragment) {
    super(FragmentComponentManager.createContextWrapper(base, fragment));
  }

  public k_2(LayoutInflater inflater, Fragment fragment) {
    super(FragmentComponentManager.createContextWrapper(inflater, fragment));
  }
}
