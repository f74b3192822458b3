// Written for this build: the system-log writer of ServerLogger; members taken from its caller.
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

/**
 * Writes ServerLogger's system entries to the server's system log (the SystemLog of the CBS log
 * manager, CbsConfig.getServerContext()): the message, with the user and the IP address as the
 * entry's two tags, under its type. The severity (0 info, 1 warning, 2 error) is carried by the
 * type (SystemLog.Type.isError), so it is not stored apart.
 */
public class SystemLogWriter
{
	public SystemLogWriter()
	{
	}

	/** Writes one entry; returns the time stored with it. */
	public long addEntry(String msg, String userName, String ip, int logType, SystemLog.Type type)
	{
		return CbsConfig.getServerContext().getSystemLog().writeLog(msg == null ? "" : msg, userName == null ? "" : userName, ip == null ? "" : ip, type);
	}
}
