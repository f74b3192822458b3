/*
 * Wraps another throwable and copies its message; a null argument fails with NullPointerException.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudWrappedException extends CloudException2
{
	public CloudWrappedException(Throwable exception)
	{
		super(exception.getMessage(), exception);
	}
}
