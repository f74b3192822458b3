/*
 * Holds up to four restore targets in fixed, ordered slots from primary to quaternary, with plain
 * getters and setters.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.RestoreTarget;

public class VmDisks
{
	private String description = "";

	/**
	 * Each slot stays null until it is set; a getter returns null for an unset slot, and no setter
	 * compares its target with the other slots.
	 */
	private RestoreTarget primaryDisk = null;

	private RestoreTarget secondaryDisk = null;

	private RestoreTarget tertiaryDisk = null;

	private RestoreTarget quaternaryDisk = null;

	public RestoreTarget getPrimaryDisk()
	{
		return primaryDisk;
	}

	public void setPrimaryDisk( RestoreTarget primaryDisk )
	{
		this.primaryDisk = primaryDisk;
	}

	public RestoreTarget getSecondaryDisk()
	{
		return secondaryDisk;
	}

	public void setSecondaryDisk( RestoreTarget secondaryDisk )
	{
		this.secondaryDisk = secondaryDisk;
	}

	public RestoreTarget getTertiaryDisk()
	{
		return tertiaryDisk;
	}

	public void setTertiaryDisk( RestoreTarget tertiaryDisk )
	{
		this.tertiaryDisk = tertiaryDisk;
	}

	public RestoreTarget getQuaternaryDisk()
	{
		return quaternaryDisk;
	}

	public void setQuaternaryDisk( RestoreTarget quaternaryDisk )
	{
		this.quaternaryDisk = quaternaryDisk;
	}

}
