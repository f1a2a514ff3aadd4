/*
 * Hosts the settings screens in the activity's content area. On first creation it places the root
 * list. When the user taps an entry naming a fragment, that fragment replaces the current one and
 * goes on the back stack, so back returns to the list.
 */
package com.selnera.smartcookie.settings.activity

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.selnera.smartcookie.R

/**
 * The settings screen: a list reaching About, Privacy and Debug, each opened in its place.
 */
class SettingsActivity : Hilt_SettingsActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the shown fragment itself; adding the
        // root again would stack a duplicate.
        if (savedInstanceState == null) {
            val root = RootSettingsFragment()
            // commitNow applies the change before onCreate returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, root).commitNow()
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Built by class name through the fragment factory. The !! requires that the tapped
        // preference names a fragment class.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment!!)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
            .addToBackStack(null).commit()
        // Returning true tells the preference library the navigation was handled.
        return true
    }

    /** The list of settings screens. */
    class RootSettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // rootKey is passed through, so a given key shows only that subtree of the XML.
            setPreferencesFromResource(R.xml.preference_settings, rootKey)
        }
    }
}
