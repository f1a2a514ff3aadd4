/*
 * Produces the start page's home item as an RxJava Single. It reads the current search engine,
 * maps through a home address built from string resources, then emits the ic_webpage drawable as
 * Base64 JPEG text with line breaks stripped.
 */
package app.home

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Base64
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import history.HistoryRepository
import preference.BrowserPreferences
import app.search.SearchEngineProvider
import app.util.AppUtils
import com.selnera.smartcookie.R
import io.reactivex.Single
import java.io.ByteArrayOutputStream

class StartPageProvider(
    private val application: Application,
    private val searchEngineProvider: SearchEngineProvider,
    private val thumbnailSource: AppUtils,
    private val userPreferences: BrowserPreferences,
    private val resources: Resources,
    historyRepository: HistoryRepository,
    appUtils: AppUtils
) : HomeItemsProvider {
    private val homeTitle = application.getString(R.string.home)
    /**
     * Single.just evaluates provideSearchEngine when loadHomeItems is called, not when the Single
     * is subscribed.
     */
    override fun loadHomeItems() = Single.just(searchEngineProvider.provideSearchEngine())
        .map { "https://home.example/home?kw=${application.getString(R.string.home_keyword_url)}&name=${application.getString(it.extenstionName())}" }
        .map {
            // If the drawable cannot be loaded, the !! throws inside map, so the Single fails with
            // that error.
            encodeBitmapToBase64(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_webpage,
                    application.theme
                )!!.toBitmap()
            )
        }
        .doOnSuccess {

        }
        .map { encoded -> encoded.replace("\n", "").replace("\r", "") }

    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // Quality 80 out of 100; JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        val imageBytes = baos.toByteArray()
        // NO_WRAP puts no line breaks in the output, so the later replace step leaves this text
        // unchanged.
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }
}
