/*
 * Base for VDDK disk groups: subclasses choose in setConfig which entity becomes configEntity, and
 * getDiskInfo reads the disk details through it.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.attrib.VmDiskSpecConfig;

/**
 * Groups a VDDK disk with its config file entity.
 *
 */
public abstract class VddkDiskGroup extends VmFileGroup
{
	protected FileEntity configEntity = null;

	VddkDiskGroup()
	{
	}

	public FileEntity getConfigEntity()
	{
		// Throws rather than returning null until a subclass has stored a config entity.
		if ( configEntity == null )
		{
			throw new RuntimeException( "[RestoreVSphereUtils.VmVddkDisk] No config file entity is defined" );
		}
		return configEntity;
	}

	public abstract VmDiskSpecConfig getDiskInfo();
}
