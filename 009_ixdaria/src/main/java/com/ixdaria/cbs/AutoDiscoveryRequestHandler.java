package com.ixdaria.cbs;

import java.util.Random;

public class AutoDiscoveryRequestHandler
	implements UdpRequestHandler, AutoDiscoveryConstants
{
	private int clientPort;

	private DiscoveryInfoSource infoSource;
	/**
	 * Only the latest ID is remembered. For requests A, B, A, the second A is answered again.
	 */
	private String lastRequestId = ""; // there will many same requests

	public AutoDiscoveryRequestHandler(DiscoveryInfoSource aInfoSource)
	{
		infoSource = aInfoSource;
	}

	private static int parsePort(String aPort)
	{
		if (aPort == null)
			return -1;
		try
		{
			int lPort = Integer.parseInt(aPort);
			// For example, "0" or "70000" gives -1 and the request is ignored, while "10001" gives
			// 10001.
			return lPort > 0 && lPort <= 65535 ? lPort : -1;
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	@Override
	public void handleRequest(byte[] abuf)
	{
		if (debugEnabled)
		{
			System.out.println("[Auto Discovery Debug] Request received.");
		}

		AutoDiscoveryMessage lMsg = new AutoDiscoveryMessage(abuf);
		if (lMsg.isValid())
		{
			String lClientPortStr = lMsg.getHttpPort();
			int lClientPort = parsePort(lClientPortStr);
			if (lClientPort < 0)
			{
				if (debugEnabled)
				{
					System.out.println("[Auto Discovery Debug] Request ignored. Invalid port: " + lClientPortStr);
				}
				return;
			}
			clientPort = lClientPort;
			UdpSender lSender = new UdpSender(clientPort);
			String lAdpReqId = lMsg.getReqId();

			if (lAdpReqId == null)
			{
				return;
			}

			// Repeated broadcasts of one request are answered once as long as no other ID arrives
			// in between.
			if (lAdpReqId.equals(lastRequestId))
			{
				return; // there will be many identical requests
			}
			else
			{
				lastRequestId = lAdpReqId;
			}

			if (debugEnabled)
			{
				String lAddresses = "";
				for (Object lAddress : infoSource.getServerAddresses())
				{
					lAddresses += (String) lAddress + " ";
				}
				System.out.println(
					"[Auto Discovery Debug] Request is valid. Sending info to port " + lClientPortStr + ". Http addresses of server: " + lAddresses);
			}

			// The ID is set on the shared info source before getBytes, so the reply carries the ID
			// it answers.
			infoSource.setRequestId(lAdpReqId);
			byte[] lReturnMsgBytes = infoSource.getBytes();

			try
			{
				// sleep for a random amount of time before replying
				Random lRandom     = new Random(System.currentTimeMillis());
				// nextInt(500) yields 0 to 499 inclusive.
				int    lSleepTimMS = lRandom.nextInt(500);

				if (debugEnabled)
				{
					System.out.println(
						"[Auto Discovery Debug] Sleeping " + lSleepTimMS + " ms before sending reply...");
				}

				Thread.sleep(lSleepTimMS);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				// A send failure is only printed, and the request ID stays recorded, so a resend
				// of the same ID is not answered.
				lSender.send("255.255.255.255", lReturnMsgBytes);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
