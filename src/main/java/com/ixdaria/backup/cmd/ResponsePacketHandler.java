/*
 * Handles one received discovery datagram on its own thread. It passes the packet's whole backing
 * buffer to DiscoveryScanner.handleResponse and prints any exception instead of throwing it.
 */
package com.ixdaria.backup.cmd;

import java.net.DatagramPacket;

/**
 * Handle the response packet
 * 
 */
public class ResponsePacketHandler implements Runnable
{
	private DatagramPacket packet;

	public ResponsePacketHandler(DatagramPacket packet)
	{
		this.packet = packet;
	}

	@Override
	public void run()
	{
		try
		{
			DiscoveryScanner.handleResponse(packet.getData());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
