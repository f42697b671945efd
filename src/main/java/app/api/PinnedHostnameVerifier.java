/*
 * Verifies a TLS session by public-key pinning, using the first certificate in the peer chain.
 * That key's encoded form is hashed with SHA-256, Base64-encoded and compared with one fixed
 * string.
 */
package app.api;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** Accepts a session only if the leaf certificate's public key matches the pinned SHA-256 hash. */
public final class PinnedHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            boolean pinned = false;
            Object leafResult;
            try {
                Certificate[] peerCertificates = session.getPeerCertificates();
                Intrinsics.checkNotNullExpressionValue(peerCertificates, "getPeerCertificates(...)");
                // The first entry is the leaf certificate; an empty chain gives null, so verify
                // returns false.
                Certificate certificate = (peerCertificates.length == 0 ? null : peerCertificates[0]);
                // A certificate that is not X.509 also leads to false.
                if (certificate instanceof X509Certificate) {
                    leafResult = (X509Certificate) certificate;
                } else {
                    leafResult = null;
                }
            } catch (Throwable th) {
                // Errors reading the chain are caught, and the Result.Failure is then treated as no
                // certificate, giving false.
                leafResult = ResultKt.createFailure(th);
            }
            // Any value that is not a failure is either the certificate or null.
            X509Certificate x509Certificate = (X509Certificate) (leafResult instanceof kotlin.Result.Failure ? null : leafResult);
            if (x509Certificate != null) {
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                // getEncoded gives the key in its standard SubjectPublicKeyInfo form, so the pin
                // depends on the key alone, not on the rest of the certificate.
                byte[] encoded = x509Certificate.getPublicKey().getEncoded();
                byte[] digest = sha256.digest(encoded);
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks and can be compared
                // exactly.
                String encodeToString = Base64.encodeToString(digest, 2);
                Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
                if (Intrinsics.areEqual(encodeToString, "VGcXa758DQPYVuwgizt5BiHYMjaZrZ91jrLuoL47bQc=")) {
                    pinned = true;
                }
            }
            return pinned;
        } catch (Throwable thrown) {
            // An error from MessageDigest, such as a missing SHA-256 provider, leaves here
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
