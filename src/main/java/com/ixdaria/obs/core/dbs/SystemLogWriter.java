// Written for this build: the system-log writer of ServerLogger; members taken from its caller.
package com.ixdaria.obs.core.dbs;

import java.io.File;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LogManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

/**
 * Writes ServerLogger's system entries to the server's system log (the SystemLog of the CBS log
 * manager, CbsConfig.getServerContext()): the message, with the user and the IP address as the
 * entry's two tags, under its type. The severity (0 info, 1 warning, 2 error) is carried by the
 * type (SystemLog.Type.isError), so it is not stored apart. An entry made during start-up, before
 * the CBS makes its log manager, goes to the same folder through a system log of its own, written
 * at once (nothing flushes that one later).
 */
public class SystemLogWriter
{
	public SystemLogWriter()
	{
	}

	/** Writes one entry; returns the time stored with it. */
	public long addEntry(String msg, String userName, String ip, int logType, SystemLog.Type type)
	{
		LogManager logs = CbsConfig.getServerContext();
		SystemLog log = logs != null ? logs.getSystemLog() : new SystemLog(new File(ServerConfig.getObsHomeDir(), "SystemLog"), ServerConfig.getLfsManager());
		long time = log.writeLog(msg == null ? "" : msg, userName == null ? "" : userName, ip == null ? "" : ip, type);
		if (logs == null)
			log.flushLogs();
		return time;
	}
}
