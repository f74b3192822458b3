/*
 * Holds the migrate, power-on and vMotion flags for a VM RunDirect restore, fixed at construction.
 */
package com.ixdaria.obx.core.restore.file;

public class VmRunDirectOptions extends RunDirectOptions
{
	private boolean migrate;
	private boolean powerOn;
	private boolean vMotion;

	public VmRunDirectOptions(boolean migrate, boolean powerOn, boolean vMotion)
	{
		super();
		this.migrate = migrate;
		this.powerOn = powerOn;
		this.vMotion = vMotion;
	}

	public boolean isMigrate()
	{
		return migrate;
	}

	public boolean isPowerOn()
	{
		return powerOn;
	}

	public boolean isVMotion()
	{
		return vMotion;
	}

	@Override
	public String toString()
	{
		// Appends to the parent text. For example, (true, false, false) gives "RunDirect enabled.
		// Migrate: true, PowerOn: false, VMotion: false".
		return super.toString() + ". Migrate: " + isMigrate() + ", PowerOn: " + isPowerOn() + ", VMotion: " + isVMotion();
	}
}
