/*
 * Exercises search suggestions and the start page against a local SuggestionServer. The server's
 * URL goes into a system property when the test instance is built, before any component is
 * resolved, so the content repository's suggestion source queries it. The property is restored
 * after each test. The tests cover the titles and urls of suggestion items, the empty provider
 * chosen for engine "None", the Base64 JPEG from the home items provider, and MainActivity's
 * search box and new tab working together.
 */
package app.suggestion

import android.os.Looper
import android.util.Base64
import android.widget.ListView
import app.content.ContentRepository
import app.di.BrowserComponent
import app.home.HomeItemsProvider
import appmodule.AppModuleCallable
import com.baidu.sugrec.SuggestionServer
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.R
import com.selnera.smartcookie.view.SearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.BrowserPreferences

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {

    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp

    /**
     * Port 0 lets the server take any free port, and url() reports the port it chose.
     */
    private val server = SuggestionServer(0)
    /**
     * setProperty returns the earlier value, which is kept so stopServer can restore it, or clear
     * the property when there was none.
     */
    private val previousUrl = System.setProperty(AppModuleCallable.SUGGESTIONS_URL, server.url())

    /**
     * Each access builds a new BrowserComponent over the current application component.
     */
    private val browser get() = BrowserComponent(app.applicationComponent)

    @After
    fun stopServer() {
        previousUrl?.let { System.setProperty(AppModuleCallable.SUGGESTIONS_URL, it) } ?: System.clearProperty(AppModuleCallable.SUGGESTIONS_URL)
        server.stop()
    }

    @Test
    fun theSelectedEngineGivesSuggestionsForWhatIsTyped() {
        val repository = browser.contentRepositoryProvider.get() as ContentRepository
        val baidu = repository.suggestionSource()
        val label = app.getString(R.string.suggestion)

        val cookie = baidu.fetchSuggestions("cookie").blockingGet()
        assertEquals(listOf("cookie", "cookie app", "cookie news"), cookie.map { it.title })
        // The url field holds the localized suggestion label followed by the quoted title, not a
        // web address.
        assertEquals("$label \"cookie\"", cookie[0].url)
        val page = baidu.fetchSuggestions("web page").blockingGet()
        assertEquals(listOf("web page", "web page app", "web page news"), page.map { it.title })
        assertEquals("$label \"web page news\"", page[2].url)
        // A blank query gets an answer without "g".
        assertEquals(emptyList<Any>(), baidu.fetchSuggestions(" ").blockingGet())

        // Search engine "None" has no suggestion client.
        (app.applicationComponent.settingsProvider.get() as BrowserPreferences).searchChoice = 4
        // The source is looked up again after the preference change, so the result reflects
        // searchChoice 4.
        val none = repository.suggestionSource()
        assertTrue(none is EmptySuggestionProvider)
        assertEquals(emptyList<Any>(), none.fetchSuggestions("cookie").blockingGet())
    }

    @Test
    fun startPageEmitsTheEncodedImage() {
        val image = (browser.homePageFactoryProvider.get() as HomeItemsProvider).loadHomeItems().blockingGet()
        // The string must be a single line, because the third test embeds it in a data URL.
        assertFalse(image.contains('\n'))
        val bytes = Base64.decode(image, Base64.DEFAULT)
        // a JPEG starts with FF D8
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))
    }

    @Test
    fun theSearchBoxListsSuggestionsAndTheNewTabShowsTheStartPage() {
        // setup() takes the activity through create, start and resume, so its views and first tab
        // exist.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val box = activity.findViewById<SearchView>(R.id.search)!!
        val tab = shadowOf(activity.tabsManager.currentTab!!.webView)
        box.setText("cookie")
        // The filter and the start page work off the main thread and publish on it.
        for (i in 0 until 50) {
            // Each pass runs the pending main-looper tasks and then sleeps 100 ms for background
            // work. After 50 passes, about five seconds, the loop gives up and the assertions
            // below report the failure.
            shadowOf(Looper.getMainLooper()).idle()
            // Three rows match the server's three suggestions for "cookie", and a non-null
            // lastLoadDataWithBaseURL shows that the start page has arrived.
            if (box.adapter.count == 3 && tab.lastLoadDataWithBaseURL != null) break
            Thread.sleep(100)
        }
        // The third suggestion is picked from the list.
        box.onItemClickListener.onItemClick(ListView(activity).apply { adapter = box.adapter }, null, 2, 2L)
        // Picking position 2 puts the third title into the box and places the cursor at its end.
        assertEquals("cookie news", box.text.toString())
        assertEquals("cookie news".length, box.selectionStart)

        // The new tab's page is HTML data whose image is given inline as a Base64 JPEG.
        assertTrue(tab.lastLoadDataWithBaseURL.data.startsWith("<img src=\"data:image/jpeg;base64,"))
    }
}
