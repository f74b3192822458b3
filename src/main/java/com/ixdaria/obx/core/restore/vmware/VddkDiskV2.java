/*
 * Disk entry that keeps two config entities, sorted by the type of their attribute.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.attrib.VddkDataConfigV2;
import com.ixdaria.afc.vmware.attrib.VddkHeaderConfigV2;
import com.ixdaria.afc.vmware.attrib.VmDiskSpecConfig;

public class VddkDiskV2
		extends VddkDiskGroup
{
	protected FileEntity vddkConfig = null;

	protected VddkDiskV2()
	{

	}

	public FileEntity getVddkConfig()
	{
		return vddkConfig;
	}

	@Override
	public void setConfig(FileEntity fe)
	{
		// Header configs fill the inherited configEntity and data configs fill vddkConfig; any
		// other type throws.
		if (fe.attrib instanceof VddkHeaderConfigV2)
		{
			configEntity = fe;
		}
		else if (fe.attrib instanceof VddkDataConfigV2)
		{
			vddkConfig = fe;
		}
		else
		{
			throw new RuntimeException("[VmVddkDiskV2] Un-support config");
		}
	}

	@Override
	public VmDiskSpecConfig getDiskInfo()
	{
		// Null until a header config has been set.
		return (configEntity != null) ? ((VddkHeaderConfigV2) configEntity.attrib).getHeader() : null;
	}
}
