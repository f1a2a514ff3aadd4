/*
 * Supplies one shared eased curve for view animations; every instance forwards to the static
 * interpolator, so all callers animate identically.
 */
package app.animation

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

class Interpolators : Interpolator {
    override fun getInterpolation(input: Float): Float = interpolator.getInterpolation(input)

    companion object {

        @JvmField
        val interpolator: Interpolator = PathInterpolatorCompat.create(.25f, .1f, .25f, 1f)

    }
}
