package com.ixdaria.backup.cmd;

/**
 * Indicates that there is a problem with the cloud storage destination.
 *
 */
public class CloudException2 extends Exception
{
	/**
	 * This is the base type for problems with a cloud storage destination.
	 */
	public CloudException2(String message) { super(message); }
}
