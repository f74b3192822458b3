package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;

/**
 * Only the working directory is served here; both attribute lookups always throw.
 */
public class Office365CloudService implements IConstant, FileAccessor
{
	/** a short description for this storage server */
    private String cloudName;
    /** to access AccessInfo for cloud operations */
    private Office365Cloud manager;
    private Office365StorageService storage;
    /** top directory */
    private String rootPath;

    public Office365CloudService(Office365StorageService storage, Office365Cloud manager, String rootPath)
    {
    	this.storage = storage;
    	this.manager = manager;
		this.rootPath = rootPath;
    }

	/* (non-Javadoc)
	 * return a short description for this storage server 
	 */
    @Override
    public String getWorkingDir()
    {
        // The cloud name is fetched once and cached for later calls.
        if (cloudName == null)
        {
            cloudName = manager.getAccessInfo().getCloudName();
        }
        return cloudName;
    }

	/* (non-Javadoc)
	 * does not support getFileAttribute
	 */
    @Override
    public FileAttribute getFileAttribute(String filePath) throws CloudException
    {
    	// Callers must get attributes from the folder listing, since lookup by path is not
    	// supported.
    	throw new CloudException("[Office365CloudService.getFileAttribute] Not supported for OneDrive service!");
    }
	/* (non-Javadoc)
	 * does not support getFileAttribute
	 */
    @Override
    public FileAttribute getFileAttribute(String filePath, String fileId) throws CloudException
    {
    	throw new CloudException("[Office365CloudService.getFileAttribute] Not supported for OneDrive service!");
    }
}
