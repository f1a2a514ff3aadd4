/*
 * Connects the ad block settings fragment to a Hilt fragment component: the holder is created
 * lazily, getContext and the layout inflater hand out wrappers bound to this fragment, and view
 * model factories pass through ViewModelFactories. On the first attach the context wrapper is
 * built, then injectAdBlockSettingsFragment is called with this cast to AdBlockSettingsFragment,
 * so only that subclass may extend this class.
 */
package com.selnera.smartcookie.settings.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import inject.ComponentOwner;

import util.StringArrays;

import viewmodel.ViewModelFactories;

public abstract class Hilt_AdBlockSettingsFragment extends AbstractSettingsFragment
    implements ComponentOwner {
  public ContextWrapper componentContext;

  public volatile FragmentComponentHolder componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Stays false until initComponentContext runs; it decides whether getContext may return the
   * wrapper while the base context is null.
   */
  public boolean contextCreated;

  @Override
  public final Object component() {
    // Two racing callers may both see null here, but the locked recheck lets only one create the
    // holder.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentHolder(this);
        }
      }
    }
    return componentManager.component();
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // Must run after attach; the wrapper is built from the base context the fragment has at that
      // moment and is kept for this instance.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = StringArrays.isValidContext(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Injection happens at most once even though both onAttach overloads reach this check.
    if (!injected) {
      injected = true;
      ((AdBlockSettingsFragment_GeneratedInjector) component()).injectAdBlockSettingsFragment((AdBlockSettingsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // If an earlier attach built a wrapper, its activity must be the one now passed; otherwise
    // this throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((AdBlockSettingsFragment_GeneratedInjector) component()).injectAdBlockSettingsFragment((AdBlockSettingsFragment) this);
    }
  }
}
