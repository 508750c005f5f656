/*
 * Declares how a TLS helper reports platform and socket support, sets OkHttp protocols on an
 * SSLSocket, and reads the selected protocol.
 */
package ralberen.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface TlsProtocolSelector {
    String getSelectedProtocol(SSLSocket sslSocket);

    void setProtocols(SSLSocket sslSocket, String str, List<? extends Protocol> list);

    boolean isSupported();

    boolean supportsSocket(SSLSocket sslSocket);
}
