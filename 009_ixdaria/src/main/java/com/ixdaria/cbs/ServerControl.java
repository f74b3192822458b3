package com.ixdaria.cbs;

/**
 * Stops the server's service (ServerStopCounter, when a licence violation's grace period ends):
 * new connections are refused with the reason, on the built CbsServer.disableReceivers, and the
 * server stays stopped until it is restarted.
 */
public class ServerControl
{
	private static volatile boolean stopped = false;

	private static volatile String stopReason = "";

	public static void stopServer(String reason)
	{
		stopped = true;
		stopReason = reason == null ? "" : reason;
		CbsServer.disableReceivers(stopReason);
	}

	public static boolean isStopped()
	{
		return stopped;
	}

	public static String getStopReason()
	{
		return stopReason;
	}
}
