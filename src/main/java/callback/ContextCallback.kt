/*
 * Injects the owning Hilt activity once its context exists. owner is cast to
 * Hilt_SettingsActivity, so it must be one.
 */
package callback

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.selnera.smartcookie.settings.activity.Hilt_SettingsActivity
import com.selnera.smartcookie.settings.activity.SettingsActivity_GeneratedInjector

/**
 * Injects a Hilt screen once its first context is available; kind 8 is the settings activity.
 */
class ContextCallback(val owner: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        val activity = owner as Hilt_SettingsActivity
        // The injected flag makes later context callbacks skip this block, so each activity is
        // injected at most once.
        if (!activity.injected) {
            activity.injected = true
            // SettingsActivity has no injected fields, so only the component's type is checked.
            activity.component() as SettingsActivity_GeneratedInjector
        }
    }
}
