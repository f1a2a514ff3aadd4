/*
 * A suspend function object that runs the view model's consent store when invoked in a coroutine.
 * The scope argument is ignored.
 */
package app.ads

import com.belvinex.shared.viewmodel.LauncherViewModel
import kotlinx.coroutines.CoroutineScope

/** Stores the user's consent once the privacy policy sheet is agreed to. */
class LauncherSyncJob(val viewModel: LauncherViewModel, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.consentStore.execute()
    }
}
