package ui.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * A [Animation] designed to swap the image from underneath the user with a new one when the
 * animation is exactly half finished. Currently designed only for 180 degrees.
 */
class ImageSwapAnimation
/**
 * Create a new [Animation] that, upon reaching the halfway point in the animation,
 * replace the image. The second half of the rotation starts from -90 degrees instead of
 * continuing from 90.
 *
 * @param imageView the view that will be rotated with this [Animation]
 * @param imageResource the image resource to swap half way through
 */
(private val imageView: ImageView, @param:DrawableRes @field:DrawableRes private val imageResource: Int) : Animation() {

    // applyTransformation runs on every frame, so this flag limits the swap to one call; nothing
    // here resets it.
    private var imageSwapped: Boolean = false

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime < .5f) {
            // First half goes from 0 to just under 90 degrees, e.g. 0.25 gives 45.
            imageView.rotationY = (90f * interpolatedTime) * 2f
        } else {
            if (!imageSwapped) {
                imageSwapped = true
                imageView.setImageResource(imageResource)
            }
            // Second half runs from -90 to 0 degrees: at 0.5 the view sits at -90 (edge-on), at
            // 1.0 at 0, so the new image ends facing the user rather than mirrored.
            imageView.rotationY = (90f * (interpolatedTime - 0.5f)) * 2f + -90
        }
    }
}
