/*
 * Serves as a FileAccessor for OneDrive that answers only the working directory: the cloud name is
 * read from the manager's access info on the first call and kept in cloudName. Both
 * getFileAttribute variants always throw CloudException.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;

public class OneDriveCloudService implements IConstant, FileAccessor
{
	private OneDriveManager manager;
	private OneDriveStorageService config;
	private String rootPath;
	private String cloudName;
	
	public OneDriveCloudService(OneDriveStorageService config, OneDriveManager manager, String backupPath)
	{
		this.config = config;
		this.manager = manager;
		this.rootPath = backupPath;
	}
	
	@Override
	public String getWorkingDir()
	{
		// If the access info returns a null cloud name, it is fetched again on the next call.
		if (this.cloudName == null)
			this.cloudName = this.manager.getAccessInfo().getCloudName();
		return this.cloudName;
	}

	@Override
	public FileAttribute getFileAttribute(String path) throws CloudException
	{
		throw new CloudException("[OneDriveCloudService.getFileAttribute] Not supported for OneDrive service!");
	}

	@Override
	public FileAttribute getFileAttribute(String path, String name)	throws CloudException
	{
		throw new CloudException("[OneDriveCloudService.getFileAttribute] Not supported for OneDrive service!");
	}
}
