/*
 * Checks that PinnedTrustManager refuses a chain whose server key is not the pinned one, and
 * refuses an empty chain, each time with a CertificateException carrying its own message.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import okhttp3.tls.HeldCertificate;
import org.junit.Test;

public class PinnedTrustManagerTest {
    private final PinnedTrustManager trust = new PinnedTrustManager();

    @Test
    public void refusesAKeyOtherThanThePinAndAnEmptyChain() {
        // A certificate built here on a newly generated key pair for localhost, so its key differs
        // from the pin and the check fails on the key.
        X509Certificate other = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build().certificate();
        assertEquals("server key does not match the pin", assertThrows(CertificateException.class,
                () -> trust.checkServerTrusted(new X509Certificate[] {other}, "RSA")).getMessage());
        assertEquals("empty chain", assertThrows(CertificateException.class,
                () -> trust.checkServerTrusted(new X509Certificate[0], "RSA")).getMessage());
    }
}
