/*
 * Function reference taking two arguments that creates a SemaphoreSegment from an id and a
 * possibly null previous segment, with one shared instance in the companion.
 */
package app.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentFactoryReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
	arity,
	owner,
	name,
	signature,
	flags
), (Any?, Any?) -> Any? {
	/**
	 * The first argument may be any Number and is converted with toLong, so 3.9 becomes 3.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? =
		SemaphoreSegment((p1 as Number).toLong(), p2 as SemaphoreSegment?, 0)

	companion object {
		@JvmField
		val instance = SegmentFactoryReference(
			2,
			SemaphoreSegmentFactory::class.java,
			"createSegment",
			"createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
			1
		)
	}
}
