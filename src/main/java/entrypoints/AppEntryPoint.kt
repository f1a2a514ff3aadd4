package entrypoints

/**
 * Marks the component that the application hands out.
 */
interface AppEntryPoint
