/*
 * Lets Android objects hand out their dependency component, typed loosely as Any.
 */
package inject

/**
 * Holds a dependency component: the application its ApplicationComponent, a screen the component
 * that injects it.
 */
interface ComponentOwner {
    fun component(): Any
}
