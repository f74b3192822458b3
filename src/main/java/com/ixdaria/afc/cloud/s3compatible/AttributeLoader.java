/*
 * Loads the attributes of one object from the bucket given by the access info's top directory. A
 * CloudException from the lookup is wrapped in a new one whose message names the path, bucket and
 * region. In debug mode the same details are printed first.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;

import java.text.MessageFormat;

public class AttributeLoader
{
	private S3CompatibleManager service;
	
	public AttributeLoader(S3CompatibleManager service)	
	{
		this.service = service;
	}

	public S3CompatibleFileAttribute load(String sPath) throws CloudException
	{
		BackupFileCursor objPath = new BackupFileCursor(sPath);
		
		String sMethodName = "[S3CompatibleCloudService.getFileAttribute]";
		
		IAccessInfo cloudCfg = service.getAccessInfo();

		String sBucketName = cloudCfg.getTopDir();
		String sRegion = cloudCfg.getLocation();
		
		if (S3CompatibleManager.debug) System.out.println(MessageFormat.format("{0} Getting file attributes for sPath={1} sBucketName={2} sLocation={3}", sMethodName, objPath.getFullPath(), sBucketName, sRegion));
		
		try
		{
			// getAttribute throws CloudException without declaring it
			if (false) throw (CloudException) null;
			return (service.getAttribute(sBucketName, objPath));
		}
		catch (CloudException kte)
		{
			String sMsg = MessageFormat.format("{0} Failed to get file attributes for sPath={1} sBucketName={2} sLocation={3}", sMethodName, objPath.getFullPath(), sBucketName, sRegion);
			// The original exception is kept as the cause, and the new message repeats the path,
			// bucket and region from the debug line.
			throw new CloudException(sMsg, kte);
		}
	}
}
