/*
 * A FileAccessor for Google Drive that holds a Drive client, its manager and a root folder id. It
 * serves only the working directory, and both forms of getFileAttribute throw CloudException.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.google.api.services.drive.Drive;

public class GDriveCloudService implements IConstant, FileAccessor
{
    private String cloudName;
    
    private GDriveManager manager;

    private Drive drive;
	
	private String rootFolderId;
	
	public GDriveCloudService(Drive drive, GDriveManager manager, String rootFolderId)
	{
		this.drive = drive;
		this.manager = manager;
		this.rootFolderId = rootFolderId;
	}

	@Override
	public String getWorkingDir()
	{
	    // The cloud name is read from the manager's access info on the first call and cached; a
	    // null result is fetched again on the next call.
	    if (cloudName == null) cloudName = manager.getAccessInfo().getCloudName();
	    return cloudName;		
	}

    @Override
    public FileAttribute getFileAttribute(String path) throws CloudException
    {
        throw new CloudException("[GDriveCloudService.getFileAttribute] Not supported for GDrive service!");
    }

    @Override
    public FileAttribute getFileAttribute(String path, String fileName)
    throws CloudException
    {
        throw new CloudException("[GDriveCloudService.getFileAttribute] Not supported for GDrive service!");
    }
}
