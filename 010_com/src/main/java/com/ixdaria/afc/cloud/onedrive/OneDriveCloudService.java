/*
 * Exposes a OneDrive account through ICloudService: the cloud name comes from the manager's access
 * info, and both file-attribute lookups are refused.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ICloudService;
import com.ixdaria.afc.cloud.IConstant;

public class OneDriveCloudService implements IConstant, ICloudService
{
	private OneDriveApi api;
	private OneDriveManager manager;
	private String accountId;
	private String cloudName;

	public OneDriveCloudService(OneDriveApi api, OneDriveManager manager, String accountId)
	{
		this.api = api;
		this.manager = manager;
		this.accountId = accountId;
	}

	@Override
	public String getCloudName()
	{
		// Looked up once and cached; later calls return the stored name even if the manager's
		// access info changes.
		if (cloudName == null)
		{
			cloudName = manager.getAccessInfo().getCloudName();
		}
		return cloudName;
	}

	@Override
	public FileAttribute getFileAttribute(String cloudPath) throws CloudException
	{
		// Both overloads always throw, whatever the path or container, so callers get no attribute
		// from this service.
		throw new CloudException("[OneDriveCloudService.getFileAttribute] Not supported for OneDrive service!");
	}

	@Override
	public FileAttribute getFileAttribute(String sContainerId, String sFilename) throws CloudException
	{
		throw new CloudException("[OneDriveCloudService.getFileAttribute] Not supported for OneDrive service!");
	}
}
