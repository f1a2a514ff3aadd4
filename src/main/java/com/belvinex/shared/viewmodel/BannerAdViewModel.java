package com.belvinex.shared.viewmodel;

import android.app.Application;

import t2.n_2;

import z2.a_2;

/**
 * Final and adds no members of its own; all behaviour comes from AdViewModel.
 */
public final class BannerAdViewModel extends AdViewModel {

    /**
     * Passes every argument to AdViewModel unchanged, in the same order.
     */
    public BannerAdViewModel(Application application, a_2 adManagerLoader, a_2 adReporter, a_2 adPersonalizationStateProvider, n_2 appSettingsManager) {
        super(application, adManagerLoader, adReporter, adPersonalizationStateProvider, appSettingsManager);
    }
}
