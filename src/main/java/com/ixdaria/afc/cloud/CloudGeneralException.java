/*
 * A general CloudException2 built from a message, with or without the cause behind it.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudGeneralException
extends
CloudException2
{
	public CloudGeneralException(String msg)
	{
		super(msg);
	}
	
	public CloudGeneralException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
