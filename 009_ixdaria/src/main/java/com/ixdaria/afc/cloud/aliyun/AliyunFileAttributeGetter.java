/*
 * Fetches the attribute of one path in the configured bucket through AliyunCloudService. A REST
 * failure becomes a CloudServiceException that names the path, bucket and location.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.CloudStorageLocation;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.text.MessageFormat;

public class AliyunFileAttributeGetter implements IConstant
{
	private AliyunCloudService cloudService;
	
	public AliyunFileAttributeGetter(AliyunCloudService cloudService)
	{
		this.cloudService = cloudService;
	}
	
	public AliyunFileAttribute getFileAttribute(final String sPath) throws CloudServiceException
	{
		final String PRFMT = "[AliyunCloudService.getFileAttribute] ";

		CloudStorageLocation storageLoc = cloudService.getStorageLocation();
		// The top directory of the storage location serves as the bucket name.
		String sBucketName = storageLoc.getTopDir();
		String sLocation = storageLoc.getLocation();
		
		// Trace output goes to standard output.
		if (TRACE)
		{
			final String PRFMT1 = PRFMT + "Getting file attributes for sPath={0} sBucketName={1} sLocation={2}";
			String sOutput = MessageFormat.format(PRFMT1, sPath, sBucketName, sLocation);

			System.out.println(sOutput);
		}

		try
		{
			AliyunFileAttribute afa = cloudService.requestFileAttribute(sBucketName, sLocation, sPath);
			return afa;
		}
		catch (RestClientException re)
		{
			String PRFMT2 = PRFMT + "Failed to get file attributes for sPath={0} sBucketName={1} sLocation={2}";
			String sMsg = MessageFormat.format(PRFMT2, sPath, sBucketName, sLocation);

			// The RestClientException stays attached as the cause.
			throw new CloudServiceException(sMsg, re);
		}
	}
}
