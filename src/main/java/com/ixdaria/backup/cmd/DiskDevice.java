// Written for this build: a whole disk of a bare-metal restore (in no file); plain fields with the getters its callers use (values come from whoever sets them).
package com.ixdaria.backup.cmd;

/**
 * A whole disk: a device whose children are its partitions; marked when the system boots from it.
 */
public class DiskDevice extends Device
{
	protected boolean bootDisk;

	public boolean isBootDisk()
	{
		return bootDisk;
	}

	public void setBootDisk(boolean bootDisk)
	{
		this.bootDisk = bootDisk;
	}
}
