/*
 * Base class for restore entities built on a backup RestoreFile. The file is required, and
 * subclasses fill the attribute config lazily.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;

public abstract class AbstractEntity<C extends ManagedEntityConfig>
{

	protected RestoreFile file = null;
	protected C attrib = null;

	protected AbstractEntity(RestoreFile oFile)
	{
		if (oFile != null) this.file = oFile;
		else
		{
			throw new IllegalArgumentException("[RestoreVSphereUtils.AbstractEntity] RestoreFile is NULL");
		}
	}

	public RestoreFile getFile()
	{
		return this.file;
	}

	public String getExtType()
	{
		return this.file.getExtType();
	}

	/**
	 * This canonical path serves as the entity's identity when collectEntities checks for
	 * duplicates.
	 */
	public String getEntityName()
	{
		return VmRestoreUtils.toCanonicalPath(this.file);
	}
	
}
