package storage

/** Placeholder until di's version is merged. */
interface PreferenceStorage
