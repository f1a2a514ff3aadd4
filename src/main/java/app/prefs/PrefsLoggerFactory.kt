/*
 * Serves two unrelated roles picked by constructor, sharing three loosely typed fields. As an
 * SLF4J factory, getLogger caches one CachedLogger per name, all feeding one shared message queue;
 * as a property delegate, getValue and setValue read and write a boolean preference. Each role's
 * methods cast the fields to its own types, so calling the other role's methods throws
 * ClassCastException.
 */
package app.prefs

import android.content.SharedPreferences
import app.delegates.PropertyDelegate
import app.hosts.HostsTableProperty
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue

class PrefsLoggerFactory : ILoggerFactory, PropertyDelegate {
    @JvmField
    var enabled: Boolean
    @JvmField
    val storage: Serializable
    @JvmField
    val backing: Any

    // Boolean preference delegate: storage holds the key, backing the preferences, enabled the default.
    constructor(storage: String, enabled: Boolean, backing: SharedPreferences) {
        this.storage = storage
        this.enabled = enabled
        this.backing = backing
    }

    // Logger factory: storage caches loggers by name, backing is their shared message queue.
    constructor() {
        this.enabled = false
        this.storage = HashMap<String, CachedLogger>()
        this.backing = LinkedBlockingQueue<CachedLogger.Message>()
    }

    @Synchronized
    override fun getLogger(name: String): Logger {
        val logger: Logger
        val cachedLogger = (storage as HashMap<String, CachedLogger>).get(name)
        if (cachedLogger == null) {
            // The current enabled value is passed in here, so changing enabled later does not
            // reach loggers already cached.
            val newLogger = CachedLogger(name, backing as LinkedBlockingQueue<CachedLogger.Message>, enabled)
            storage.put(name, newLogger)
            logger = newLogger
        } else {
            logger = cachedLogger
        }
        return logger
    }

    fun clearAll() {
        (storage as HashMap<String, CachedLogger>).clear()
        (backing as LinkedBlockingQueue<CachedLogger.Message>).clear()
    }

    override fun getValue(thisRef: Any, property: HostsTableProperty): Any {
        // Returns enabled when the key is absent.
        return (backing as SharedPreferences).getBoolean(storage as String, enabled)
    }

    override fun setValue(thisRef: Any, property: HostsTableProperty, value: Any?) {
        (backing as SharedPreferences).edit().putBoolean(storage as String, value as Boolean).apply()
    }
}
