package app.usecase

import kotlinx.coroutines.CoroutineDispatcher
import storage.PreferenceStorage

/**
 * Placeholder of the launcher work's preference use case.
 */
class PreferenceUseCase(val storage: PreferenceStorage, val dispatcher: CoroutineDispatcher, val kind: Int)
