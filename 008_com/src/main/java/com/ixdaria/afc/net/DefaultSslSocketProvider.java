/*
 * Opens client TLS connections directly, through a proxy host or through a SOCKS host, and also
 * creates TLS server sockets. All of them share one static CipherSuiteSocketFactory, set up once
 * in the static initialiser. Each client method wraps its addressing in a SocketConnector and
 * passes it to connectWithRetry. That method opens a plain socket, lets the connector run its
 * tunnelling step and layers TLS on top. It then checks the hostname with the instance's verifier
 * and, when keys are given, checks the peer chain with CaCertificateVerifier. Handshakes that end
 * with the null cipher suite are retried after a pause; verification failures are not retried.
 */
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import lombok.SneakyThrows;

/**
 * 
 * Provides various method to create SSL connection
 */
public class DefaultSslSocketProvider extends SslSocketProvider implements SslSettings {
  public final static String javaVendor = System.getProperty("java.vendor");
  public final static boolean isSunJvm = javaVendor.startsWith("Sun");
  /**
   * Shared by every instance and by createServerSocket; if building it fails, the stack trace is
   * printed and the field stays null.
   */
  private static CipherSuiteSocketFactory sslFactory = null;
  /**
   * Defaults are three retries and sixty seconds between attempts; the static block may replace
   * either one.
   */
  private static int maxRetries = 3;
  private static long retrySleepMillis = 60000L;
  /**
   * These trust managers go to the shared factory, so they decide during the handshake which
   * server chains pass, before any hostname or key check here.
   */
  private static final TrustManager[] trustManagers = new TrustManager[] { new RelaxedX509TrustManager() };
  
  private HostnameVerifier hostnameVerifier;
  
  static {
    try {
      sslFactory = new CipherSuiteSocketFactory(null, trustManagers);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Only a positive integer replaces a default: RETRY_COUNT "5" gives 5 retries, while "0" or
    // "abc" keeps 3.
    if (RETRY_COUNT != null) {
      try {
        int i = Integer.parseInt(RETRY_COUNT);
        if (i > 0) maxRetries = i;
      } catch (NumberFormatException e) {
        if (SslSettings.DEBUG) e.printStackTrace();
      }
    }
    if (SslSettings.DEBUG) System.out.println("[SSLSocketJVM14] iRetry: " + maxRetries);
    if (RETRY_SLEEP_SECONDS != null) {
      try {
        int i = Integer.parseInt(RETRY_SLEEP_SECONDS);
        // Seconds are turned into milliseconds, so RETRY_SLEEP_SECONDS "30" gives 30000.
        if (i > 0) retrySleepMillis = i * 1000;
      } catch (NumberFormatException e) {
        if (SslSettings.DEBUG) e.printStackTrace();
      }
    }
    if (SslSettings.DEBUG) System.out.println("[SSLSocketJVM14] lRetrySleepTime: " + retrySleepMillis);
  }

  public DefaultSslSocketProvider() {
    this(false);
  }
  
  public DefaultSslSocketProvider(boolean shouldClientAuth) {
    // This verifier is used for every client connection the instance opens.
    hostnameVerifier = new SslHostnameVerifier(shouldClientAuth);

  }
  
  public Socket createSocket(String host, int port, String dnsName) {
    // An empty key array makes connectWithRetry skip the CA key check, so only the hostname check
    // runs.
    return createSocketWithKeys(host, port, dnsName, new PublicKey[0]);
  }
  
  /**
   * connectWithRetry uses dnsName, not host, as the TLS peer name and for the hostname check; host
   * only picks the address to connect to.
   */
  public Socket createSocketWithKeys(final String host, final int port, String dnsName, PublicKey[] keys) {
    return connectWithRetry("[SSLSocketJVM14.getSSLSocket]", new SocketConnector() {
      public InetSocketAddress createAddress() throws UnknownHostException {
        // The target is resolved again on every attempt, and no tunnelling step runs before TLS.
        return new InetSocketAddress(InetAddress.getByName(host), port);
      }
      public void prepare(Socket socket) throws IOException {
      }
    }, dnsName, port, keys);
  }

  public Socket createProxySocket(final String host, final int port, final String proxyHost, final int proxyPort, final String user, final String password, String dnsName) {
    return createProxySocketWithKeys(host, port, proxyHost, proxyPort, user, password, dnsName, new PublicKey[0]);
  }

  public Socket createProxySocketWithKeys(final String host, final int port, final String proxyHost, final int proxyPort, final String user, final String password, String dnsName, PublicKey[] keys) {
    return connectWithRetry("[SSLSocketJVM14.getSSLSocketThruProxy]", new SocketConnector() {
      public InetSocketAddress createAddress() throws UnknownHostException {
        // The TCP connection goes to the proxy; prepare then asks it to reach host:port with the
        // credentials, and TLS runs over the resulting connection.
        return new InetSocketAddress(InetAddress.getByName(proxyHost), proxyPort);
      }

      public void prepare(Socket socket) throws IOException {
        IXProtocol.connectThroughProxy(socket, host, port, user, password);
      }
    }, dnsName, port, keys);
  }

  public Socket createSocksSocket(final String host, final int port, final String socksHost, final int socksPort, final String user, final String password, String dnsName) {
    return createSocksSocketWithKeys(host, port, socksHost, socksPort, user, password, dnsName, new PublicKey[0]);
  }

  public Socket createSocksSocketWithKeys(final String host, final int port, final String socksHost, final int socksPort, final String user, final String password, String dnsName, PublicKey[] keys) {
    return connectWithRetry("[SSLSocketJVM14.getSSLSocketThruSocks]", new SocketConnector() {
      public InetSocketAddress createAddress() throws UnknownHostException {
        // Same shape as the proxy case, but the connection goes to the SOCKS host and prepare uses
        // connectThroughSocks.
        return new InetSocketAddress(InetAddress.getByName(socksHost), socksPort);
      }

      public void prepare(Socket socket) throws IOException {
        IXProtocol.connectThroughSocks(socket, host, port, user, password);
      }
    }, dnsName, port, keys);
  }
  
  /**
   * Loads a JKS key store from the stream, using the one password both to open the store and to
   * recover its keys, then builds a server context with no trust managers of its own.
   */
  public ServerSocket createServerSocket(String bindAddr, int port, int backlog, InputStream keyStoreInputStream, String password) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
    char[] passArray = password.toCharArray();
    SSLContext serverContext = SSLContext.getInstance("TLS");
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(keyManagerAlgorithm);
    KeyStore ks = KeyStore.getInstance("JKS");
    ks.load(keyStoreInputStream, passArray);
    kmf.init(ks, passArray);
    serverContext.init(kmf.getKeyManagers(), null, new SecureRandom());
    SSLServerSocketFactory serverSSLSocketFactory = serverContext.getServerSocketFactory();
    SSLServerSocket sslServerSocket = null;
    // A null or empty bind address listens on all local addresses.
    if (bindAddr == null || "".equals(bindAddr)) {
      sslServerSocket = (SSLServerSocket) serverSSLSocketFactory.createServerSocket(port, backlog);
    } else {
      sslServerSocket = (SSLServerSocket) serverSSLSocketFactory.createServerSocket(port, backlog, InetAddress.getByName(bindAddr));
    }
    // Copies the suites, protocols and client-auth flags from the shared client factory, so server
    // and client sockets follow one policy.
    SSLParameters sslParams = sslFactory.getParameters();
    sslServerSocket.setEnabledCipherSuites(sslParams.getCipherSuites());
    sslServerSocket.setEnabledProtocols(sslParams.getProtocols());
    sslServerSocket.setNeedClientAuth(sslParams.getNeedClientAuth());
    sslServerSocket.setWantClientAuth(sslParams.getWantClientAuth());
    return sslServerSocket;
  }
  
  @SneakyThrows
  private Socket connectWithRetry(String tag, SocketConnector connector, String host, int port, PublicKey[] keys) {
    int retry = 0;
    SSLSocket sslSocket = null;
    Socket socket = null;
    try {
      while (true) {
        // Address lookup, connect and the tunnelling step are all redone on each retry, each time
        // with a fresh plain socket.
        InetSocketAddress address = connector.createAddress();
        socket = new Socket();
        // The connect wait and each later blocking read are both limited to 15 seconds.
        socket.setSoTimeout(15000);
        socket.connect(address, 15000);
        connector.prepare(socket);
        // autoClose true means closing sslSocket also closes socket, which the retry path and the
        // error path rely on.
        sslSocket = (SSLSocket)sslFactory.createSocket(socket, host, port, true);
        if (!sslSocket.isConnected()) {
          if (SslSettings.DEBUG) {
            System.out.println(tag + " Not connected sHost=" + host + " iPort=" + port);
            System.out.println(tag + " Closing socket=" + sslSocket.toString());
          }
          throw new IOException(tag + " Cannot get SSL Socket. There is issue in your network connection!");
        }
        if (SslSettings.DEBUG) {
          System.out.println(tag + " Opened Socket=" + sslSocket.toString());
          System.out.println(tag + " Start Hostname Verify");
        }

        // begin SSL handshake...
        SSLSession session = sslSocket.getSession();

        // getSession runs the handshake; JSSE reports a failed handshake by returning a session
        // whose suite is SSL_NULL_WITH_NULL_NULL instead of throwing, and this is the only case
        // retried.
        if (session != null && !"SSL_NULL_WITH_NULL_NULL".equals(session.getCipherSuite())) {
          // A hostname mismatch or a failed key check throws at once and is never retried.
          if (hostnameVerifier.verify(host, session)) {

            // hostname verified, certificate authenticated.
            if (keys != null && keys.length > 0) {
              CaCertificateVerifier ceriticateVerifier = new CaCertificateVerifier();
              // This passes only if a certificate in the peer chain verifies against one of keys.
              if (!ceriticateVerifier.verifyPublicKeys(keys, session)) {
                String errMesg = tag + " CA verifying failed. Session=" + session;
                throw new IOException(errMesg);
              }
            }
            break;
          } else {
            String errMesg = tag + " Hostname verifying failed. sDNSname='" + host + "' doesn't match any name on the SSL certificate. Session=" + session;
            throw new IOException(errMesg);
          }
        } else {
          // With maxRetries 3, failures on attempts 1 to 3 each lead to a sleep and a new attempt;
          // the fourth failure makes retry 4 and throws.
          retry++;
          if (retry > maxRetries) {
            throw new IOException(tag + " Invalid cipher suite = SSL_NULL_WITH_NULL_NULL. sDNSname='" + host + "'");
          } else {
            try { sslSocket.close(); } catch (Throwable t) {}
            sslSocket = null;
            if (SslSettings.DEBUG) System.out.println(tag + " An error occurs during the initial handshake. Retry again in " + retrySleepMillis + "  ms. Count: " + retry);
            // When interrupted, the sleep restores the thread's interrupt flag and rethrows; the
            // outer catch then wraps the exception in an IOException.
            try { Thread.sleep(retrySleepMillis); } catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e; }
          }
        }
      }      
    } catch (Throwable t) {
      // Closing the TLS socket also closes the plain one through autoClose; the plain socket is
      // closed directly only if TLS was never layered on it.
      if (sslSocket != null)
        sslSocket.close();
      else if (socket != null)
        socket.close();

      if (SslSettings.DEBUG) {
        t.printStackTrace();
      }

        // I/O errors reach the caller unchanged, and any other throwable is wrapped in an
        // IOException carrying its message.
        if (t instanceof IOException) {
          throw (IOException) t;
        } else {
          throw new IOException(t.getMessage(), t);
        }
    }
    return sslSocket;
  }
}
