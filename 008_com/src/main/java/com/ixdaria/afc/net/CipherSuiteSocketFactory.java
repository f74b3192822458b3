/*
 * Builds TLS client sockets that all use one SSLParameters object, fixed when the factory is
 * built. The constructor sets up a TLS SSLContext, filters its supported suites and picks the
 * protocol list by Java version. Every createSocket overload gets a socket from the wrapped
 * factory and applies those parameters before returning it. getParameters exposes the same object
 * so server sockets can copy the policy.
 */
package com.ixdaria.afc.net;

import com.ixdaria.backup.cmd.SystemInfo2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSLSocket factory which only generates SSLSockets with a restricted set of 
 * supported cipher suites. The delegate SSLSocketFactory is used as source.
 */
public class CipherSuiteSocketFactory extends SSLSocketFactory {
  private SSLSocketFactory delegate;
  private SSLParameters parameters;
  
  public CipherSuiteSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
    this(null, null);
  }
  
  public CipherSuiteSocketFactory(KeyManager[] km, TrustManager[] tm) throws KeyManagementException, NoSuchAlgorithmException {
    SSLContext context = SSLContext.getInstance("TLS");
    // Key and trust managers come straight from the caller; the no-argument constructor passes
    // null for both, which leaves the choice to the JSSE defaults.
    context.init(km, tm, new SecureRandom());
    delegate = context.getSocketFactory();
    ArrayList<String> filteredList = filterCipherSuites(delegate);
    String[] filteredSuites = new String[filteredList.size()];
    filteredList.toArray(filteredSuites);
    parameters = new SSLParameters();
    parameters.setCipherSuites(filteredSuites);
    // javaVersion is compared as a string: "1.8.0_202" sorts at or after "1.7" and gets PROTOCOLS,
    // while "1.6.0_45" sorts before it and gets LEGACY_PROTOCOLS.
    if (SystemInfo2.javaVersion.compareTo("1.7") >= 0) {
    	parameters.setProtocols(SslSettings.PROTOCOLS);
    } else {
    	parameters.setProtocols(SslSettings.LEGACY_PROTOCOLS);
    }
    // Client certificates are neither required nor requested, and this also holds for server
    // sockets that copy these parameters.
    parameters.setNeedClientAuth(false);
    parameters.setWantClientAuth(false);
  }

  
  public SSLParameters getParameters() {
	  return parameters;
  }

  /**
   * Keeps the factory's supported suites in the factory's order, except that it drops every name
   * starting with "SSL_". When javaVersion sorts before "1.8" it also drops every name starting
   * with "TLS_DHE_": "TLS_DHE_RSA_WITH_AES_128_CBC_SHA" is kept on "1.8.0" but dropped on
   * "1.7.0_80".
   */
  public ArrayList<String> filterCipherSuites(SSLSocketFactory factory) {
    String[] sourceList = factory.getSupportedCipherSuites();
    ArrayList<String> filteredList = new ArrayList<String>(sourceList.length);
    for (String suite : sourceList) {
      if (!suite.startsWith("SSL_")) {
       if (SystemInfo2.javaVersion.compareTo("1.8") >= 0 || !suite.startsWith("TLS_DHE_")) { // "TLS_DHE_" suites only on Java 1.8 and later
          filteredList.add(suite);
       }
      }
    }
    return filteredList;
  }
  
  /**
   * The default list and the supported list both report the filtered set, not the wrapped
   * factory's own lists.
   */
  public String[] getDefaultCipherSuites() {
    return parameters.getCipherSuites();
  }

  public String[] getSupportedCipherSuites() {
    return parameters.getCipherSuites();
  }

  /**
   * Layers TLS over a socket that is already connected; with autoClose true, closing the returned
   * socket also closes the underlying one.
   */
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
    SSLSocket ssl = (SSLSocket)delegate.createSocket(socket, host, port, autoClose);
    ssl.setSSLParameters(parameters);
    return ssl;
  }
  
  public Socket createSocket() throws IOException {
    SSLSocket ssl = (SSLSocket)delegate.createSocket();
    ssl.setSSLParameters(parameters);
    return ssl;
  }

  public Socket createSocket(String host, int port) throws IOException {
    SSLSocket ssl = (SSLSocket)delegate.createSocket(host, port);
    ssl.setSSLParameters(parameters);
    return ssl;
  }

  public Socket createSocket(String host, int port, final InetAddress localAddress, final int localport) throws IOException {
    SSLSocket ssl = (SSLSocket)delegate.createSocket(host, port, localAddress, localport);
    ssl.setSSLParameters(parameters);
    return ssl;
  }

  public Socket createSocket(InetAddress host, int port) throws IOException {
    SSLSocket ssl = (SSLSocket)delegate.createSocket(host, port);
    ssl.setSSLParameters(parameters);
    return ssl;
  }

  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    SSLSocket ssl = (SSLSocket)delegate.createSocket(address, port, localAddress, localPort);
    ssl.setSSLParameters(parameters);
    return ssl;
  }
}
