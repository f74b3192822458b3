/*
 * File accessor for the Rps service that answers only getWorkingDir; both getFileAttribute
 * overloads always throw CloudException. The working directory is the cloud name taken from the
 * RpsManager's access info.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;

public class RpsCloudService implements FileAccessor, IRpsRequestBase
{
	private RpsStorageService parent;
	private RpsManager context;
	private String cloudName;
	private String rootPath;

	public RpsCloudService(RpsStorageService parent, RpsManager context, String rootPath)
	{
		this.parent = parent;
		this.context = context;
		this.rootPath = rootPath;
	}

	@Override
	public String getWorkingDir()
	{
		// The constructor never sets cloudName, so the first call fetches it and later calls reuse
		// it; a null result is fetched again on the next call.
		if (cloudName == null)
		{
			cloudName = context.getAccessInfo3().getCloudName();
		}
		return cloudName;
	}

	@Override
	public FileAttribute getFileAttribute(String path) throws CloudException
	{
		throw new CloudException("[RpsCloudService.getFileAttribute] Not supported for Rps service!");
	}

	@Override
	public FileAttribute getFileAttribute(String getRootPath, String path) throws CloudException
	{
		throw new CloudException("[RpsCloudService.getFileAttribute] Not supported for Rps service!");
	}

}
