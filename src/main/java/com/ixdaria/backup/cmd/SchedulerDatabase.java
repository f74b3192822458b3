/*
 * Opens the restore drill database as scheduler.db under the given directory, stores version
 * "1000" when the info table has no version yet, and binds the base class to the plain job and
 * info table classes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.InfoTable;
import com.ixdaria.obx.core.RestoreDrillManagementDb;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;

import java.io.File;
import java.sql.SQLException;

public class SchedulerDatabase extends RestoreDrillManagementDb
{
	public SchedulerDatabase(String _home) throws SQLException
	{
		super(_home + File.separator + "scheduler.db");
		if (infoTable != null && infoTable.getValue("version") == null)
		{
			infoTable.insertInfo("version", "1000");
		}
	}

	@Override
	protected Class<? extends RestoreDrillJob> getRestoreDrillJobClass()
	{
		return RestoreDrillJob.class;
	}

	@Override
	protected Class<? extends InfoTable> getInfoTableClass()
	{
		return InfoTable.class;
	}
}
