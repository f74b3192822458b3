/*
 * Rebuilds the full user from the given user's name, password and owner through resolveUser, then
 * asks the server context for that user's backup job statistics.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;

public class CredentialUserLookup extends DbsService {
	public BackupJobStats queryJobStats(User limitedUser, String credential, String os, boolean isShowRunningJob) {
		User fullUser = resolveUser(limitedUser.getName(), limitedUser.getPassword(), limitedUser.getOwner());
		return ServerContext.getInstance().getBackupJobStats(fullUser, credential, os, isShowRunningJob);
	}
}
