/*
 * Describes a connection that needs a SOCKS handshake before TLS. getAddress resolves only the
 * host and port fields. connect then hands the already connected socket, with the proxy host,
 * port, user and password, to ProxyHandshake.connectThroughSocks. connectWithRetry calls these two
 * in that order.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

class SocksAddressSource implements SocketAddressSource {

   final String host;

   final int port;

   final String proxyHost;

   final int proxyPort;

   final String proxyUser;

   final String proxyPassword;

   SocksAddressSource(SslSocketProvider sslSocketFactory, String host, int port, String proxyHost, int proxyPort,
           String proxyUser, String proxyPassword) {
      this.host = host;
      this.port = port;
      this.proxyHost = proxyHost;
      this.proxyPort = proxyPort;
      this.proxyUser = proxyUser;
      this.proxyPassword = proxyPassword;
   }

   @Override
   public InetSocketAddress getAddress() throws UnknownHostException {
      // The name is looked up again on each call, so each retry of the caller repeats the lookup.
      return new InetSocketAddress(InetAddress.getByName(host), port);
   }

   @Override
   public void connect(Socket socket) throws IOException {
      ProxyHandshake.connectThroughSocks(socket, proxyHost, proxyPort, proxyUser, proxyPassword);
   }
}
