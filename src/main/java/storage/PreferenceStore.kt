package storage

/** The DataStore-backed preference storage, as the ad code names it. */
typealias PreferenceStore = PreferenceStorage
