/*
 * Gives every browser screen its settings object, taken from the application's component when the
 * screen is created.
 */
package com.selnera.smartcookie.browser.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selnera.smartcookie.BrowserApp
import preference.BrowserPreferences

/**
 * Base of the browser screens: the settings they read, from the application's component.
 */
abstract class ThemableBrowserActivity : AppCompatActivity() {

    lateinit var userPreferences: BrowserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that fragments restored inside it can already read the
        // settings. The cast requires the application to be BrowserApp.
        userPreferences = (application as BrowserApp).applicationComponent.settingsProvider.get() as BrowserPreferences
        super.onCreate(savedInstanceState)
    }
}
