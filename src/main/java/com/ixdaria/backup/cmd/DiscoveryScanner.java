package com.ixdaria.backup.cmd;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * Broadcasts a discovery request and collects the responses.
 * 
 */
public class DiscoveryScanner implements DiscoveryConstants
{
	/**
	 * All state is static, so two scans running at once would share one socket and one result
	 * list.
	 */
	private static boolean running;
	private static boolean socketClosed = false;
	private static ArrayList<DiscoveryResult> responses;
	private static DatagramSocket socket;
	private static DiscoveryRequest request;
	
	
	/**
	 * scan
	 * @param timeOut listen time
	 * @param sendPort port the request is sent to
	 * @param receivePort receive port number
	 * @param request discovery request
	 * @return DiscoveryResult list
	 */
	public static ArrayList<DiscoveryResult> scan(int timeOut, int sendPort,int receivePort, DiscoveryRequest request) throws IOException
	{
		DiscoveryScanner.request = request;
		UdpSender udpSender = new UdpSender(sendPort);
		byte[] requestPacket = DiscoveryScanner.request.getBytes();
		
		running = true;
		responses = new ArrayList();
		
		// Used to listen the reply from multicast server
		socket = new DatagramSocket(receivePort);
		// The flag is reset before use so the finally block closes this socket.
		socketClosed = false;
		
		// Set timeout for the response from multicast server
		socket.setSoTimeout(timeOut);
		boolean requestSent = false;
		boolean timeouted = false;
		
		try
		{
			while(running)
			{
				int maxReceiveSize = 1024;
				// Replies longer than 1024 bytes are cut short by receive.
				byte[] buf = new byte[maxReceiveSize];
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				
				try
				{
					if(debugEnabled)
					{
						System.out.println("Listening response from multicast port " + receivePort);
					}
					
					if(!requestSent)
					{
						// Sent once, only after the receive socket is open, so replies cannot come
						// in before anyone is listening.
						udpSender.send("255.255.255.255", requestPacket);
						if(debugEnabled)
						{
							System.out.println("Sent request to " + sendPort);
						}
						requestSent = true;
					}
					
					socket.receive(packet);
					if(debugEnabled)
					{
						System.out.println("[Auto Discovery Debug] packet received.");
					}
					// Any packet resets the count, so the scan ends only after two timeouts in a
					// row, at least 1000 ms with the 500 ms timeout.
					timeouted = false;
					
					// Each packet is handled on its own thread. Handlers still running may add to
					// the list after it is returned.
					new Thread(new ResponsePacketHandler(packet)).start();
				}
				catch (SocketTimeoutException e)
				{
					// Stop after two timeouts in a row
					if(!timeouted)
					{
						// First time timeout
						timeouted = true;
					}
					else
					{
						// Already timeout once
						break;
					}
				}
			}
		}
		finally	
		{
			// Always release socket
			if (socket != null && !socketClosed)
			{
				socket.close();
				socketClosed = true;
			}
		}
		return responses;
	}
	
	/**
	 * Handle the response data
	 * @param data
	 * @return if the data is correct return true.
	 */
	static boolean handleResponse(byte[] data)
	{
		if (request != null)
		{
			DiscoveryResult info = new DiscoveryResult(data, request.getRequestId());
			if(info.isValid())
			{
				// Duplicates are judged by DiscoveryResult equality, so a repeated reply is stored
				// once.
				if(!responses.contains(info))
				{
					responses.add(info);
					if(debugEnabled)
					{
						System.out.println("[Auto Discovery Debug]New info received.");
					}
				}
				return true;
			}
		}
		return false;
	}
}
