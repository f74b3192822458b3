/*
 * Resolves the stored host and port to a socket address and leaves the connected socket untouched,
 * so the connection has no proxy handshake step before TLS starts.
 */
package com.ixdaria.sharepoint;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

class DirectAddressSource implements SocketAddressSource {

   final String host;

   final int port;

   DirectAddressSource(SslSocketProvider sslSocketFactory, String host, int port) {
      this.host = host;
      this.port = port;
   }

   @Override
   public InetSocketAddress getAddress() throws UnknownHostException {
      return new InetSocketAddress(InetAddress.getByName(host), port);
   }

   @Override
   public void connect(Socket socket) {
      //do nothing
   }
}
