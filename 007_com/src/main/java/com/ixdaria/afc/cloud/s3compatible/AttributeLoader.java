package com.ixdaria.sharepoint;

import java.text.MessageFormat;
import com.ixdaria.backup.cmd.CloudException2;

public class S3CompatibleCloudService implements CloudConfig2
{
	private S3CompatibleManager service;
	
	public S3CompatibleCloudService(S3CompatibleManager service)	
	{
		this.service = service;
	}

	public S3CompatibleFileAttribute getFileAttribute(String sPath) throws CloudException2
	{
		ObjectKey objPath = new ObjectKey(sPath);
		
		String sMethodName = "[S3CompatibleCloudService.getFileAttribute]";
		
		CloudConfig3 cloudCfg = service.isImmutableEnabled();

		String sBucketName = cloudCfg.getBucketName();
		String sRegion = cloudCfg.getLocation();
		
		if (debug5) System.out.println(MessageFormat.format("{0} Getting file attributes for sPath={1} sBucketName={2} sLocation={3}", sMethodName, objPath.getCloudPath(), sBucketName, sRegion));
		
		// The constant-false throw below only lets the catch of the checked CloudException
		// compile. It never runs.
		try
		{
			// getAttribute throws CloudException without declaring it
			if (false) throw (CloudException) null;
			return (service.getAttribute(sBucketName, objPath));
		}
		catch (CloudException kte)
		{
			String sMsg = MessageFormat.format("{0} Failed to get file attributes for sPath={1} sBucketName={2} sLocation={3}", sMethodName, objPath.getCloudPath(), sBucketName, sRegion);
			// Keeps the original as cause and adds path, bucket and region.
			throw new CloudException2(sMsg, kte);
		}
	}
}
