/*
 * Looks up file attributes for the Aliyun backend. It reads the top directory and location from
 * the manager's access info and asks the manager for the attribute at the given path. A REST
 * failure is rethrown as a CloudException whose message names the path, top directory and
 * location. The two-argument lookup is not supported and throws every time.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.restclient.RestServiceException;

import java.text.MessageFormat;

public class AliyunCloudService implements IConstant, FileAccessor
{
	private AliyunManager manager;

	public AliyunCloudService(AliyunManager manager)
	{
		this.manager = manager;
	}

	@Override
	public String getWorkingDir()
	{
		// The working directory is the name of the Aliyun cloud constant, not a path taken from
		// the access info.
		return IConstant$Cloud.Aliyun.name();
	}

	@Override
	public FileAttribute getFileAttribute(String sPath) throws CloudException
	{
		final String PREFIX = "[AliyunCloudService.getFileAttribute] ";
		AliyunAccessInfo aai = (AliyunAccessInfo)manager.getAccessInfo();
		String sTopDir = aai.getTopDir();
		String sLocation = aai.getLocation();

		if (debug)
		{
			final String ENTERING = PREFIX+"Getting file attributes for sPath={0} sBucketName={1} sLocation={2}";
			System.out.println(MessageFormat.format(ENTERING, sPath, sTopDir, sLocation));
		}

		try
		{
			// The top directory is passed where the debug message labels it as the bucket name.
			FileAttribute attr = manager.getAttribute(sTopDir, sLocation, sPath);
			return attr;
		}
		catch (RestServiceException e)
		{
			final String FAILED = PREFIX+"Failed to get file attributes for sPath={0} sBucketName={1} sLocation={2}";
			throw new CloudException(MessageFormat.format(FAILED, sPath, sTopDir, sLocation), e);
		}	
	}

	@Override
	public FileAttribute getFileAttribute(String sTopDir, String sPath) throws CloudException
	{
		// Callers that already hold a top directory get an exception here instead of a lookup.
		throw new CloudException("[AliyunCloudService.getFileAttribute] Not supported for Aliyun service!");
	}
}
