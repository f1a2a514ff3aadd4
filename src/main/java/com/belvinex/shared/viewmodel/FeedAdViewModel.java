package com.belvinex.shared.viewmodel;

import android.app.Application;

import storage.PreferenceStorage;

import cache.AdCache;

/**
 * Final and adds no members of its own; all behaviour comes from AdViewModel.
 */
public final class FeedAdViewModel extends AdViewModel {

    /**
     * Passes every argument to AdViewModel unchanged, in the same order.
     */
    public FeedAdViewModel(Application application, AdCache adManagerLoader, AdCache adReporter, AdCache adPersonalizationStateProvider, PreferenceStorage appSettingsManager) {
        super(application, adManagerLoader, adReporter, adPersonalizationStateProvider, appSettingsManager);
    }
}
