/*
 * FileAccessor for S3 that answers attribute lookups by reading the bucket name from the manager's
 * access info and asking the manager for that object's attributes. The working directory is the S3
 * constant's enum name, and the overload taking an encryption type always throws CloudException.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.restclient.RestServiceException;

import java.text.MessageFormat;

public class S3AWS4CloudService implements IConstant, FileAccessor
{
	private S3AWS4Manager service;

	public S3AWS4CloudService(S3AWS4Manager s3aws4CloudService)
	{
		this.service = s3aws4CloudService;
	}

	@Override
	public String getWorkingDir()
	{
		return IConstant$Cloud.S3.name();
	}

	@Override
	public FileAttribute getFileAttribute(String sPath, String sEncryptionType) throws CloudException
	{
		throw new CloudException("[S3AWS4CloudService.getFileAttribute] Not supported for S3AWS4 service!");
	}

	@Override
	public FileAttribute getFileAttribute(String sPath) throws CloudException
	{
		final String ROUTINE_NAME = "[S3AWS4CloudService.getFileAttribute] " ;
		
		// The cast fails with ClassCastException if the manager's access info is not an
		// S3AccessInfo; its top directory serves as the bucket name.
		S3AccessInfo accessInfo = (S3AccessInfo) this.service.getAccessInfo() ;
		String sBucketName = accessInfo.getTopDir() ;
		if (debugEnabled)
		{
			final String msg = ROUTINE_NAME + "Getting file attributes for sPath={0} sBucketName={1}" ;
			String msg2 = MessageFormat.format(msg, sPath, sBucketName) ;
			System.out.println(msg2);
		}
		try
		{
			return this.service.getFileAttribute2(sBucketName, sPath);			
		}
		catch (RestServiceException ex)
		{
			final String msg = ROUTINE_NAME + "Failed to get file attributes for sPath={0} sBucketName={1}" ;
			String msg2 = MessageFormat.format(msg, sPath, sBucketName) ;
			// REST failures become a CloudException that keeps the original as its cause and names
			// both the path and the bucket.
			throw new CloudException(msg2, ex) ;
		}
	}
}
