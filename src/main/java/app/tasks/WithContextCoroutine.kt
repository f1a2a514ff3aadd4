/*
 * Switches to the IO dispatcher and returns firstValue of a JobState built from the owner's job
 * data and 1.
 */
package app.tasks

import app.common.firstValue
import app.jobs.JobHolder
import app.jobs.JobState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun withContextCoroutine(receiver: TaskOwner): Any? =
    withContext(Dispatchers.IO) {
        firstValue(JobState((receiver.holder as JobHolder).state.data, 1))
    }
