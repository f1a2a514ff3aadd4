package com.selnera.smartcookie

import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.belvinex.shared.viewmodel.InterstitialAdViewModel

/** Placeholder until the browser screen is merged: the launcher starts it, the ad code reads these. */
class MainActivity : AppCompatActivity() {
    lateinit var interstitialAdViewModel: InterstitialAdViewModel
    var adAnimationView: LottieAnimationView? = null
}
