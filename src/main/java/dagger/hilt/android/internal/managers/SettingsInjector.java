package dagger.hilt.android.internal.managers;

import com.selnera.smartcookie.settings.activity.SettingsActivity_GeneratedInjector;
import com.selnera.smartcookie.settings.fragment.AboutSettingsFragment_GeneratedInjector;
import com.selnera.smartcookie.settings.fragment.DebugSettingsFragment_GeneratedInjector;

/**
 * The component that ActivityComponentHolder and FragmentComponentHolder hand out: it injects the
 * settings screens.
 */
public interface SettingsInjector extends SettingsActivity_GeneratedInjector,
    AboutSettingsFragment_GeneratedInjector, DebugSettingsFragment_GeneratedInjector {
}
