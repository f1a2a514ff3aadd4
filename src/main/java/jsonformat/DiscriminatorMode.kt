/*
 * A one-value enum that names where the class discriminator goes, carried in JsonSettings.
 */
package jsonformat

/**
 * Where the class discriminator is written; kotlinx.serialization writes it for polymorphic
 * values only.
 */
enum class DiscriminatorMode {
    POLYMORPHIC
}
