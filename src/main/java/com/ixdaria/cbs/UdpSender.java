package com.ixdaria.cbs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** UdpSender is the UDP sender to send UDP packet to host */
public class UdpSender
{
	/** The UDP port to send the UDP packet to */
	private int port;

	/** Create the UDP sender
	 * 
	 * @param iPort The destination port to send to */
	public UdpSender(int iPort)
	{
		port = iPort;
	}

	/** send the UDP data bytes to host
	 * 
	 * @param sHost The destination hostname
	 * @param oBytes The UDP data
	 * @throws IOException if the socket can't be created, or it can't send the UDP data to the host
	 *             with port */
	synchronized public void send(String sHost, byte[] oBytes) throws IOException
	{
		// A new socket is used for each call, closed even when getByName or send throws.
		DatagramSocket oSocket = new DatagramSocket();
		try
		{
			InetAddress oInetAddress = InetAddress.getByName(sHost);
			oSocket.send(new DatagramPacket(oBytes, oBytes.length, oInetAddress, port));
		}
		finally
		{
			oSocket.close();
		}
	}
}
