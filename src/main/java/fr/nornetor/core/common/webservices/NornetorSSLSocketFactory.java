package fr.nornetor.core.common.webservices;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The TLS socket factory of the web service clients, trusting what {@link NornetorTrustManager}
 * trusts. Built once and shared.
 */
public class NornetorSSLSocketFactory {

    public static SSLSocketFactory instance;

    private NornetorSSLSocketFactory() {
    }

    public static SSLSocketFactory getInstance() throws GeneralSecurityException {
        if (instance == null) {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new NornetorTrustManager()}, null);
            instance = sslContext.getSocketFactory();
        }
        return instance;
    }
}
