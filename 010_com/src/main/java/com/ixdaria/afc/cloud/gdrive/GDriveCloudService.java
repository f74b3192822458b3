/*
 * Exposes a Drive connection as an ICloudService. The cloud name is read lazily from the manager's
 * config and cached, and both attribute lookups always throw CloudException.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ICloudService;
import com.google.api.services.drive.Drive;

public class GDriveCloudService implements IConstant, ICloudService
{
	private String cloudName;
	private Drive driveService;
	private GDriveManager cloudManager;
	private String rootFolder;

	public GDriveCloudService(Drive driveService, GDriveManager cloudManager, String rootFolder)
	{
		this.driveService = driveService;
		this.cloudManager = cloudManager;
		this.rootFolder = rootFolder;
	}
	//======================================================================
	// ICloudService methods
	//======================================================================
	@Override
	public String getCloudName()
	{
		// The name is fetched once, so a config change after the first call is not seen here.
		if (cloudName == null)
			cloudName = cloudManager.getCloudConfig().getCloudName();
		return cloudName;
	}

	@Override
	public FileAttribute getFileAttribute(String path) throws CloudException
	{
		// Callers must go through other paths for Drive metadata; this overload and the next one
		// never return.
		throw new CloudException("[GDriveCloudService.getFileAttribute] Not supported for GDrive service!");
	}

	@Override
	public FileAttribute getFileAttribute(String parentDirectory, String name) throws CloudException
	{
		throw new CloudException("[GDriveCloudService.getFileAttribute] Not supported for GDrive service!");
	}
}
