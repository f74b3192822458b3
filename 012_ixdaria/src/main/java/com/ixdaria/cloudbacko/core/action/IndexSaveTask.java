/*
 * Selector passed to the index save in MigrateV6Data.execute, carrying the owning migration and
 * whether its cloud-index path succeeded.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.obx.core.backup.file.BackupFileSelector;

class IndexSaveTask extends BackupFileSelector
{
	final boolean restartRequested;
	final MigrateV6Data owner;

	IndexSaveTask(MigrateV6Data owner, boolean includeAll, boolean restartRequested)
	{
		super(includeAll);
		this.owner = owner;
		this.restartRequested = restartRequested;
	}
}
