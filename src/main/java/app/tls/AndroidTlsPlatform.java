package app.tls;

import android.annotation.SuppressLint;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import fb.Protocol;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.tls.Platform;

import pb.SocketAdapter;
import pb.a_2;
import pb.b_2;
import pb.f_2;
import pb.g_2;
import pb.i_2;
import pb.j_2;

import rb.CertificateChainCleaner;

import x9.n_2;

/**
 * Hands per-socket TLS work to the first adapter in providers that accepts the socket.
 */
public final class AndroidTlsPlatform extends Platform {

    // Only usable on Android 10 (API 29) and later.
    private static final boolean supported = Platform.c.h() && Build.VERSION.SDK_INT >= 29;

    private final List<SocketAdapter> providers;

    public AndroidTlsPlatform() {
        // Null adapters are dropped, then only those supported at runtime are kept.
        List<SocketAdapter> providers = n_2.i(new SocketAdapter[]{
                a_2.a.a(),
                new j_2(f_2.g.d()),
                new j_2(i_2.b.a()),
                new j_2(g_2.b.a())});
        // Order is kept, so when several adapters accept a socket the earlier one wins in e and g.
        // The list is fixed after construction.
        List<SocketAdapter> result = new ArrayList<>();
        for (Object provider : providers) {
            if (((SocketAdapter) provider).b()) {
                result.add((SocketAdapter) provider);
            }
        }
        this.providers = result;
    }

    public static final boolean isSupported() {
        return supported;
    }

    @Override
    public void e(SSLSocket sslSocket, String str,
                  List<? extends Protocol> protocols) {
        // Only the first adapter that accepts the socket is used. If none does, the socket is left
        // unchanged.
        SocketAdapter provider = null;
        for (SocketAdapter socketAadapter : providers) {
            if (socketAadapter.a(sslSocket)) {
                provider = socketAadapter;
                break;
            }
        }
        if(provider != null) {
            provider.d(sslSocket, str, protocols);
        }
    }

    @Override
    public String g(SSLSocket sslSocket) {
        // Same first-match lookup as e. Returns null when no adapter accepts the socket.
        SocketAdapter provider = null;
        for (SocketAdapter socketAadapter : providers) {
            if (socketAadapter.a(sslSocket)) {
                provider = socketAadapter;
                break;
            }
        }
        if(provider != null) {
            return provider.c(sslSocket);
        }
        return null;
    }

    /**
     * createPlatform builds this class only on API 29 and later.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean i(String hostname) {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public CertificateChainCleaner c(X509TrustManager trustManager) {
        // A null result falls back to the Platform default.
        CertificateChainCleaner result = b_2.d.a(trustManager);
        if (result != null) {
            return result;
        }
        return super.c(trustManager);
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isPlatformSupported() {
            return AndroidTlsPlatform.isSupported();
        }

        /**
         * Returns null rather than throwing on unsupported devices, so callers must handle null.
         */
        public final Platform createPlatform() {
            if (isPlatformSupported()) {
                return new AndroidTlsPlatform();
            } else {
                return null;
            }
        }
    }

    public static final Companion Companion = new Companion();
}
