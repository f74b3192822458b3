package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import com.ixdaria.afc.vmware.RestoreTarget; // VmwareDisk -> built RestoreTarget: the vSphere restore target VmDisks holds in the same four slots (007 runDirect RestoreLocation: inventory, host, pool, datastore)
import com.ixdaria.obx.core.restore.vmware.VmDisks; // VmwareRestoreInfo -> built VmDisks (same primary..quaternary holder)

/**
 * Holds the VMware target login and the up-to-four disks chosen for restore. The disk getters
 * return null until setVmwareSettings runs.
 */
public class VmwareRestoreConfig extends RestoreLocation // RestoreBase -> built RestoreLocation (the restore job's location)
{
	protected String vmName;
	protected String hostName;
	protected String userName;
	protected String password;
	protected String datacenterName;
	protected String resourcePool;
	
	protected VmDisks vmwareConfig = null;
	// the VM name chosen with the disks (VmDisks holds only the four targets)
	protected String vmwareName = null;
	/**
	 * Whether a Run Direct restore of this location runs the VMs straight from the backup (the
	 * restorer then requires every selected VM to be fully selected). No screen turns it off yet,
	 * so it stays on and the full-selection check of JVMwareRestorer stays in force.
	 */
	protected boolean directRestoreEnabled = true;

	public boolean isDirectRestoreEnabled()
	{
		return directRestoreEnabled;
	}

	public void setDirectRestoreEnabled(boolean directRestoreEnabled)
	{
		this.directRestoreEnabled = directRestoreEnabled;
	}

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
	
	public void setVmwareSettings(String vmwareName, RestoreTarget primaryDisk, RestoreTarget secondaryDisk, RestoreTarget tertiaryDisk, RestoreTarget quaternaryDisk)
	{
		this.vmwareConfig = new VmDisks();
		
		this.vmwareName = vmwareName;
		this.vmwareConfig.setPrimaryDisk(primaryDisk);
		this.vmwareConfig.setSecondaryDisk(secondaryDisk);
		this.vmwareConfig.setTertiaryDisk(tertiaryDisk);
		this.vmwareConfig.setQuaternaryDisk(quaternaryDisk);
	}
	
	public VmDisks getVmwareConfig()
	{
		return this.vmwareConfig;
	}

	public String getVmwareName()
	{
		return (this.vmwareConfig != null) ? this.vmwareName : "";
	}

	public RestoreTarget getPrimaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getPrimaryDisk() : null;
	}
	
	/**
	 * Always returns an empty string. Releasing does nothing when the disk is absent.
	 */
	public String releasePrimaryDisk()
	{
		RestoreTarget disk = this.getPrimaryDisk();
		
		if (disk != null) {
			// a RestoreTarget is only a reference to the vSphere entity: releasing it drops it from the config
			this.vmwareConfig.setPrimaryDisk(null);
		}
		
		return "";
	}
		
	public RestoreTarget getSecondaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getSecondaryDisk() : null;
	}

	public String releaseSecondaryDisk()
	{
		RestoreTarget disk = this.getSecondaryDisk();
		
		if (disk != null) {
			// a RestoreTarget is only a reference to the vSphere entity: releasing it drops it from the config
			this.vmwareConfig.setSecondaryDisk(null);
		}
		
		return "";		
	}

	public RestoreTarget getTertiaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getTertiaryDisk() : null;
	}	

	public String releaseTertiaryDisk()
	{
		RestoreTarget disk = this.getTertiaryDisk();
		
		if (disk != null) {
			// a RestoreTarget is only a reference to the vSphere entity: releasing it drops it from the config
			this.vmwareConfig.setTertiaryDisk(null);
		}
		
		return "";
	}
		
	public RestoreTarget getQuaternaryDisk()
	{
		return (this.vmwareConfig != null) ? this.vmwareConfig.getQuaternaryDisk() : null;
	}
	
	public String releaseQuaternaryDisk()
	{
		RestoreTarget disk = this.getQuaternaryDisk();
		
		if (disk != null) {
			// a RestoreTarget is only a reference to the vSphere entity: releasing it drops it from the config
			this.vmwareConfig.setQuaternaryDisk(null);
		}
		
		return "";		
	}
}
