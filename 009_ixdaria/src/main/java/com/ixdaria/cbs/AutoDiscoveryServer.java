/*
 * Discovery UDP server whose run loop keeps calling receive until stop is called. Each datagram
 * goes to the handler given at construction.
 */
package com.ixdaria.cbs;

import java.io.Serializable;

public class AutoDiscoveryServer
	extends UdpServer
	implements AutoDiscoveryConstants, Serializable, Runnable
{
	private volatile boolean stopped; 

	public AutoDiscoveryServer(final int aServerPort, AutoDiscoveryRequestHandler aHandler)
	{
		super(0, aServerPort, aHandler);
		if (debugEnabled)
		{
			System.out.println(
				"[Auto Discovery Debug] Listening to port " + aServerPort + ".");
		}
	}

	@Override
	public void run()
	{
		while(!stopped)
		{
			try
			{
				if (debugEnabled)
					System.out.println("waiting for requests...");
				receive();
			}
			catch (Exception e)
			{
				// The flag is checked so that exceptions caused by stop closing the socket are not
				// reported. Other errors print the message and pause 10 seconds before the next
				// receive.
				if (!stopped)
				{
					System.out.println("[AutoDiscovery]" + e.getMessage());
					try { Thread.sleep(10000); } catch (Exception ie) { ie.printStackTrace(); }
					if (debugEnabled)
						e.printStackTrace();
				}
			}
		}
	}
	
	public void stop()
	{
		// The flag is set before close so the loop ends quietly.
		stopped = true;
		close();
	}
}
