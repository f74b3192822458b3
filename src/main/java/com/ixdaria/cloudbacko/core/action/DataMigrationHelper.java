package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * Questions about migrating a destination's v6 backup data to the v10 layout.
 * <p>
 * This build has no reader for the v6 stored form, so no destination's data can be (or is asked
 * to be) migrated: the checks answer false, as ProjectInfo.isMigrateV6DataSupported does.
 */
public class DataMigrationHelper
{
	private DataMigrationHelper()
	{
	}

	/**
	 * Whether the destination's v6 data must be migrated before a backup or restore can use it.
	 * Always false: there is no v6 data reader in this build.
	 */
	public static boolean isDataMigrationRequired(AbstractDestination dest)
	{
		return false;
	}
}
