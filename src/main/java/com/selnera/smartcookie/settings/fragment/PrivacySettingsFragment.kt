/*
 * Runs the privacy settings screen. onAttach pulls the settings, the two schedulers and the
 * component from the host activity. onCreate then binds the switches, the backup and restore
 * entries, and the clear entries. Switches are matched by position: index i pairs SWITCHES[i] with
 * the i-th value of switchValues and with PrivacyToggleAction(this, i). Backup and restore copy
 * those booleans between the settings and a private "settings_backup" file, after which the
 * complete callbacks refresh the switches or show a message.
 */
package com.selnera.smartcookie.settings.fragment

import android.content.Context
import android.os.Bundle
import androidx.preference.SwitchPreferenceCompat
import app.clear.ClearDataAction
import app.clear.HistoryTitleProvider
import app.di.ApplicationComponent
import app.settings.privacy.PrivacySyncAction
import app.settings.privacy.PrivacyToggleAction
import app.util.AppUtils
import com.selnera.smartcookie.R
import history.HistoryDao
import inject.ComponentOwner
import io.reactivex.Completable
import io.reactivex.Scheduler
import preference.BrowserPreferences

/**
 * The privacy settings: a switch for each [PrivacyToggleAction] index, backup and restore of the
 * switches' values ([PrivacySyncAction]), and clearing of history, bookmarks and downloads.
 */
class PrivacySettingsFragment : AbstractSettingsFragment() {
    lateinit var userPreferences: BrowserPreferences
    lateinit var databaseScheduler: Scheduler
    lateinit var mainScheduler: Scheduler
    /**
     * Kept so that onCreate can fetch the repositories; onAttach sets it before onCreate runs.
     */
    private lateinit var component: ApplicationComponent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity's Hilt base hands out the application's component.
        component = (requireActivity() as ComponentOwner).component() as ApplicationComponent
        userPreferences = component.settingsProvider.get() as BrowserPreferences
        databaseScheduler = component.singleThreadSchedulerProvider.get() as Scheduler
        mainScheduler = component.mainThreadSchedulerProvider.get() as Scheduler
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference_privacy)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindSwitches()
        // Backup and restore each build a PrivacySyncAction on this fragment, differing only in
        // the kind passed.
        bindPreference("backup", true, null) { PrivacySyncAction(this, 1).invoke() }
        bindPreference("restore", true, null) { PrivacySyncAction(this, 0).invoke() }
        val historyDao = component.historyRepositoryProvider.get() as HistoryDao
        val historyPage = HistoryTitleProvider(AppUtils(14), historyDao.application, historyDao, resources)
        // Clearing history runs two actions in the order given: the one on historyPage first, then
        // the one on historyDao.
        bindClear("clear_history", ClearDataAction(historyPage, 0), ClearDataAction(historyDao, 3))
        bindClear("clear_bookmarks", ClearDataAction(component.bookmarkRepositoryProvider.get(), 1))
        bindClear("clear_downloads", ClearDataAction(component.downloadRepositoryProvider.get(), 2))
    }

    /** Shows each stored value on its switch; the switch at index i writes through PrivacyToggleAction(this, i). */
    private fun bindSwitches() {
        // switchValues and SWITCHES must list the switches in the same order. For example, index 5
        // pairs "location" with the location value. A new switch needs an entry at the same
        // position in both lists.
        switchValues().forEachIndexed { index, value -> bindSwitchPreference(SWITCHES[index], value, true, null, PrivacyToggleAction(this, index)) }
    }

    private fun switchValues() = with(userPreferences) {
        listOf(vibrate, devMenu, basicContentFilters, advancedContentFilters, thirdPartyCookies, location, saveHistory,
            saveSearchHistory, textReflow, blockJavaScript, wikiSearchByDefault, blockInvalidSsl, onScrollHideToolbar, sslWarnings)
    }

    /** Runs [actions] one after another on the database scheduler when the entry is clicked. */
    private fun bindClear(key: String, vararg actions: ClearDataAction) =
        bindPreference(key, true, null) {
            // concat starts each action only after the previous one completes. The work runs on
            // the database scheduler, not the main thread.
            Completable.concat(actions.map { Completable.fromAction(it) }).subscribeOn(databaseScheduler).subscribe()
        }

    /**
     * Public so that code outside this fragment can set location before the switch changes.
     */
    fun enableLocationBeforePreferenceChanger() = setLocation(true)

    fun disableLocationBeforePreferenceChanger() = setLocation(false)

    private fun setLocation(enabled: Boolean) {
        userPreferences.updateLocationPermission(enabled)
        // SWITCHES[5] is "location", so the shown switch follows the stored value. If the
        // preference is absent, nothing is updated.
        findPreference<SwitchPreferenceCompat>(SWITCHES[5])?.isChecked = enabled
    }

    /** Writes the backed-up switch values back into the settings. */
    fun restoreFromBackup() {
        val editor = userPreferences.preferences.edit()
        // Each backed-up key is written under the same name in the settings. This works because
        // backup keys are the SWITCHES names.
        backup().all.forEach { (key, value) -> editor.putBoolean(key, value as Boolean) }
        // commit writes synchronously, so the values are stored when this returns.
        editor.commit()
    }

    fun onRestoreComplete() {
        // Rebinding shows the restored values on the switches.
        bindSwitches()
        // No message is shown if the fragment is no longer attached to an activity.
        activity?.let { AppUtils.showMessage(it, R.string.settings_restored) }
    }

    /** Writes the switches' current values into the backup file. */
    fun backupItems() {
        val editor = backup().edit()
        // For example, vibrate off is stored as "vibrate" = false.
        switchValues().forEachIndexed { index, value -> editor.putBoolean(SWITCHES[index], value) }
        editor.commit()
    }

    fun onBackupComplete() {
        activity?.let { AppUtils.showMessage(it, R.string.settings_backed_up) }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private fun backup() = userPreferences.appContext.context.getSharedPreferences("settings_backup", 0)

    companion object {
        /** The switches' keys, which are also the names BrowserPreferences stores them under, in index order. */
        val SWITCHES = listOf(
            "vibrate", "devMenu", "basicContentFilters", "advancedContentFilters", "thirdPartyCookies", "location",
            "saveHistory", "saveSearchHistory", "textReflow", "blockJavaScript", "wikiSearchByDefault", "blockInvalidSsl",
            "onScrollHideToolbar", "sslWarnings"
        )
    }
}
