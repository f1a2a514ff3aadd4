package com.selnera.smartcookie

import androidx.lifecycle.ViewModelProvider
import app.clear.ClearDataAction
import com.airbnb.lottie.LottieAnimationView
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.selnera.smartcookie.browser.activity.BrowserActivity

/**
 * The browser screen.
 */
class MainActivity : BrowserActivity() {

    val interstitialAdViewModel: InterstitialAdViewModel by lazy {
        ViewModelProvider(this)[InterstitialAdViewModel::class.java]
    }

    val adViewModel: InterstitialAdViewModel
        get() = interstitialAdViewModel

    /**
     * The fire animation that opens an interstitial ad, when the screen shows one.
     */
    val adAnimationView: LottieAnimationView?
        get() = findViewById(R.id.fire_lottie_view)

    override fun onResume() {
        super.onResume()
        // The cookie setting of regular tabs
        ClearDataAction(this, 5).run()
    }

    companion object {
        const val defaultValue = 0
    }
}
