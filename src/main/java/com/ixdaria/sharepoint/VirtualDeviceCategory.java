/*
 * Broad device groups with Null and Base first; getValues gives each caller a fresh copy of the
 * constants.
 */
package com.ixdaria.sharepoint;

public enum VirtualDeviceCategory
{
	Null,
	Base,
	Cdrom,
	Disk,
	Ethernet,
	Floppy;
	
	private static final VirtualDeviceCategory cachedValues[] = getValues();
	
	public static VirtualDeviceCategory[] getValues()
	{
		return values().clone();
	}
	
}
