/*
 * The regular browser screen. It adds the interstitial ad view model and runs ClearDataAction kind
 * 5 on each resume.
 */
package com.selnera.smartcookie

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.AdComponent
import app.dispatch.LambdaDispatcher
import app.clear.ClearDataAction
import com.airbnb.lottie.LottieAnimationView
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.selnera.smartcookie.browser.activity.BrowserActivity

/**
 * The browser screen.
 */
class MainActivity : BrowserActivity() {

    /**
     * The ViewModelProvider stores the view model by class, so the screen keeps one instance
     * across configuration changes. The factory takes it from AdComponent binding 3 only when none
     * is stored yet.
     */
    val interstitialAdViewModel: InterstitialAdViewModel by lazy {
        val ads = AdComponent((application as BrowserApp).applicationComponent)
        ViewModelProvider(this, viewModelFactory { initializer { ads.provider(3).get() as InterstitialAdViewModel } })[InterstitialAdViewModel::class.java]
    }

    /**
     * The fire animation that opens an interstitial ad, when the screen shows one.
     */
    val adAnimationView: LottieAnimationView?
        get() = findViewById(R.id.fire_lottie_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The observer is tied to this screen's lifecycle. It runs only while the screen is
        // started and is removed when the screen is destroyed.
        super.onCreate(savedInstanceState)
        // Each ad config (the cached one, restored) starts the ads and the fire animation it asks for.
        interstitialAdViewModel.configLiveData.observe(this) { LambdaDispatcher(this, 13).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        // The cookie setting of regular tabs
        ClearDataAction(this, 5).run()
    }
}
