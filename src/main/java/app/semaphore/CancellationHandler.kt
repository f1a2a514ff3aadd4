/*
 * Cancellation callback that releases the owner's permit; any kind other than 0 first resets the
 * owner's state field to null.
 */
package app.semaphore

import kotlin.jvm.internal.Lambda

class CancellationHandler(
	val owner: SemaphoreSegmentState,
	val waiter: SegmentWaiter,
	val kind: Int
) : Lambda<Unit>(1), (Throwable) -> Unit {
	override fun invoke(cause: Throwable) {
		when (kind) {
			0 -> owner.release(null)
			else -> {
				// clears the state before releasing
				SemaphoreSegmentState.stateUpdater.set(owner, null)
				owner.release(null)
			}
		}
	}
}
