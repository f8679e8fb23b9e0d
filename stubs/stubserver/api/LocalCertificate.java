// Stand-in for the publishers' and institutions' certificates: a self-signed certificate for 127.0.0.1 that the run trusts.
package stubserver.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Makes, once a run, a key and self-signed certificate for 127.0.0.1 with the JDK's keytool, and
 * names their store as the run's trust store (javax.net.ssl.trustStore), so that the app's https
 * calls to the local servers are checked like any other.
 */
final class LocalCertificate {

    private static final String PASSWORD = "localhost";
    private static SSLContext context;

    private LocalCertificate() {
    }

    static synchronized SSLContext sslContext() throws Exception {
        if (context == null) {
            File store = new File(Files.createTempDirectory("local-cert").toFile(), "local.p12");
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            // the JDK's TLS classes set themselves up now, on the providers of this moment: set up
            // later, under a test host's added provider (Conscrypt), they fail
            ssl.createSSLEngine();
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            context = ssl;
        }
        return context;
    }
}
