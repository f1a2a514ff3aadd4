/*
 * Packs three unrelated jobs into one class, and the constructor chosen decides how the shared
 * fields key, value and base are read. In mode 0 they hold a preference key, a default int and a
 * SharedPreferences, served through getValue and setValue as a delegated int property. In mode 1
 * they hold a reason phrase, a status code and an HTTP version, and toString joins them into a
 * status line. In mode 2 the caller fills key with a segment array, value with the deepest index
 * and base with an IntArray, and toString renders a JSON path. Each member casts the fields to its
 * own mode's types.
 */
package app.net

import android.content.SharedPreferences
import app.http.HttpVersion
import app.json.JsonMissing
import app.json.path.JsonPathKind
import app.json.path.JsonPathSegment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Serves one of three uses, picked by [mode]: 0 an int preference,
 * 1 an HTTP status line, 2 a JSON path.
 */
class ValueHolder private constructor(@JvmField val mode: Int) : ReadOnlyProperty<Any, Any?> {
    @JvmField
    var key: Serializable? = null

    @JvmField
    var value: Int = 0

    @JvmField
    var base: Any? = null

    constructor() : this(2)

    constructor(base: HttpVersion, value: Int, key: String) : this(1) {
        this.base = base
        this.value = value
        this.key = key
    }

    constructor(key: String, value: Int, base: SharedPreferences) : this(0) {
        this.key = key
        this.value = value
        this.base = base
    }

    fun buildPath(): String {
        val sb = StringBuilder()
        sb.append("$")
        // value is the index of the deepest segment, so a value of 1 visits segments 0 and 1.
        for (i in 0 until this.value + 1) {
            val segment = (key as Array<*>)[i]
            if (segment is JsonPathSegment) {
                if (segment.kind == JsonPathKind.ARRAY) {
                    // An index of -1 adds nothing, so an array segment with indices [3] renders as
                    // "$[3]".
                    if ((base as IntArray)[i] != -1) {
                        sb.append("[")
                        sb.append((base as IntArray)[i])
                        sb.append("]")
                    }
                } else {
                    val current = (base as IntArray)[i]
                    // A negative index skips a non-array segment entirely.
                    if (current >= 0) {
                        sb.append(".")
                        sb.append(segment.nameAt(current))
                    }
                }
            } else if (segment != JsonMissing) {
                sb.append("['")
                sb.append(segment)
                sb.append("']")
            }
        }
        return sb.toString()
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // SharedPreferences.getInt returns the stored default held in value when the key is
        // absent.
        return (base as SharedPreferences).getInt(key as String, value)
    }

    /**
     * This is not an override, because ReadOnlyProperty declares no setter; apply() writes the
     * change asynchronously.
     */
    fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        (base as SharedPreferences).edit().putInt(key as String, (value as Number).toInt()).apply()
    }

    override fun toString(): String {
        return when (this.mode) {
            0 -> super.toString()
            1 -> {
                val sb = StringBuilder()
                // Any base other than HTTP_1_0 prints HTTP/1.1, so 404 with "Not Found" gives
                // "HTTP/1.1 404 Not Found".
                if (base == HttpVersion.HTTP_1_0) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }
                sb.append(' ')
                sb.append(value)
                sb.append(' ')
                sb.append(key as String)
                sb.toString()
            }
            2 -> buildPath()
            else -> super.toString()
        }
    }
}
