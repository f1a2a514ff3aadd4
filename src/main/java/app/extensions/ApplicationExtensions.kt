package app.extensions

import android.app.Application
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The first locale of the application's configuration, or the default locale if it has none.
 */
val Application.preferredLocale: Locale
    get() = ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
