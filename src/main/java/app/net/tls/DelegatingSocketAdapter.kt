/*
 * Wraps a SocketAdapterFactory and waits for a socket the factory accepts before creating the real
 * adapter. TLS extension setup and protocol lookup are forwarded to that adapter, while
 * trust-manager queries are answered as unsupported.
 */
package app.net.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class DelegatingSocketAdapter(val socketAdapterFactory: SocketAdapterFactory) :
    SocketAdapter {
    /**
     * Stays null until getDelegate sees a matching socket; while it is null,
     * configureTlsExtensions does nothing and getSelectedProtocol returns null.
     */
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    /**
     * Reports support unconditionally; whether a given socket is handled is left to matchesSocket.
     */
    override fun isSupported(): Boolean {
        return true
    }

    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    override fun supportsTrustManager(sslSocketFactory: SSLSocketFactory): Boolean {
        return false
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>
    ) {
        val socketAdapter = getDelegate(sslSocket)
        socketAdapter?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter = getDelegate(sslSocket)
        return socketAdapter?.getSelectedProtocol(sslSocket)
    }

    // The delegate is created once, from the first socket the factory accepts.
    @Synchronized
    fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }

        return delegate
    }
}
