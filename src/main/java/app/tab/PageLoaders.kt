package app.tab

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
class HomePageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class BookmarkPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class IncognitoPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class DownloadPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class OnboardingPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)

class HistoryPageLoader(val pageFactory: Any, val ioScheduler: Any, val mainScheduler: Any)
