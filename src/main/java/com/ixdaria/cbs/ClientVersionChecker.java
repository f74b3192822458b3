// Written for this build: the 009 CDP handlers' name for MigrationUtil.updateVerifiedClientVersion; members taken from its callers.
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

public class ClientVersionChecker
{
	/** Checks and records the client version verified for the backup set (MigrationUtil.updateVerifiedClientVersion). */
	public static void check(User user, String backupSetId, String clientVersion, String operationName, SystemLog.Type logType)
	{
		MigrationUtil.updateVerifiedClientVersion(user, backupSetId, clientVersion, operationName, logType);
	}
}
