/*
 * Passes the given user straight to the server context for backup job statistics, without
 * resolving the user again first.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;

public class DirectUserLookup extends DbsService {
	public BackupJobStats queryJobStats(User user, String credential, String os, boolean isShowRunningJob) {
		return ServerContext.getInstance().getBackupJobStats(user, credential, os, isShowRunningJob);
	}
}
