/*
 * Exception that exposes an integer status code, which starts at 0.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudStatusException extends CloudException2
{
	private int statusCode = 0;

	public int getStatusCode()
	{
		return statusCode;
	}
}
