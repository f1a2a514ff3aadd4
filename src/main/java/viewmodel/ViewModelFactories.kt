/*
 * Returns the delegate factory unchanged for both activities and fragments, so Hilt screens build
 * their view models with the factory of their base class.
 */
package viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The default view model factories of Hilt screens. No view model of the app is built by the
 * component, so each screen keeps the factory of its base class.
 */
object ViewModelFactories {
    @JvmStatic
    fun forActivity(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = delegate

    @JvmStatic
    fun forFragment(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = delegate
}
