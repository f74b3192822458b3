package com.ixdaria.cbs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

/** UdpListener is the UDP listener for receiving UDP packet and provide the byte array of packet to
 * the listener
 */
public class UdpListener
{
	/** The UDP packet listener */
	private PacketListener listener;

	/** The listen/receive timeout in millisecond */
	private int timeoutMillis;

	/** The UDP port listening on */
	private int port;

	/** The flag to indicate the listener is running; cleared for good by stop() */
	private volatile boolean running = true;

	/** The UDP socket */
	private DatagramSocket socket;

	/** The flag to indicate the socket has been closed */
	private boolean closed = false;

	/** Create the UDP listener
	 * 
	 * @param iTimeoutMillis The timeout in millisecond
	 * @param iPort The UDP port to listen on
	 * @param oListener The {@link PacketListener} listener */
	public UdpListener(int iTimeoutMillis, int iPort, PacketListener oListener)
	{
		timeoutMillis = iTimeoutMillis;
		port = iPort;
		listener = oListener;
	}

	/** Stop the listener, as well as close the socket */
	synchronized public void stop()
	{
		running = false;
		// The closed flag keeps stop() and listen()'s finally from closing the socket twice.
		if(socket != null && !closed)
		{
			socket.close();
			closed = true;
		}
	}

	/** Listen to the UDP port, this is a blocking operation
	 * 
	 * @throws IOException if the socket cannot be binded or closed */
	public void listen() throws IOException
	{
		synchronized(this)
		{
			// Binds when listen() is called, under the same lock as stop(), so a stop() after this
			// block closes the bound socket, and a stop() before it ends the loop at once.
			socket = new DatagramSocket(port);
			closed = false;
			if(timeoutMillis > 0)
			{
				// With a timeout, receive throws SocketTimeoutException, which ends listen(). Zero or
				// less means wait forever.
				socket.setSoTimeout(timeoutMillis);
			}
		}

		int iSize = 1024;
		// Packets longer than 1024 bytes are truncated.
		byte[] oBytes = new byte[iSize];
		DatagramPacket oPacket = new DatagramPacket(oBytes, iSize);

		try
		{
			while(running)
			{
				socket.receive(oPacket); // receive UDP packet
				// Only the received bytes are passed on, in a new array.
				dispatch(Arrays.copyOf(oPacket.getData(), oPacket.getLength())); // send the packet data to the listener
			}
		}
		finally
		{
			// A stop() from another thread closes the socket. The blocked receive then throws, and
			// this exits without closing it again.
			synchronized(this)
			{
				if(socket != null && !closed)
				{
					socket.close();
					closed = true;
				}
			}
		}
	}

	/** Call the listener's {@link PacketListener#onPacket(byte[])} with a received packet
	 * 
	 * @param oBytes The byte array of the UDP packet */
	synchronized private void dispatch(byte[] oBytes)
	{
		if(listener != null)
		{
			listener.onPacket(oBytes);
		}
	}
}
