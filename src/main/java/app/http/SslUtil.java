/*
 * Builds an SSL socket factory that trusts the one X.509 certificate read from a raw resource. The
 * certificate goes into a fresh in-memory key store, which seeds the trust managers of a new SSL
 * context. Any exception is printed and null is returned, so callers must handle a null factory.
 */
package app.http;

import android.content.Context;

import androidx.annotation.RawRes;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslUtil {

    public static SSLSocketFactory createSslSocketFactory(Context context, @RawRes int rawId) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate ca = null;
            try {
                ca = certificateFactory.generateCertificate(context.getResources().openRawResource(rawId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null arguments creates an empty key store, so the certificate stored
            // under alias "ca" is its only entry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
