/*
 * Receives UDP datagrams on one port and passes each payload to a PacketHandler until stopped.
 * listen() runs its blocking loop on the calling thread. stop(), called from another thread, sets
 * the flag and closes the socket, which makes a waiting receive() throw and so ends listen() with
 * that exception. stop() and dispatch() share the object's lock, so stop() waits for a running
 * handler call to return.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

public class UdpListener
{
    private PacketHandler listener;
    
    private int timeout;
  
    private int port;
  
    private volatile DatagramSocket socket;
  
    private volatile boolean stopped = false;
  
    public UdpListener(int timeout, int port, PacketHandler listener)
    {
        this.timeout = timeout;
        this.port = port;
        this.listener = listener;
    }
  
    public synchronized void stop()
    {
        stopped = true;
        if (socket != null)
        {
            socket.close();
        }
    }
  
    public void listen() throws IOException
    {
        socket = new DatagramSocket(port);
        if (timeout > 0)
        {
            // A positive timeout makes receive() throw SocketTimeoutException when nothing arrives
            // in time, and listen() then exits with that exception.
            socket.setSoTimeout(timeout);
        }
        
        int len = 1024;
        // A datagram longer than 1024 bytes is cut to this size.
        byte[] buf = new byte[len];
        DatagramPacket packet = new DatagramPacket(buf, len);
        
        try
        {
            while (!stopped)
            {
              // receive() shrinks the packet length to the last datagram's size
              packet.setLength(len);
              socket.receive(packet);
              // Only the received bytes are passed on, in a new array.
              dispatch(Arrays.copyOf(packet.getData(), packet.getLength()));
            }
        }
        finally
        {
            socket.close();
        }
    }
  
    private synchronized void dispatch(byte[] buf)
    {
        if (listener != null)
        {
            listener.handlePacket(buf);
        }
    }
}
