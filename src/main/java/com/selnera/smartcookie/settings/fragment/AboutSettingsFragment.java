/*
 * Builds the about screen from R.xml.preference_about and, once created, makes three entries
 * clickable through bindClickPreference: one keeps a fixed summary, and two share
 * PreferenceClickHandler with different numeric arguments.
 */
package com.selnera.smartcookie.settings.fragment;

import android.os.Bundle;

import app.settings.privacy.PreferenceClickHandler;

import com.selnera.smartcookie.R;

public final class AboutSettingsFragment extends Hilt_AboutSettingsFragment {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // super.onCreate runs first because PreferenceFragmentCompat calls onCreatePreferences there,
    // and findPreference would find nothing before that. Mask 2 lacks bit 4, so "1.0.1" is kept as
    // the summary. Mask 6 has bit 4 set, so the already null summaries below stay null.
    bindClickPreference(this, "pref_version", "1.0.1", new SettingsClickAction(9), 2);
    bindClickPreference(this, "pref_user_agreement", null, new PreferenceClickHandler(this, 0), 6);
    bindClickPreference(this, "pref_privacy_policy", null, new PreferenceClickHandler(this, 1), 6);
  }

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState,
      String rootKey) {
    addPreferencesFromResource(R.xml.preference_about);
  }
}
