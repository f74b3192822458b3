/*
 * A VddkInputStream that gives out its stored VDDK data map as the block map and null as the
 * fallback map.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vmware.vddk.VddkDataMap;

public class VddkV2DataSource extends VddkInputStream
{
	private boolean enabled;
	private VddkDataMap diskInfo;

	public boolean isEnabled()
	{
		return this.enabled;
	}

	protected VddkDataMap getBlockMap()
	{
		return this.diskInfo;
	}

	protected VddkDataMap getFallbackBlockMap()
	{
		return null;
	}
}
