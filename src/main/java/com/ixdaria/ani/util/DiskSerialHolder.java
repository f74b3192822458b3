package com.ixdaria.ani.util;

/**
 * Receives the hard disks the native libraries find (ComputerInfo collects them).
 */
public interface DiskSerialHolder
{
	/**
	 * Called by the native code once per disk.
	 *
	 * @param diskName the device name of the disk
	 * @param serialNumber its serial number
	 * @param isSystemDisk true for the disk the system runs from
	 */
	void addDiskInfo( String diskName, String serialNumber, boolean isSystemDisk );
}
