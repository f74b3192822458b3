/*
 * Picks the cloud file system that a recycle bin uses for a given set key, on behalf of the Cloud
 * index passed to its constructor. An empty key selects that index itself, or its host index key
 * on a multiple-host set. A child index, an unknown key or a null result throws a
 * RuntimeException.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

class RemoteBDB$Cloud$1 extends RecycleBin {
	final RemoteBDB$Cloud outerCloud;
	RemoteBDB$Cloud$1(RemoteBDB$Cloud cloud, CloudStorage cloudmanager, BackupSetEventDispatcher backupsetevent, long l, long l1, boolean flag, int i, int j)
	{
		super(cloudmanager, backupsetevent, l, l1, flag, i, j);
		outerCloud = cloud;
	}

	@Override
	protected AbstractCloudFileSystem getCloudBasicByKey(String cloudSetKey)
	{
		CloudBasic cfs = null;
		RemoteBDB$Cloud target = outerCloud;
		if (outerCloud.isChild())
			throw new RuntimeException("[RecycleBin.getCfs] Recycle bin expect to bond with main index");
		// E.g. a multiple-host set called with "" switches to hostIndexKey; if that is itself null
		// or empty, the next check is skipped and the outer index is used.
		if(outerCloud.isMultipleHostBackupSet() && (cloudSetKey == null || "".equals(cloudSetKey)))
		{ // multiple host backup set without a key: use the host index key
			cloudSetKey = outerCloud.hostIndexKey;
		}
		if(cloudSetKey != null && !"".equals(cloudSetKey))
		{
			target = outerCloud.childIndexes.get(cloudSetKey);
			if(target == null)
				throw new RuntimeException("[RecycleBin.getCfs] Failed to find child of index key " + cloudSetKey);
		}
		if((cfs = target.getCloudBasic()) == null)
			throw new RuntimeException("[RecycleBin.getCfs] null");
		else
			return cfs;
	}
}
