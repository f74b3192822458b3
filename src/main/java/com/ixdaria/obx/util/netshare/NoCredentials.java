package com.ixdaria.obx.util.netshare;

/**
 * Prints a fixed label in target and entry descriptions.
 */
public class NoCredentials extends NetShareCredentials
{
	@Override
	public String toString()
	{
		return "NoCredentials";
	}
}
