/*
 * Provides property delegates that bind a Kotlin property to one key of a SharedPreferences file.
 * Every read asks the file with the given default. Every write opens an editor and applies it, so
 * these delegates keep no cache of their own.
 */
package preference

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean stored under [key] in this SharedPreferences file.
 */
fun SharedPreferences.booleanPreference(key: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
    object : ReadWriteProperty<Any, Boolean> {
        // getBoolean throws ClassCastException if the key already holds a value of another type.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getBoolean(key, defaultValue)

        // core-ktx edit defaults to apply rather than commit. The disk write may finish after this
        // returns, but later reads see the new value at once.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = edit { putBoolean(key, value) }
    }

/**
 * A String stored under [key] in this SharedPreferences file.
 */
fun SharedPreferences.stringPreference(key: String, defaultValue: String): ReadWriteProperty<Any, String> =
    object : ReadWriteProperty<Any, String> {
        // getString is typed nullable, so the elvis operator guarantees a non-null String.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getString(key, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = edit { putString(key, value) }
    }

/**
 * An Int stored under [key] in this SharedPreferences file.
 */
fun SharedPreferences.intPreference(key: String, defaultValue: Int): ReadWriteProperty<Any, Int> =
    object : ReadWriteProperty<Any, Int> {
        // Follows the same ClassCastException rule as the Boolean delegate for a stored value of
        // another type.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getInt(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = edit { putInt(key, value) }
    }
