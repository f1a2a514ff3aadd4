package app.inject

/**
 * A screen's component, whose bindings ComponentProvider builds.
 */
interface ModuleHolder
