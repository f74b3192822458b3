/*
 * GWS configuration for a service account; keyName is stored as the base account, alongside the
 * user email.
 */
package com.ixdaria.gsuite;

public class ServiceAccountConfig extends GwsConfig
{
	private String userEmail;

	public ServiceAccountConfig(String userEmail, String keyName, ConnectionSettings settings)
	{
		super(keyName, settings);
		this.userEmail = userEmail;
	}

	public String getUserEmail()
	{
		return userEmail;
	}
}
