/*
 * Switches the given Lottie view to the raw fire animation whenever this listener receives a
 * Throwable result.
 */
package app.di

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.selnera.smartcookie.R

class FireAnimationListener(val animationView: LottieAnimationView) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        animationView.setAnimation(R.raw.lottie_fire)
    }
}
