package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Supplies a socket address and connects sockets.
 */
interface SocketAddressSource {

    /**
     * @return the address and port of the host.
     * @throws UnknownHostException
     */
    InetSocketAddress getAddress() throws UnknownHostException ;

    /**
     * Connects the given {@code socket}.
     *
     * @param socket
     *            the socket to connect.
     * @throws IOException
     */
    void connect(Socket socket) throws IOException;

}
