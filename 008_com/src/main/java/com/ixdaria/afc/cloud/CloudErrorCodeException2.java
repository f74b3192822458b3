package com.ixdaria.afc.cloud;

/**
 * The code is never assigned here, so it stays 0.
 */
public class CloudErrorCodeException2
extends
CloudException2
{
	private int code;
	
	public int getCode()
	{
		return code;
	}
}
