/*
 * Passes all its arguments unchanged to DestinationBase and adds no behavior of its own.
 */
package com.ixdaria.gsuite;

public class ExtendedDestination extends DestinationBase
{
	public ExtendedDestination(String userName, String accessId, String secretId, String password,
		String bucketName, ConnectionSettings connectionSettings)
	{
		super(userName, accessId, secretId, password, bucketName, connectionSettings);
	}
}
