/*
 * Sends one datagram to the port fixed at construction. Each send opens a new socket and closes it
 * in finally, even on failure. The method is synchronized, so concurrent sends run one at a time,
 * and the host may be a name or a literal address.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpSender
{
	private int port;

	public UdpSender( int port)
	{
		this.port = port;
	}

	public synchronized void send( String host, byte[] data)
	throws IOException
	{
		DatagramSocket s = new DatagramSocket();
		try
		{
			InetAddress address = InetAddress.getByName( host);
			DatagramPacket p = new DatagramPacket( data, data.length, address, port);
			s.send( p);
		}
		finally
		{
			s.close();
		}
	}
}
