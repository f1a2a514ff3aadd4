/*
 * The base application class that owns the ApplicationComponent. The manager builds the component
 * from the five modules on the first component() call and returns that same component afterwards.
 */
package com.selnera.smartcookie;

import android.app.Application;

import app.di.ApplicationComponent;
import appmodule.AppModule;
import contextmodule.ContextModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import datamodule.DataModule;
import inject.ComponentOwner;
import modules.NetworkModule;
import modules.PreferencesModule;

/**
 * Hilt base of the application: it builds the ApplicationComponent on first use and holds it.
 */
public abstract class Hilt_BrowserApp extends Application implements ComponentOwner {
  /**
   * The lambda passes Hilt_BrowserApp.this, so ContextModule receives the application itself as
   * its context.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> new ApplicationComponent(new AppModule(),
          new ContextModule(Hilt_BrowserApp.this), new NetworkModule(), new PreferencesModule(),
          new DataModule()));

  @Override
  public final Object component() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The component is ready before the application's own start-up code runs.
    component();
    super.onCreate();
  }
}
