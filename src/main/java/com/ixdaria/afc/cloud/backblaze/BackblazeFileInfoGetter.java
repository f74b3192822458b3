/*
 * Looks up one B2 object's metadata by bucket name and path, turns it into a
 * BackblazeFileAttribute, and wraps client failures in CloudException.
 */
package com.ixdaria.afc.cloud.backblaze;

import com.ixdaria.afc.cloud.CloudException;
import com.backblaze.b2.client.B2StorageClient;
import com.backblaze.b2.client.exceptions.B2Exception;
import com.backblaze.b2.client.structures.B2FileVersion;
import com.backblaze.b2.client.structures.B2GetFileInfoByNameRequest;

public class BackblazeFileInfoGetter
{
	private B2StorageClient b2Client;
	private BackblazeManager settings;
	private String sBucketId;
	
	public BackblazeFileInfoGetter( B2StorageClient b2Client, BackblazeManager settings)
	{
		this.b2Client = b2Client;
		this.settings = settings;
		
		this.sBucketId = settings.getBucketInfo().getBucketId();
	}
	
	/**
	 * Because the method is synchronized, concurrent callers on one getter run their lookups one
	 * at a time; the bucket name is read from the manager's bucket info on every call.
	 */
	public synchronized BackblazeFileAttribute getFileAttribute( String sRelativePath) throws CloudException
	{
		try
		{
			B2GetFileInfoByNameRequest getFileInfoRequest = B2GetFileInfoByNameRequest.builder( settings.getBucketInfo().getBucketName(), sRelativePath).build();
			B2FileVersion b2FileVersion = b2Client.getFileInfoByName( getFileInfoRequest);
			
			return new BackblazeFileAttribute( b2FileVersion);
		}
		catch (B2Exception e)
		{
			// The message names the operation and includes the B2 exception text, and the original
			// exception is kept as the cause.
			throw new CloudException( "[BackblazeCloudService.getFileAttribute] getFileVersion: " + e.toString(), e);
		}
	}
}
