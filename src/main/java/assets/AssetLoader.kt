package assets

import android.app.Application
import android.content.res.AssetManager
import app.logging.SuggestionLogger
import io.reactivex.Single
import preference.BrowserPreferences

/**
 * Loads the host lists bundled in the assets.
 */
class AssetLoader(
    val userPreferences: BrowserPreferences,
    val assets: AssetManager,
    val logger: SuggestionLogger,
    val hosts: Single<HashSet<String>>,
    val application: Application
)
