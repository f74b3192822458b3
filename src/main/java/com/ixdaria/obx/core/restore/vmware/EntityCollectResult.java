// Written for this build (in no copy): what VSphereRestoreUtils.collectEntities gathers from the backup levels (its
// own name EntityCollection; VMwareRunDirectRestoreCmd names it EntityCollectResult: one class for the one role).
package com.ixdaria.obx.core.restore.vmware;

import java.util.ArrayList;
import java.util.List;

public class EntityCollectResult
{
	/** The VM and host-profile entities found, in backup order, each holding its files. */
	public final List<VmEntity> entities = new ArrayList<VmEntity>();

	/** The original size of every file met, including files later dropped for having no owner entity. */
	public long totalSize = 0L;

	/** The number of files met (counted with totalSize). */
	public long fileCount = 0L;

	/** The largest original file size met. */
	public long maxFileSize = 0L;

	public List<VmEntity> getEntities()
	{
		return entities;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public long getFileCount()
	{
		return fileCount;
	}

	public long getMaxFileSize()
	{
		return maxFileSize;
	}
}
