/*
 * Exercises SettingsActivity's screens under Robolectric. Each test opens the root list, clicks
 * into one screen and drives its preferences. It then checks the values written to the "settings"
 * or "developer_settings" SharedPreferences, and the activities, dialogs and toasts that result.
 * open and click reach a screen and its entries, while settle waits for the privacy screen's
 * background work. Covered are the about links and version, every privacy switch, the location
 * permission question, backup and restore, clearing history and the debug switch.
 */
package com.selnera.smartcookie.settings.activity

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.belvinex.shared.ui.webview.WebViewActivity
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.R
import com.selnera.smartcookie.settings.fragment.AboutSettingsFragment
import com.selnera.smartcookie.settings.fragment.PrivacySettingsFragment
import history.HistoryDao
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp

    /**
     * The "settings" file in mode 0 (MODE_PRIVATE), where the privacy switches are expected to be
     * stored.
     */
    private val settings get() = app.getSharedPreferences("settings", 0)

    /** Starts SettingsActivity, clicks the root list's entry [screen] and returns the screen shown. */
    private fun open(screen: String): PreferenceFragmentCompat {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A lambda, because clicking replaces the fragment in android.R.id.content and a fragment
        // found earlier would then be stale.
        val shown = { activity.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat }
        shown().click(screen)
        // The fragment change is posted to the main looper, and idling it shows the new screen.
        shadowOf(Looper.getMainLooper()).idle()
        return shown()
    }

    private fun PreferenceFragmentCompat.click(key: String) = findPreference<Preference>(key)!!.performClick()

    /** Waits for the work queued on the privacy screen's database scheduler, then for its main-thread callbacks. */
    private fun PrivacySettingsFragment.settle() {
        // Awaiting an empty Completable subscribed on that scheduler makes the test thread wait
        // for a turn on it.
        Completable.complete().subscribeOn(databaseScheduler).blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rootListReachesAboutWhichShowsVersionAndOpensLinks() {
        val about = open("about") as AboutSettingsFragment
        assertEquals("1.0.1", about.findPreference<Preference>("pref_version")!!.summary)

        for ((key, url) in listOf("pref_user_agreement" to R.string.about_user_agreement_url, "pref_privacy_policy" to R.string.about_privacy_policy_url)) {
            about.click(key)
            // Read from the application's shadow and removed there, so each turn of the loop sees
            // its own start.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            assertEquals(app.getString(url), started.getStringExtra("url"))
        }
    }

    @Test
    fun eachPrivacySwitchWritesItsPreference() {
        val privacy = open("privacy") as PrivacySettingsFragment
        // location is left out because it asks for permission first; it has its own test.
        PrivacySettingsFragment.SWITCHES.filter { it != "location" }.forEach { key ->
            val switch = privacy.findPreference<SwitchPreferenceCompat>(key)!!
            val shown = switch.isChecked
            switch.performClick()
            // The default is the old state, so a missing key would read as unchanged. For example,
            // with shown true, nothing stored gives true, and the expected false fails.
            assertEquals(key, !shown, settings.getBoolean(key, shown))
            assertEquals(key, !shown, switch.isChecked)
        }
    }

    @Test
    fun locationAsksFirstAndStoresTheAnswer() {
        val privacy = open("privacy")
        val location = privacy.findPreference<SwitchPreferenceCompat>("location")!!
        // Without the permission the user is asked: refusing stores false and unchecks the switch.
        location.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each check uses the opposite default, so a write that never happened fails it.
        assertFalse(settings.getBoolean("location", true))
        assertFalse(location.isChecked)
        // The question comes again; this time the positive button stores true.
        location.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.getBoolean("location", false))

        // Switching off needs no question; with the permission granted, switching on is stored directly.
        location.performClick()
        assertFalse(settings.getBoolean("location", true))
        // Grants fine location to the app, so the next switch-on skips the question.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val dialog = ShadowDialog.getLatestDialog()
        location.performClick()
        assertTrue(settings.getBoolean("location", false))
        // No new dialog opened: the latest one is still the object captured before the click.
        assertTrue(dialog === ShadowDialog.getLatestDialog())
    }

    @Test
    fun restoreBringsBackWhatTheBackupHeld() {
        val privacy = open("privacy") as PrivacySettingsFragment
        val history = privacy.findPreference<SwitchPreferenceCompat>("saveHistory")!!
        assertTrue(history.isChecked)
        // The backup saves the current settings, with saveHistory on, and settle waits for it to
        // finish.
        privacy.click("backup")
        privacy.settle()
        // Turning saveHistory off gives restore something to bring back.
        history.performClick()
        assertFalse(settings.getBoolean("saveHistory", true))

        privacy.click("restore")
        privacy.settle()
        assertTrue(settings.getBoolean("saveHistory", false))
        assertTrue(history.isChecked)
        // A toast with settings_restored confirms the restore.
        assertEquals(app.getString(R.string.settings_restored), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearHistoryEmptiesTheHistoryTable() {
        // The history store as HistoryDao, so rows can be written and counted in its database
        // directly.
        val historyDao = app.applicationComponent.historyRepositoryProvider.get() as HistoryDao
        historyDao.database().insert("history", null, ContentValues().apply {
            put("url", "https://example.com/"); put("time", 1L)
        })
        // history.html in filesDir, which clear_history is expected to delete along with the rows.
        val page = File(app.filesDir, "history.html").apply { writeText("history") }
        val privacy = open("privacy") as PrivacySettingsFragment
        privacy.click("clear_history")
        privacy.settle()
        historyDao.database().rawQuery("SELECT COUNT(*) FROM history", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        assertFalse(page.exists())
    }

    @Test
    fun debugSwitchStoresDebugEnabledAndAsksForRestart() {
        val debug = open("debug")
        debug.findPreference<SwitchPreferenceCompat>("debugEnabled")!!.performClick()
        // The debug flag goes to the separate "developer_settings" file, and a toast asks for a
        // restart.
        assertTrue(app.getSharedPreferences("developer_settings", 0).getBoolean("debugEnabled", false))
        assertEquals(app.getString(R.string.app_restart), ShadowToast.getTextOfLatestToast())
    }
}
