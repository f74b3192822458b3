/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Where the mobile sign-in service is reached. This build has no such service and names no
 * host: RuntimeStatus.getMobileServiceConfig refuses, so no instance is made.
 */
package com.ixdaria.cloudbacko;

public class MobileServiceConfig
{
	private final String endpoint;

	public MobileServiceConfig(String endpoint)
	{
		this.endpoint = endpoint;
	}

	public String getEndpoint()
	{
		return endpoint;
	}
}
