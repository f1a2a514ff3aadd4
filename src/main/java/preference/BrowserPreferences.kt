/*
 * Exposes each browser setting as a property backed by one SharedPreferences key. Every read goes
 * to the preferences, and writes are queued through the delegates. whitelistMode is stored by enum
 * name, location can be written only through updateLocationPermission, and the download directory
 * defaults to the public Downloads folder.
 */
package preference

import android.content.SharedPreferences
import android.os.Environment
import app.adblock.WhitelistMode
import appcontext.AppContext

/**
 * The browser's settings, in the SharedPreferences file "settings".
 */
class BrowserPreferences(val preferences: SharedPreferences, val appContext: AppContext) {
    var vibrate by preferences.booleanPreference("vibrate", false)
    var devMenu by preferences.booleanPreference("devMenu", false)
    var basicContentFilters by preferences.booleanPreference("basicContentFilters", false)
    var advancedContentFilters by preferences.booleanPreference("advancedContentFilters", false)
    var thirdPartyCookies by preferences.booleanPreference("thirdPartyCookies", false)
    var saveHistory by preferences.booleanPreference("saveHistory", true)
    var saveSearchHistory by preferences.booleanPreference("saveSearchHistory", true)
    var textReflow by preferences.booleanPreference("textReflow", false)
    var blockJavaScript by preferences.booleanPreference("blockJavaScript", false)
    var wikiSearchByDefault by preferences.booleanPreference("wikiSearchByDefault", false)
    var blockInvalidSsl by preferences.booleanPreference("blockInvalidSsl", false)
    var onScrollHideToolbar by preferences.booleanPreference("onScrollHideToolbar", false)
    var sslWarnings by preferences.booleanPreference("sslWarnings", true)
    var cookiesEnabled by preferences.booleanPreference("cookiesEnabled", true)
    var incognitoCookiesEnabled by preferences.booleanPreference("incognitoCookiesEnabled", false)

    /**
     * Whether pages may ask for the location; set through [updateLocationPermission].
     */
    var location by preferences.booleanPreference("location", false)
        private set

    /**
     * The ad-block whitelist's hosts, separated by ", ".
     */
    var hostNames by preferences.stringPreference("hostNames", "")

    /**
     * The value is stored as the enum's name. A missing key reads as NONE, but a stored name that
     * is not a WhitelistMode constant makes valueOf throw IllegalArgumentException.
     */
    var whitelistMode: WhitelistMode
        get() = WhitelistMode.valueOf(preferences.getString("whitelistMode", null) ?: WhitelistMode.NONE.name)
        set(value) = preferences.edit().putString("whitelistMode", value.name).apply()

    /**
     * Index of the search engine, as AppUtils.searchEngineForIndex reads it.
     */
    var searchChoice by preferences.intPreference("search", 0)

    /**
     * The key is "downloadLocation", not the property name, and changing it would orphan values
     * already saved. The default path is computed once, when this object is built, and is returned
     * whenever the key is absent.
     */
    var downloadDirectory by preferences.stringPreference(
        "downloadLocation",
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
    )

    /**
     * This is the only writer of location. The write goes through the same Boolean delegate, so it
     * is applied asynchronously.
     */
    fun updateLocationPermission(enabled: Boolean) {
        location = enabled
    }
}
