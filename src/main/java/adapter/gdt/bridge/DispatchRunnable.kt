/*
 * Routes a single Runnable to one of several jobs picked by the integer kind. Kind 0 sends a win
 * notice, kind 1 attaches a draw view and reports its size, kinds 2 to 7 call execute on the
 * matching task, and every other kind drains a TaskQueue. Draining polls entries under the queue's
 * lock until none remain, runs each through TaskQueue.runEntry, and logs timings when FINE logging
 * is on. If an entry throws, the same runnable is resubmitted to the queue's pool executor before
 * the error propagates, so entries still queued keep being processed.
 */
package adapter.gdt.bridge

import a.FeatureChecker
import j2.AdCallbackTask
import j2.AdCleanupTask
import j2.AdLoadTask
import j2.AdRequestTask
import j2.AdStateTask
import j2.DelayedTask
import j2.DrawViewHolder
import o5.TaskQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Runs one of several deferred actions on [target], selected by [kind]; any other kind drains a [TaskQueue].
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val b = target as WinNoticeTask
                // cpm is narrowed to Int with toInt before it is sent.
                b.sender.sendWinNotification(b.cpm.toInt())
            }
            1 -> {
                val b = target as DrawViewHolder
                // A missing loader or a cleared context reference ends the run quietly, with no
                // draw view set and no render notification.
                val loader = b.loader ?: return
                val ctx = b.contextRef.get() ?: return
                b.drawView = loader.getDrawView(ctx)
                // Render success is reported only after the draw view is assigned, using the
                // holder view's current width and height.
                b.notifyRenderSuccess(b.view.width, b.view.height)
            }
            2 -> (target as AdLoadTask).execute()
            3 -> (target as DelayedTask<*>).execute()
            4 -> (target as AdStateTask).execute()
            5 -> (target as AdRequestTask).execute()
            6 -> (target as AdCallbackTask).execute()
            7 -> (target as AdCleanupTask).execute()
            else -> {
                val queue = target as TaskQueue
                while (true) {
                    // Polling inside synchronized(queue) keeps other threads from taking the same
                    // entry; a null result means the queue is empty and ends the loop and this
                    // run.
                    val entry = synchronized(queue) { queue.poll() }
                        ?: break
                    val task = entry.task!!
                    // Checked once per entry, so the start, failure and finish messages for that
                    // entry are either all logged or all skipped.
                    val logging = TaskQueue.logger.isLoggable(Level.FINE)
                    // Holds the System.nanoTime start when logging, otherwise -1, which is then
                    // never read.
                    val elapsed = if (logging) {
                        val backend = task.owner.type
                        val start = System.nanoTime()
                        FeatureChecker.log(entry, task, "starting")
                        start
                    } else {
                        -1L
                    }
                    try {
                        TaskQueue.runEntry(queue, entry)
                    } catch (e: Throwable) {
                        // Hand the remaining work to a fresh run before rethrowing
                        try {
                            // The current loop ends with the exception, so resubmitting this
                            // runnable lets a fresh run pick up the entries still queued.
                            val pool = queue.pool
                            (pool.executor as ThreadPoolExecutor).execute(this)
                            // The original throwable still propagates after the finally block has
                            // logged the failure.
                            throw e
                        } finally {
                            if (logging) {
                                val backend = task.owner.type
                                FeatureChecker.log(
                                    entry,
                                    task,
                                    "failed a run in " +
                                        FeatureChecker.formatElapsed(System.nanoTime() - elapsed)
                                )
                            }
                        }
                    }
                    // Reached only when runEntry returned normally.
                    if (logging) {
                        val backend = task.owner.type
                        FeatureChecker.log(
                            entry,
                            task,
                            "finished run in " +
                                FeatureChecker.formatElapsed(System.nanoTime() - elapsed)
                        )
                    }
                }
            }
        }
    }
}
