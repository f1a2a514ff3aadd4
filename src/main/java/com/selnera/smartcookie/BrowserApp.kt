package com.selnera.smartcookie

import adblocking.AdBlockManager
import app.ads.model.AdConfig
import app.di.ApplicationComponent
import bookmark.BookmarkRepository

/**
 * The application: it holds the ApplicationComponent that the screens take their objects from.
 */
class BrowserApp : Hilt_BrowserApp() {
    val applicationComponent: ApplicationComponent
        get() = component() as ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        // The ad-block binding brings the hosts list up to date.
        (applicationComponent.adBlockSettingsProvider.get() as AdBlockManager).loadHosts()
    }

    /**
     * The bookmark store (binding 1).
     */
    val bookmarkModel: BookmarkRepository
        get() = applicationComponent.applicationProvider.get() as BookmarkRepository

    /**
     * Placeholder for the ads work: starts the ad SDK for [config], then calls [onStarted]. The SDK
     * stand-in never starts, so nothing is called here.
     */
    fun initAdSdk(config: AdConfig, onStarted: () -> Unit) = Unit
}
