/*
 * Contract for a fetch from a cloud for one file info id of a restore set entity, with a V2
 * switch. It returns an int and may throw InterruptedException or SQLException.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.sql.SQLException;

public interface ChunkFetcher
{
	public int fetch(RemoteBDB$Cloud cloud, long lRestoreSetEntityId, long lFileInfoId, boolean bUseV2) throws InterruptedException, SQLException;
}
