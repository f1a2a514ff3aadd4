package app.suggestion

import android.util.Base64
import app.content.ContentRepository
import app.di.BrowserComponent
import app.home.HomeItemsProvider
import appmodule.AppModuleCallable
import com.baidu.sugrec.SuggestionServer
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preference.BrowserPreferences

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {

    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp

    private val server = SuggestionServer(0).also { System.setProperty(AppModuleCallable.SUGGESTIONS_URL, it.url()) }

    private val browser get() = BrowserComponent(app.applicationComponent)

    @After
    fun stopServer() {
        System.clearProperty(AppModuleCallable.SUGGESTIONS_URL)
        server.stop()
    }

    @Test
    fun theSelectedEngineGivesSuggestionsForWhatIsTyped() {
        val repository = browser.contentRepositoryProvider.get() as ContentRepository
        val baidu = repository.suggestionSource()
        val label = app.getString(R.string.suggestion)

        val cookie = baidu.fetchSuggestions("cookie").blockingGet()
        assertEquals(listOf("cookie", "cookie app", "cookie news"), cookie.map { it.title })
        assertEquals("$label \"cookie\"", cookie[0].url)
        val page = baidu.fetchSuggestions("web page").blockingGet()
        assertEquals(listOf("web page", "web page app", "web page news"), page.map { it.title })
        assertEquals("$label \"web page news\"", page[2].url)
        // A blank query gets an answer without "g".
        assertEquals(emptyList<Any>(), baidu.fetchSuggestions(" ").blockingGet())

        // Search engine "None" has no suggestion client.
        (app.applicationComponent.settingsProvider.get() as BrowserPreferences).searchChoice = 4
        val none = repository.suggestionSource()
        assertTrue(none is EmptySuggestionProvider)
        assertEquals(emptyList<Any>(), none.fetchSuggestions("cookie").blockingGet())
    }

    @Test
    fun startPageEmitsTheEncodedImage() {
        val image = (browser.homePageFactoryProvider.get() as HomeItemsProvider).loadHomeItems().blockingGet()
        assertFalse(image.contains('\n'))
        val bytes = Base64.decode(image, Base64.DEFAULT)
        // a JPEG starts with FF D8
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))
    }
}
