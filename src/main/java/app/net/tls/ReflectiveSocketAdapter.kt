/*
 * Adapts an SSL implementation identified by its classes: it recognises socket factories of the
 * given factory class and reads their trust manager from fields by reflection.
 */
package app.net.tls

import app.net.reflect.ReflectionUtils
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class ReflectiveSocketAdapter constructor(
    sslSocketClass: Class<*>,
    val sslSocketFactoryClass: Class<*>,
    val sslParametersClass: Class<*>
) :
    ReflectiveAdapterBase(sslSocketClass) {
    override fun supportsTrustManager(
        sslSocketFactory: SSLSocketFactory
    ): Boolean {
        return sslSocketFactoryClass.isInstance(sslSocketFactory)
    }

    @Throws(IllegalAccessException::class)
    override fun trustManager(
        sslSocketFactory: SSLSocketFactory
    ): X509TrustManager? {
        // The factory's sslParameters field must be readable; the !! throws NullPointerException
        // otherwise.
        val context =
            ReflectionUtils.readFieldOrNull(sslSocketFactory, sslParametersClass, "sslParameters")!!

        // Tries the x509TrustManager field first, falls back to trustManager, and returns null
        // when neither yields one.
        return ReflectionUtils.readFieldOrNull(context, X509TrustManager::class.java, "x509TrustManager") as X509TrustManager? ?: ReflectionUtils.readFieldOrNull(
            context,
            X509TrustManager::class.java,
            "trustManager"
        ) as X509TrustManager?

    }

}
