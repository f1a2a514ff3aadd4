/*
 * Connects a settings activity to a Hilt activity component. A ContextCallback is registered at
 * construction, the component holder is built lazily on first use, and the default view model
 * factory is wrapped through ViewModelFactories. In onCreate the holder's creation extras are
 * filled from the activity's defaults, and onDestroy clears them again.
 */
package com.selnera.smartcookie.settings.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentHolder;
import dagger.hilt.android.internal.managers.CreationExtrasHolder;

import callback.ContextCallback;

import viewmodel.ViewModelFactories;

import inject.ComponentOwner;

public abstract class Hilt_SettingsActivity extends AppCompatActivity
    implements ComponentOwner {
  /**
   * Written only under componentLock; volatile so any thread that reads it as non-null also sees a
   * fully built holder.
   */
  public volatile ActivityComponentHolder componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SettingsActivity() {
    super();
    addOnContextAvailableListener(new ContextCallback(this, 8));
  }

  @Override
  public final Object component() {
    return activityComponentManager().component();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the outer check skips the lock once the field is set, and the inner
   * check stops two racing threads from each creating a holder.
   */
  public final ActivityComponentHolder activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentHolder(this);
        }
      }
    }
    return componentManager;
  }

  public CreationExtrasHolder viewModelHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the application does not implement ComponentOwner, viewModelHolder stays null and
    // onDestroy skips the reset.
    if (getApplication() instanceof ComponentOwner) {
      // Pass the view model creation extras to the holder
      viewModelHolder = activityComponentManager().creationExtrasHolder();
      // Only an empty holder is filled, so extras that are already stored there are not
      // overwritten.
      if (viewModelHolder.isEmpty()) {
        viewModelHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Release the stored creation extras.
    if (viewModelHolder != null) {
      viewModelHolder.extras = null;
    }
  }
}
