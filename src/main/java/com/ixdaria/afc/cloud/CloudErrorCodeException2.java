/*
 * A CloudException2 subtype that exposes an integer error code through getCode.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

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
