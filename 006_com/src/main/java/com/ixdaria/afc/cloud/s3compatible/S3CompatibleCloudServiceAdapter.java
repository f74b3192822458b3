/*
 * Adapts the S3-compatible manager to the FileAccessor interface. The working directory is the
 * account's cloud name. A single-path attribute lookup uses the access info's top directory as the
 * bucket and asks the manager for that path. REST failures become CloudException messages carrying
 * the path, bucket and location.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestServiceException;

import java.text.MessageFormat;

public class S3CompatibleCloudServiceAdapter implements IConstant, FileAccessor
{
	private S3CompatibleManager service;

	public S3CompatibleCloudServiceAdapter(S3CompatibleManager service)
	{
		this.service = service;
	}
	
	@Override
	public String getWorkingDir()
	{
		return service.getAccessInfo().getCloudName();
	}
	
	@Override
	public FileAttribute getFileAttribute(String sPath) throws CloudException
	{
		final String sMethodName = "[S3CompatibleCloudService.getFileAttribute] ";
		
		// Requires the manager's access info to be an AwsCompatibleAccessInfo; any other type
		// fails here with ClassCastException.
		AwsCompatibleAccessInfo accessInfo = (AwsCompatibleAccessInfo) service.getAccessInfo();
		String sBucketName = accessInfo.getTopDir();
		String sLocation = accessInfo.getLocation();
		
		if (DEBUG)
		{
			MessageFormat fmt = new MessageFormat(sMethodName + "Getting file attributes for sPath={0} sBucketName={1} sLocation={2}");
			String sMsg = fmt.format(new Object [] {sPath, sBucketName, sLocation});
			
			System.out.println(sMsg);
		}
		
		try
		{
			return service.getFileAttribute3(sBucketName, sPath);
		}
		catch (RestServiceException ex)
		{
			// The RestServiceException is kept as the cause, so the underlying REST error stays
			// available to callers.
			MessageFormat fmt = new MessageFormat(sMethodName + "Failed to get file attributes for sPath={0} sBucketName={1} sLocation={2}");
			String sMsg = fmt.format(new Object [] {sPath, sBucketName, sLocation});
			
			throw new CloudException(sMsg, ex);
		}		
	}

	@Override
	public FileAttribute getFileAttribute(String path, String name) throws CloudException
	{
		// This overload always throws, so callers must pass a full path to the single-argument
		// form.
		throw new CloudException("[S3CompatibleCloudService.getFileAttribute] Not supported for S3Compatible service!");
	}
}
