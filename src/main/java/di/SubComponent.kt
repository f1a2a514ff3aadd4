package di

import app.inject.ModuleHolder

/**
 * A screen's component that holds its bindings as providers.
 */
interface SubComponent : ModuleHolder
