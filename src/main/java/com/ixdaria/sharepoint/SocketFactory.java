/*
 * Two hooks for opening connections: resolving the target address and connecting a supplied
 * socket.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

interface SocketFactory
{
  public abstract InetSocketAddress resolveAddress()
    throws UnknownHostException;

  public abstract void connectSocket(Socket socket)
    throws IOException;
}
