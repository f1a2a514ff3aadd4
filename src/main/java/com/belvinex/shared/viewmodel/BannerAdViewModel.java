/*
 * A final subclass of AdViewModel that adds no fields or methods, so all of its behavior comes
 * from AdViewModel.
 */
package com.belvinex.shared.viewmodel;

import android.app.Application;

import storage.PreferenceStorage;

import remote.ApiCall;

public final class BannerAdViewModel extends AdViewModel {

    public BannerAdViewModel(Application application, ApiCall adReportCall, ApiCall ecpmReportCall, ApiCall adConfigCall, PreferenceStorage preferenceStorage) {
        // Passes all five dependencies to AdViewModel unchanged and in the same order.
        super(application, adReportCall, ecpmReportCall, adConfigCall, preferenceStorage);
    }
}
