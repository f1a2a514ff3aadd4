/*
 * Reads an animation's keyframes by progress. It reports emptiness, the current keyframe, the
 * covered progress range, and whether a value changes or is cached at a progress.
 */
package app.animation

import com.airbnb.lottie.value.Keyframe

/**
 * The keyframes behind a Lottie keyframe animation, read by progress (0 to 1).
 */
interface Keyframes {
    fun isEmpty(): Boolean

    fun isValueChangedAt(progress: Float): Boolean

    fun currentKeyframe(): Keyframe<*>

    fun startProgress(): Float

    fun endProgress(): Float

    fun isCachedAt(progress: Float): Boolean
}
