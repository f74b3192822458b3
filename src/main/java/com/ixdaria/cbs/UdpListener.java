package com.ixdaria.cbs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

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

	/** The flag to indicate the listener is running */
	private boolean running;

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
		running = true;
		// Binds when listen() is called. A stop() before this point finds no socket, and listen()
		// then sets running back to true.
		socket = new DatagramSocket(port);
		closed = false;
		if(timeoutMillis > 0)
		{
			// With a timeout, receive throws SocketTimeoutException, which ends listen(). Zero or
			// less means wait forever.
			socket.setSoTimeout(timeoutMillis);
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
				// The whole 1024-byte buffer is passed on, not only the received length. The same
				// array is reused, so a listener must copy it before the next receive.
				dispatch(oPacket.getData()); // send the packet data to the listener
			}
		}
		finally
		{
			// A stop() from another thread closes the socket. The blocked receive then throws, and
			// this exits without closing it again.
			if(socket != null && !closed)
			{
				socket.close();
				closed = true;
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
