/*
 * Every constructor field is typed Any and cast only at use, so a wrong argument fails when
 * loadPage runs, not at construction. HomePageLoader runs the factory's Single on the io scheduler
 * and delivers to the main one. It returns the Disposable that the caller keeps to cancel the
 * load. A tab whose webView is null at delivery gets nothing.
 */
package app.tab

import app.ads.listener.BrowserTab
import app.home.HomeItemsProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * Loads the pages of regular tabs: the home page and the bookmark page.
 */
class RegularTabLoader(val userPreferences: Any, val homePageLoader: Any, val bookmarkPageLoader: Any)

/**
 * Loads the pages of incognito tabs: the incognito page and the bookmark page.
 */
class IncognitoTabLoader(val userPreferences: Any, val incognitoPageLoader: Any, val bookmarkPageLoader: Any)

/**
 * Each page loader builds its page with the factory on the io scheduler and shows it on the main
 * thread.
 */
class HomePageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any) {
    /**
     * Shows the start page in [tab]: the image that [HomeItemsProvider.loadHomeItems] encodes.
     */
    fun loadPage(tab: BrowserTab): Disposable = (pageFactory as HomeItemsProvider).loadHomeItems()
        .subscribeOn(ioScheduler as Scheduler)
        .observeOn(mainScheduler as Scheduler)
        .subscribe { image ->
            tab.webView?.loadDataWithBaseURL(null, "<img src=\"data:image/jpeg;base64,$image\">", "text/html", "UTF-8", null)
        }
}

class BookmarkPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class IncognitoPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class DownloadPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class OnboardingPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class HistoryPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)
