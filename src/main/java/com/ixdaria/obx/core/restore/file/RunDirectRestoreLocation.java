/*
 * Describes a RunDirect VM restore target. The constructor stores the manager, target name and
 * path, and the diskConfig and networkConfig objects. It wraps the migrate, power-on and vMotion
 * flags in a VmRunDirectOptions registered on the parent through setRunDirectOptions. Only
 * vmConfig is non-final, though nothing here reassigns it.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.core.restore.file.ifdv3.FileProcessor;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;

public class RunDirectRestoreLocation extends RestoreLocation
{
	private RunDirectManager vmConfig;
	private final String targetName;
	private final String targetPath;
	private final RestoreSettings diskConfig;
	private final FileProcessor networkConfig;

	public RunDirectRestoreLocation(RunDirectManager vmConfig, boolean migrate, boolean powerOn, boolean vMotion, String targetName, String targetPath, RestoreSettings diskConfig, FileProcessor networkConfig)
	{
		this.vmConfig = vmConfig;
		// The three flags are not kept as fields here. They can be read only through the options
		// object held by RestoreLocation.
		setRunDirectOptions(new VmRunDirectOptions(migrate, powerOn, vMotion));
		this.targetName = targetName;
		this.targetPath = targetPath;
		this.diskConfig = diskConfig;
		this.networkConfig = networkConfig;
	}

	public RunDirectManager getVmConfig()
	{
		return vmConfig;
	}

	public String getTargetName()
	{
		return targetName;
	}

	public String getTargetPath()
	{
		return targetPath;
	}

	public RestoreSettings getDiskConfig()
	{
		return diskConfig;
	}

	public FileProcessor getNetworkConfig()
	{
		return networkConfig;
	}
}
