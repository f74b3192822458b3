/*
 * Exposes a CloudDrive connection as a FileAccessor whose working directory is the cloud name from
 * the manager's access info, read on first use and then kept. Both attribute lookups throw
 * CloudException for any path, so no attribute can be obtained through this accessor.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;

public class CloudDriveCloudService implements IConstant, FileAccessor 
{
	private String cloudName = null;
	private CloudDriveStorageService service = null;
	private CloudDriveManager cloudManager = null;
	
	@SuppressWarnings("unused")
	private String path = null;
	   
    public CloudDriveCloudService(CloudDriveStorageService serviceAccess, CloudDriveManager cloudManager, String initPath) 
    {
    	this.service = serviceAccess;
    	this.cloudManager = cloudManager;
        this.path = initPath;
    }

	@Override
	public String getWorkingDir() 
	{
		// A null name from the access info leaves the field null, so the lookup runs again on the
		// next call.
		if (cloudName == null) 
		{
			cloudName = cloudManager.getAccessInfo().getCloudName();
		}
		return cloudName;
	}
	
	@Override
	public FileAttribute getFileAttribute(String pathname) throws CloudException 
	{
		throw new CloudException("[CloudDriveCloudService.getFileAttribute] Not supported for CloudDrive service!");
	}

	@Override
	public FileAttribute getFileAttribute(String parent, String child) throws CloudException 
	{
		throw new CloudException("[CloudDriveCloudService.getFileAttribute] Not supported for CloudDrive service!");
	} 

}
