/*
 * Fetches a cloud object's file attributes through an AliyunManager, reading the bucket name and
 * location from the manager's account on every call, so a changed account takes effect without a
 * new instance.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

public class AliyunFileAttributes implements CloudConstants
{
	private AliyunManager cloudService = null; 
	
	public AliyunFileAttributes(AliyunManager cloudService)
	{
	  this.cloudService = cloudService;
	  
	}

	 
	public FileAttribute3 getFileAttribute(String path) throws BackupException2
	{
	  String fn = "[AliyunCloudService.getFileAttribute] ";
      
      AliyunAccount account = cloudService.getAccount();
      String bucketName = account.getBucketName();
      String location = account.getLocation();
      
      // With the debug flag from CloudConstants set, the path, bucket and location go to standard
      // output before the lookup.
      if (debug)
      {
        // "[AliyunCloudService.getFileAttribute] Getting file attributes for sPath={0} sBucketName={1} sLocation={2}"
        String msg = fn + MessageFormat.format("Getting file attributes for sPath={0} sBucketName={1} sLocation={2}", path, bucketName, location);
        System.out.println(msg);
      }
      
      try
      {
        return cloudService.getAttribute(bucketName, location, path);
      }
      catch (ServiceException ex)
      {
        // "Failed to get file attributes for sPath={0} sBucketName={1} sLocation={2}"
        String msg = fn + MessageFormat.format("Failed to get file attributes for sPath={0} sBucketName={1} sLocation={2}", path, bucketName, location);
        // Only ServiceException is wrapped, kept as the cause; the message names path, bucket and
        // location, and other unchecked exceptions pass through unchanged.
        throw new BackupException2(msg, ex);
      }
    }
}
