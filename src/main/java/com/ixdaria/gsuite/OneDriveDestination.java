/*
 * OneDrive destination whose public constructor passes a null realName to a private constructor,
 * which forwards everything to CloudDestinationBase. setPassword writes the inherited password,
 * which getRootPath then returns.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class OneDriveDestination extends CloudDestinationBase
{
	public OneDriveDestination(String accessId, String secretId, String password, String label, String bucketName,
		ConnectionSettings connectionSettings)
	{
		this(null, accessId, secretId, password, label, bucketName, connectionSettings);
	}

	private OneDriveDestination(String realName, String accessId, String secretId, String password, String label,
		String bucketName, ConnectionSettings connectionSettings)
	{
		super(realName, accessId, secretId, password, label, bucketName, connectionSettings);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.OneDrive.name();
	}

	@Override
	public void setPassword(String password)
	{
		this.password = password;
	}
}
