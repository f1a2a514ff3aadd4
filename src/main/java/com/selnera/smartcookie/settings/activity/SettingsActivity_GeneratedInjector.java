package com.selnera.smartcookie.settings.activity;

/**
 * Injects SettingsActivity; it has no injected fields.
 */
public interface SettingsActivity_GeneratedInjector {
}
