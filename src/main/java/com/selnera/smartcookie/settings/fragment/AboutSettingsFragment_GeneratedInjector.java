package com.selnera.smartcookie.settings.fragment;

/**
 * Injects AboutSettingsFragment; it has no injected fields.
 */
public interface AboutSettingsFragment_GeneratedInjector {
}
