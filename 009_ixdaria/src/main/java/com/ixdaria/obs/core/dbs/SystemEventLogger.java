package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.EventLogWriter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;

public class SystemEventLogger extends DbsService {
	public void logEvent(String msg, String regUser, String sysUser, int nEventId, Type eventType) {
		SystemLog slog = ServerContext.getInstance().getSystemLog();

		// Login names are rewritten to their login-name fields only when non-empty; null or empty
		// values pass through as they are.
		if (sysUser != null && !"".equals(sysUser)) {
			sysUser = Util.getSystemUserLoginNameField(sysUser);
		}

		if (regUser != null && !"".equals(regUser)) {
			regUser = Util.getBackupUserLoginNameField(regUser);
		}
		
		// Without a system log, the message goes to standard output instead.
		if (slog != null) {
			slog.log(msg, regUser, sysUser, eventType);
		} else {
			System.out.println(msg);
		}

		// When enabled, the event log is written in addition to the system log, and its failure is
		// recorded in the system log, or on standard output when there is none.
		if (DestinationManager.getConfig().isUseEventLog()) {
			try {
				writeEventLog(nEventId, msg);
			} catch (EventLogException e) {
				if (slog != null) {
					slog.log(e.getMessage(), regUser, sysUser, eventType);
				} else {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	/**
	 * Writes to the configured event log, if an event log name is set
	 * 
	 * @param nEventId the event id
	 * @param eventText the content to be written
	 */
	public static void writeEventLog(int nEventId, String eventText) {
		String log = DestinationManager.getConfig().getEventLogName();
		// With no event log name configured, nothing is written.
		if (log != null && !"".equals(log)) {
			EventLogWriter.write(log, nEventId, eventText);
		}
	}
}
