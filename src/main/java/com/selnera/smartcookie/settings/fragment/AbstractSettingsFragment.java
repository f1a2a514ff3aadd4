/*
 * Gives preference fragments helpers that look up a preference by key, set whether it is enabled
 * and an optional summary, and attach a listener that forwards a change or click to a Kotlin
 * function. The static variants read bits of an int mask to replace arguments with defaults before
 * delegating, and each variant uses its own bit positions.
 */
package com.selnera.smartcookie.settings.fragment;

import app.dispatch.HostsInsertion;
import app.dispatch.LambdaDispatcher;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class AbstractSettingsFragment extends PreferenceFragmentCompat {

  /**
   * Returns null and binds nothing when the key is absent, so it must be called after the
   * preferences are loaded.
   */
  public final SwitchPreferenceCompat bindSwitchPreference(
      String preferenceKey,
      boolean initialValue,
      boolean isEnabled,
      String summary,
      Function1 onChange) {
    SwitchPreferenceCompat preference = findPreference(preferenceKey);

    if (preference != null) {

      preference.setChecked(initialValue);
      preference.setEnabled(isEnabled);
      if (summary != null) {
        preference.setSummary(summary);
      }

      // Returning true lets the switch accept and store the new value; onChange receives the raw
      // new value.
      preference.setOnPreferenceChangeListener((changed, newValue) -> { onChange.invoke(newValue); return true; });
    }

    return preference;
  }

  public final Preference bindPreference(
      String preferenceKey,
      boolean isEnabled,
      String summary,
      Function1 onClick) {
    Preference preference = findPreference(preferenceKey);

    if (preference != null) {

      preference.setEnabled(isEnabled);
      if (summary != null) {
        preference.setSummary(summary);
      }

      // The click callback is given a SummaryUpdater around this preference, not the preference
      // itself.
      SummaryUpdater updater = new SummaryUpdater(preference);
      preference.setOnPreferenceClickListener(clicked -> { onClick.invoke(updater); return true; });
    }

    return preference;
  }

  public static Preference bindPreferenceWithDefaults(AbstractSettingsFragment instance,
      String preferenceKey,
      boolean isEnabled,
      String summary,
      Function1 onClick,
      int mask) {
    // Bit 2 forces enabled and bit 4 drops the summary; for example, mask 6 gives
    // bindPreference(key, true, null, onClick) whatever was passed.
    if ((mask & 2) != 0) {
      isEnabled = true;
    }

    if ((mask & 4) != 0) {
      summary = null;
    }

    return instance.bindPreference(preferenceKey, isEnabled, summary, onClick);
  }

  public static void bindClickPreference(AbstractSettingsFragment instance,
      String key,
      String summary,
      final Function0 action,
      int mask) {
    // Only bit 4 is read here, and the preference is always enabled.
    if ((mask & 4) != 0) {
      summary = null;
    }

    // Wrap the click action as a Kotlin function
    instance.bindPreference(key, true, summary, new HostsInsertion(action, 17));
  }

  public static void bindSwitchPreferenceWithDefaults(AbstractSettingsFragment instance,
      String preferenceKey,
      boolean initialValue,
      boolean isEnabled,
      String summary,
      Function1 onChange,
      int mask) {
    // Here bit 4 forces enabled and bit 8 drops the summary, one position higher than in
    // bindPreferenceWithDefaults; mask 12 gives enabled true and a null summary.
    if ((mask & 4) != 0) {
      isEnabled = true;
    }

    if ((mask & 8) != 0) {
      summary = null;
    }

    instance.bindSwitchPreference(preferenceKey, initialValue, isEnabled, summary, onChange);
  }
}
