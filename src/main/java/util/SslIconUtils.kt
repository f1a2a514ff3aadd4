/*
 * Picks the security icon for a page from its SSL state, resolving drawables against the given
 * context.
 */
package util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.ads.listener.SslState
import com.selnera.smartcookie.R

/**
 * The icon that shows a page's connection security.
 */
object SslIconUtils {

    /**
     * A lock for a valid certificate, a warning for an SSL error, nothing for plain http.
     */
    @JvmStatic
    fun createSslIcon(context: Context, sslState: SslState): Drawable? = when (sslState) {
        // The when covers every SslState, so adding a state forces a new branch here.
        SslState.VALID -> ContextCompat.getDrawable(context, R.drawable.ic_secured)
        SslState.INVALID -> ContextCompat.getDrawable(context, R.drawable.ic_unsecured)
        SslState.NONE -> null
    }
}
