/*
 * Each class only stores the ComponentProvider it is given and adds no behaviour, so the classes
 * differ only in type.
 */
package app.di

/**
 * Factories of the browser bindings that take arguments when built; each holds the provider that
 * reaches the components.
 */
class SlotZeroFactory(val provider: ComponentProvider)

class SlotThreeFactory(val provider: ComponentProvider)

class SlotTwentyFactory(val provider: ComponentProvider)

class SlotTwentyTwoFactory(val provider: ComponentProvider)

class SlotTwentyThreeFactory(val provider: ComponentProvider)
