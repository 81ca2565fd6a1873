/*
 * Hands every certificate check to the platform's own X509 trust manager. The constructor asks the
 * default TrustManagerFactory for the managers built from the default key store and keeps the
 * first X509 one; the three check methods then forward their arguments unchanged. A chain is
 * therefore accepted or rejected just as the platform decides, and construction fails with
 * GeneralSecurityException when no X509 manager is offered.
 */
package fr.nornetor.core.common.webservices;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the platform's trusted authorities, the same trust that
 * {@link NornetorSSLSocketFactory} uses.
 */
public class NornetorTrustManager implements X509TrustManager {

    /**
     * Set once in the constructor and never null afterwards, so the forwarding methods need no
     * null check.
     */
    public final X509TrustManager platformTrustManager;

    public NornetorTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store means the platform's default trusted certificates.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // The factory can return managers of several kinds; only the first X509TrustManager in the
        // array is used.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                found = (X509TrustManager) trustManager;
                break;
            }
        }
        // Failing here stops the socket factory from being built rather than leaving checks with
        // no trust manager.
        if (found == null) {
            throw new GeneralSecurityException("No X509 trust manager on this platform");
        }
        this.platformTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
