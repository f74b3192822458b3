/*
 * Exposes GCS file lookups through FileAccessor on top of a GcsCloud. The working directory is the
 * cloud name, and attributes are fetched from the bucket given as the access info's top directory.
 * REST failures become CloudException with path and bucket in the message. The two-argument lookup
 * is rejected.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestServiceException;

import java.text.MessageFormat;

/**
 * GCSCloudService implements some GCS spcific methods which are fundamentally different
 * from the basic support.
 */
public class GCSCloudService implements IConstant, FileAccessor
{
   private GcsCloud service;

   public GCSCloudService(GcsCloud service)
   {
      this.service = service;
   }

	public String getWorkingDir()
	{
		return service.getCloud().getCloudName();
	}

	public FileAttribute getFileAttribute(String sPath) throws CloudException
	{
		final String LOG = "[GCSCloudService.getFileAttribute] ";

		// getCloud must return a GcsAccessInfo, otherwise the cast throws ClassCastException.
		String sBucketName = ((GcsAccessInfo)service.getCloud()).getTopDir();
		if (debugMode)
			System.out.println(MessageFormat.format(LOG + "Getting file attributes for sPath={0} sBucketName={1}", sPath, sBucketName));

      try
      {
		   // Only RestServiceException is wrapped; other exceptions from fetchAttribute pass
		   // through.
		   return this.service.fetchAttribute(sBucketName, sPath);
      }
      catch (RestServiceException e)
      {
			throw new CloudException(MessageFormat.format(LOG + "Failed to get file attributes for sPath={0} sBucketName={1}", sPath, sBucketName), e);
      }
	}

	/**
	 * Throws for every input, so callers must use the single-path form.
	 */
	public FileAttribute getFileAttribute(String sWorkingDir, String sPath) throws CloudException
	{
		throw new CloudException("[GCSCloudService.getFileAttribute] Not supported for GCS service!");
	}
}
