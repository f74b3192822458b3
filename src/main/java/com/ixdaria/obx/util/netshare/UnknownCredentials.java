package com.ixdaria.obx.util.netshare;

/**
 * Credentials type whose only shown behaviour is printing "Unknown".
 */
public class UnknownCredentials extends NetShareCredentials
{
	@Override
	public String toString()
	{
		return "Unknown";
	}
}
