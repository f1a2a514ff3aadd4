package app.di

/**
 * Injects the application; BrowserApp has no injected fields.
 */
interface ApplicationInjector
