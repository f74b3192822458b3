/*
 * Signals an attempt to enable Windows Event Log from a non-Windows operating system, using a
 * fixed message.
 */
package com.ixdaria.obs.core.dbs;

public class CannotEnableEventLogException extends DbsException
{

	public CannotEnableEventLogException()
	{
		super("[DbsException.CannotEnableEventLogFromNonWindowsPlatformExpt] Windows Event Log cannot be enabled from a non Windows operating system. ");
	}

}
