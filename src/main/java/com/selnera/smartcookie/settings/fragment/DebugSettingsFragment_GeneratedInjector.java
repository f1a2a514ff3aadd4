/*
 * Lets a component fill the lateinit fields of the DebugSettingsFragment it is given.
 */
package com.selnera.smartcookie.settings.fragment;

/**
 * Injects DebugSettingsFragment's fields.
 */
public interface DebugSettingsFragment_GeneratedInjector {
  void injectDebugSettingsFragment(DebugSettingsFragment fragment);
}
