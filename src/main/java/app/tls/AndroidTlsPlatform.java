/*
 * Supplies OkHttp with a Platform for Android 10 and later. TLS setup and protocol reads are
 * passed to the first socket adapter that accepts the given SSLSocket. The adapters are fixed when
 * the object is built, so each call only scans them. Cleartext checks come from the system's
 * network security policy. Certificate chain cleaning uses the Android cleaner when one can be
 * built and the base Platform's otherwise. Companion.createPlatform gives null instead of an
 * instance when the device is unsupported.
 */
package app.tls;

import android.annotation.SuppressLint;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import okhttp3.Protocol;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidTlsPlatform extends Platform {

    // Only usable on Android 10 (API 29) and later.
    private static final boolean supported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private final List<SocketAdapter> providers;

    public AndroidTlsPlatform() {
        // Null adapters are dropped, then only those supported at runtime are kept.
        List<SocketAdapter> providers = CollectionsKt.listOfNotNull(new SocketAdapter[]{
                Android10SocketAdapter.Companion.buildIfSupported(),
                new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()),
                new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()),
                new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        // Order is kept, so when several adapters accept a socket the earlier one wins in
        // configureTlsExtensions and getSelectedProtocol.
        // The list is fixed after construction.
        List<SocketAdapter> result = new ArrayList<>();
        for (SocketAdapter provider : providers) {
            if (provider.isSupported()) {
                result.add(provider);
            }
        }
        this.providers = result;
    }

    public static final boolean isSupported() {
        return supported;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname,
                                       List<Protocol> protocols) {
        SocketAdapter provider = null;
        for (SocketAdapter socketAdapter : providers) {
            if (socketAdapter.matchesSocket(sslSocket)) {
                provider = socketAdapter;
                break;
            }
        }
        // With no matching adapter nothing is configured and no error is raised.
        if(provider != null) {
            provider.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        // Same first-match lookup as configureTlsExtensions. Returns null when no adapter accepts the socket.
        SocketAdapter provider = null;
        for (SocketAdapter socketAdapter : providers) {
            if (socketAdapter.matchesSocket(sslSocket)) {
                provider = socketAdapter;
                break;
            }
        }
        if(provider != null) {
            return provider.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    /**
     * NewApi is suppressed because the per-host NetworkSecurityPolicy check needs a newer API than
     * the lint minimum; createPlatform only builds this class on API 29 or later.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean isCleartextTrafficPermitted(String hostname) {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        // buildIfSupported yields null when the Android cleaner can't be made for this trust
        // manager, and then the base Platform's cleaner is used.
        CertificateChainCleaner result = AndroidCertificateChainCleaner.Companion.buildIfSupported(trustManager);
        if (result != null) {
            return result;
        }
        return super.buildCertificateChainCleaner(trustManager);
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isPlatformSupported() {
            return AndroidTlsPlatform.isSupported();
        }

        public final Platform createPlatform() {
            // Returns null off Android or below API 29, so callers of createPlatform must handle a
            // null Platform.
            if (isPlatformSupported()) {
                return new AndroidTlsPlatform();
            } else {
                return null;
            }
        }
    }

    /**
     * Shared Companion instance, reached as AndroidTlsPlatform.Companion.createPlatform().
     */
    public static final Companion Companion = new Companion();
}
