package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import com.ixdaria.afc.vmware.VmwareDisk;
import com.ixdaria.obx.core.restore.vmware.VmwareRestoreInfo;

/**
 * Holds the VMware target login and the up-to-four disks chosen for restore. The disk getters
 * return null until setVmwareSettings runs.
 */
public class VmwareRestoreConfig extends RestoreLocation // RestoreBase -> built RestoreLocation (S37-VMDB ruling: the restore job's location)
{
	protected String vmName;
	protected String hostName;
	protected String userName;
	protected String password;
	protected String datacenterName;
	protected String resourcePool;
	
	protected VmwareRestoreInfo vmwareConfig = null;

	public boolean isNoVmwareRestore()
	{
		// getVmwareName returns an empty string rather than null when there is no config, so this
		// is true only when a config holds a null name.
		return (getVmwareName() == null);
	}
	
	public void setFields(String vmName, String hostName, String userName, String password, String datacenterName, String resourcePool)
	{
		this.vmName = vmName;
		this.hostName = hostName;
		this.userName = userName;
		this.password = password;
		this.datacenterName = datacenterName;
		this.resourcePool = resourcePool;
	}
	
	public String getVmName()
	{
		return this.vmName;
	}
	
	public String getVmHostName()
	{
		return this.hostName;
	}
	
	public String getVmUserName()
	{
		return this.userName;
	}
	
	public String getVmPassword()
	{
		return this.password;
	}
	
	public String getDatacenterName()
	{
		return this.datacenterName;
	}
	
	public String getResourcePool()
	{
		return this.resourcePool;
	}
	
	public void setVmwareSettings(String vmwareName, VmwareDisk primaryDisk, VmwareDisk secondaryDisk, VmwareDisk tertiaryDisk, VmwareDisk quaternaryDisk)
	{
		this.vmwareConfig = new VmwareRestoreInfo();
		
		this.vmwareConfig.setName(vmwareName);
		this.vmwareConfig.setPrimaryDisk(primaryDisk);
		this.vmwareConfig.setSecondaryDisk(secondaryDisk);
		this.vmwareConfig.setTertiaryDisk(tertiaryDisk);
		this.vmwareConfig.setQuaternaryDisk(quaternaryDisk);
	}
	
	public VmwareRestoreInfo getVmwareConfig()
	{
		return this.vmwareConfig;
	}

	public String getVmwareName()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getName() : "";
	}

	public VmwareDisk getPrimaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getPrimaryDisk() : null;
	}
	
	/**
	 * Always returns an empty string. Releasing does nothing when the disk is absent.
	 */
	public String releasePrimaryDisk()
	{
		VmwareDisk disk = this.getPrimaryDisk();
		
		if (disk != null) {
			disk.release();
		}
		
		return "";
	}
		
	public VmwareDisk getSecondaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getSecondaryDisk() : null;
	}

	public String releaseSecondaryDisk()
	{
		VmwareDisk disk = this.getSecondaryDisk();
		
		if (disk != null) {
			disk.release();
		}
		
		return "";		
	}

	public VmwareDisk getTertiaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getTertiaryDisk() : null;
	}	

	public String releaseTertiaryDisk()
	{
		VmwareDisk disk = this.getTertiaryDisk();
		
		if (disk != null) {
			disk.release();
		}
		
		return "";
	}
		
	public VmwareDisk getQuaternaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getQuaternaryDisk() : null;
	}
	
	public String releaseQuaternaryDisk()
	{
		VmwareDisk disk = this.getQuaternaryDisk();
		
		if (disk != null) {
			disk.release();
		}
		
		return "";		
	}
}
