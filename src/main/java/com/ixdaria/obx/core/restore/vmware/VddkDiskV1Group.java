/*
 * Collects the entities of one version-1 VDDK disk: the header entity becomes the group's config
 * entity, and delta entities are kept in the order they arrive.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.attrib.VddkDeltaConfig;
import com.ixdaria.afc.vmware.attrib.VddkHeaderConfigV1;
import com.ixdaria.afc.vmware.attrib.VmDiskSpecConfig;

import java.util.LinkedList;
import java.util.List;

public class VddkDiskV1Group extends VddkDiskGroup
{
	private List< FileEntity > deltaEntities = new LinkedList< FileEntity >();

	VddkDiskV1Group()
	{
	}

	@Override
	public void setConfig( FileEntity configEntity )
	{
		if ( configEntity.attrib instanceof VddkHeaderConfigV1 )
		{
			// A later header entity replaces an earlier one.
			this.configEntity = configEntity;
		}
		else if ( configEntity.attrib instanceof VddkDeltaConfig )
		{
			deltaEntities.add( configEntity );
		}
		else
		{
			throw new RuntimeException( "[VmVddkDiskV1] Un-support config" );
		}
	}

	@Override
	public VmDiskSpecConfig getDiskInfo()
	{
		if ( configEntity != null )
		{
			return ( ( VddkHeaderConfigV1 ) configEntity.attrib ).getHeader();
		}

		// Unlike getConfigEntity, this returns null instead of throwing when no header has
		// arrived.
		return null;
	}
}
