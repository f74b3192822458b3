/*
 * Reuses the parent manager's progress messages and its check that builds the backup manager once,
 * overriding only the name used in error prefixes and the resource key for the started-check
 * message.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class MariaDBVerifyManager extends MySQLVerifyManager
{
	public MariaDBVerifyManager(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	protected String getManagerName()
	{
		return "MariaDBVerifyManager";
	}

	@Override
	protected String getStartedCheckKey()
	{
		return "MARIADB_STARTED_CHECK";
	}

	@Override
	protected String getUnknownObjectKey()
	{
		return "VERIFY_MGR_UNKNOWN_VERIFY_OBJECT";
	}

	@Override
	protected String getUnknownTypeKey()
	{
		return "VERIFY_MGR_UNKNOWN_VERIFY_TYPE";
	}
}
