/*
 * Signals a disabled user; the no-argument constructor passes a fixed placeholder message to the
 * message constructor.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class UserDisabledException
extends
CloudException2
{
	public UserDisabledException()
	{
		this("[UserDisabledExpt] No exception messages defined");
	}
	
	public UserDisabledException(String msg)
	{
		super(msg);
	}
}
