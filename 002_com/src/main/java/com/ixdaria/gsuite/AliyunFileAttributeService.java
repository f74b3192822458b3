/*
 * Looks up a file's attributes in the bucket and location read from the client's OssConfig,
 * printing a trace first when the T_ build flag is set. Any AliyunException from the client is
 * rethrown as AuthConfigException. That exception's message carries the path, bucket and location,
 * and the original exception is kept as its cause.
 */
package com.ixdaria.gsuite;

import java.text.MessageFormat;

public class AliyunFileAttributeService implements BuildFlags
{

	private AliyunCloudClient cloudClient;

	public AliyunFileAttributeService(AliyunCloudClient cloudClient)
	{
		this.cloudClient = cloudClient;
	}

	public FileAttributes getFileAttribute(String sPath) throws AuthConfigException
	{
		String METHOD_TAG = "[AliyunCloudService.getFileAttribute] ";
		final OssConfig config = cloudClient.getConfig();
		String sBucketName = config.getBucketName();
		String sLocation = config.getLocation();
		if (T_)
		{
			System.out.println(MessageFormat.format(
					METHOD_TAG + "Getting file attributes for sPath={0} sBucketName={1} sLocation={2}",
					new Object[] { sPath, sBucketName, sLocation}));
		}
		try
		{
			return cloudClient.getFileAttributes(sBucketName, sLocation, sPath);
		} catch (AliyunException e)
		{ 
			throw new AuthConfigException(MessageFormat.format(
					METHOD_TAG + "Failed to get file attributes for sPath={0} sBucketName={1} sLocation={2}",
					new Object[] { sPath, sBucketName, sLocation}), e);
		}
	}

}
