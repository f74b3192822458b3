/*
 * A cloud exception for a denied path that carries a detail string alongside its message.
 */
package com.ixdaria;

import com.ixdaria.afc.cloud.CloudException;

public class PathAccessException extends CloudException
{
	public final String detail;
	public PathAccessException(String msg, String detail)
	{
		super(msg);
		
		this.detail = detail;
	}
}
