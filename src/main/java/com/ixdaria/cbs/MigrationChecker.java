package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * Whether a backup set's data migration is still pending: the web console refuses to export users
 * (ShowAccess, "has not yet finished data migration") while one is. A destination's migration
 * state is its DataMigrationStatus (MigrationFlags): NOT_STARTED (migration enabled, not run yet)
 * and RUNNING are unfinished; INVALID (no migration), FINISHED and VERIFIED are not.
 */
public final class MigrationChecker
{
	private MigrationChecker()
	{
	}

	/**
	 * True when any destination of the user's backup set has an unfinished data migration.
	 */
	public static boolean isMigrating(User user, BackupSet backupSet)
	{
		if (backupSet == null || backupSet.getDestinationSettings() == null || backupSet.getDestinationSettings().getDestinationList() == null)
			return false;

		for (AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList())
		{
			if (dest == null)
				continue;
			AbstractDestination.DataMigrationStatus status = AbstractDestination.DataMigrationStatus.parse(dest.getDataMigrationStatus());
			if (status == AbstractDestination.DataMigrationStatus.NOT_STARTED || status == AbstractDestination.DataMigrationStatus.RUNNING)
				return true;
		}
		return false;
	}
}
