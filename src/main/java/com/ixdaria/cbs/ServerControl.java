package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

/**
 * Stops the server for a licence reason (ServerStopCounter when a violation's grace period ends): the held
 * licence is dropped, so LicenseManager.isServerStopped() answers true and the logon and profile services
 * refuse from then on, and new connections are refused with the reason (CbsServer.disableReceivers). Nothing
 * here starts the server again.
 */
public final class ServerControl
{
	private static volatile String stopReason = null;

	private ServerControl()
	{
	}

	/** Stops the server for the given reason (a LicenseConstants code, e.g. LICENSE_VIOLATION). */
	public static synchronized void stopServer(String reason)
	{
		stopReason = reason;
		ServerConfig.getLicenseManager().setLicence(null);
		CbsServer.disableReceivers(reason == null ? "" : reason);
		DestinationManager.getSystemLog().logMessage("[ServerControl] Server stopped: " + reason, SystemLog.Type.RoutineJobInfo);
	}

	/** Whether stopServer has been called. */
	public static boolean isStopped()
	{
		return stopReason != null;
	}

	/** The reason given to stopServer; null when it was not called. */
	public static String getStopReason()
	{
		return stopReason;
	}
}
