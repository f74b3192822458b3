/*
 * Looks up one object's attributes through the shared AliyunCloudService. The bucket and location
 * come from the service's access info on every call, and a RestClientException from the lookup is
 * rethrown as a CloudException that names the path, bucket and location.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.text.MessageFormat;

public class AliyunFileAttributeService implements IConstant
{
	private AliyunCloudService cloudService;

	public AliyunFileAttributeService(AliyunCloudService cloudService)
	{
		this.cloudService = cloudService;
	}

	public AliyunFileAttribute getFileAttribute(String sPath) throws CloudException
	{
		String sLogPreFix = "[AliyunCloudService.getFileAttribute] ";
		AliyunAccessInfo accessInfo = cloudService.getAccessInfo();
		// The bucket name is the access info's top directory, read again on each call.
		String sBucketName = accessInfo.getTopDir();
		String sLocation = accessInfo.getLocation();

		if(ALIYUN_DEBUG)
		{
			String sTmp = sLogPreFix + "Getting file attributes for sPath={0} sBucketName={1} sLocation={2}";
			sTmp = MessageFormat.format(sTmp, sPath, sBucketName, sLocation);
			System.out.println(sTmp);
		}

		try
		{
			return cloudService.getFileAttribute(sBucketName, sLocation, sPath);
		}
		catch(RestClientException e)
		{
			String sTmp = sLogPreFix + "Failed to get file attributes for sPath={0} sBucketName={1} sLocation={2}";
			sTmp = MessageFormat.format(sTmp, sPath, sBucketName, sLocation);
			// The RestClientException stays attached as the cause.
			throw new CloudException(sTmp, e);
		}

	}
}
