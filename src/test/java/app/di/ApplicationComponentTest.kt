/*
 * Checks that app start builds the whole dependency graph. It reflects over ApplicationComponent's
 * fields whose type is an InstanceProvider, expects 31 of them and resolves each one. It then
 * resolves every numbered slot of a BrowserComponent and an AdComponent built on the same
 * component. Last, it checks that the settings binding hands out one BrowserPreferences whose
 * writes reach the "settings" shared-preferences file.
 */
package app.di

import com.selnera.smartcookie.BrowserApp
import injection.InstanceProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preference.BrowserPreferences

@RunWith(RobolectricTestRunner::class)
class ApplicationComponentTest {

    /**
     * This is a getter, so each read returns the application Robolectric created for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp

    @Test
    fun appStartBuildsEveryBindingAndSlot() {
        val component = app.applicationComponent
        // Only fields declared with an InstanceProvider type count, so other fields of the
        // component do not change the total of 31.
        val providers = ApplicationComponent::class.java.declaredFields
            .filter { InstanceProvider::class.java.isAssignableFrom(it.type) }
        assertTrue(providers.size == 31)
        // isAccessible is set because the fields may be private, and the field name is the failure
        // message, so a binding that yields null is named.
        providers.forEach { it.isAccessible = true; assertNotNull(it.name, (it.get(component) as InstanceProvider).get()) }
        val browser = BrowserComponent(component)
        (0..23).forEach { assertNotNull("browser slot $it", browser.provider(it).get()) }
        val ads = AdComponent(component)
        (0..5).forEach { assertNotNull("ad slot $it", ads.provider(it).get()) }

        // The settings binding is built once and writes the "settings" file.
        val preferences = component.settingsProvider.get() as BrowserPreferences
        assertSame(preferences, component.settingsProvider.get())
        preferences.saveHistory = false
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("saveHistory", true))
    }
}
