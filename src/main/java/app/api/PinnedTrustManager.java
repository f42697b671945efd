/*
 * Trusts a TLS server only when the SHA-256 digest of the first certificate's public key,
 * Base64-encoded with no line wraps, equals the stored pin. Client certificates are always
 * rejected, and the list of accepted issuers is empty. Only the first certificate of the chain is
 * examined.
 */
package app.api;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager implements X509TrustManager {
    // Base64 of the SHA-256 digest of the expected server public key
    private final String pin = "VGcXa758DQPYVuwgizt5BiHYMjaZrZ91jrLuoL47bQc=";

    public PinnedTrustManager() {
        super();
    }

    @Override()
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("client certificates are not accepted");
    }

    @Override()
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // Without this check, chain[0] would throw an ArrayIndexOutOfBoundsException, so an
            // empty chain is rejected up front with a CertificateException.
            if (chain.length == 0) {
                throw new CertificateException("empty chain");
            }
            Certificate certificate = chain[0];
            // The digest covers the encoded public key, not the whole certificate, so a reissued
            // certificate that keeps the same key still matches.
            String s = Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(certificate.getPublicKey().getEncoded()), Base64.NO_WRAP);
            if (!s.equals(pin)) {
                throw new CertificateException("server key does not match the pin");
            }
        } catch (Throwable thrown) {
            // This also catches the CertificateExceptions thrown above, and anything from
            // MessageDigest, and rethrows each of them as the same object.
            throw sneakyThrow(thrown);
        }
    }

    @Override()
    public final X509Certificate[] getAcceptedIssuers() {
        // An empty array means no issuer is advertised as accepted.
        return new X509Certificate[0];
    }

    // Rethrows any exception, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
