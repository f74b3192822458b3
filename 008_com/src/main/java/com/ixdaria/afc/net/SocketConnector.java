/*
 * Supplies the TCP endpoint for connectWithRetry, plus any tunnelling step run on the plain socket
 * before TLS.
 */
package com.ixdaria.afc.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

interface SocketConnector {
  public InetSocketAddress createAddress() throws UnknownHostException;
  public void prepare(Socket socket) throws IOException;

}
