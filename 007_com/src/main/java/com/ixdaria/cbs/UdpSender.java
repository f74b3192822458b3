/*
 * Sends one byte array as a single UDP datagram to a host name, at the port fixed when the sender
 * is constructed. Each call opens a fresh socket and closes it even when resolving or sending
 * fails.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpSender
{
    private int port;

    public UdpSender(int port)
    {
        this.port = port;
    }

    public synchronized void send(String host, byte[] buf) throws IOException
    {
        DatagramSocket socket = new DatagramSocket();
        try
        {
            InetAddress address = InetAddress.getByName(host);
            socket.send(new DatagramPacket(buf, buf.length, address, port));
        }
        finally
        {
            socket.close();
        }
    }
}
