/*
 * Specializes the inherited virtual disk data map by reporting its own map name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.VirtualDiskDataMap;

public class VddkDataMap extends VirtualDiskDataMap
{
	@Override
	protected String getMapName()
	{
		return "VddkDataMap";
	}
}
