/*
 * Thrown when the internal NFS server mode is active; owner holds the script runner.
 */
package com.ixdaria.sharepoint;

public class InternalNfsInUseException extends Exception
{
	final ExternalNfsServerBase owner;

	public InternalNfsInUseException(ExternalNfsServerBase o)
	{
		super("Internal NFS server is in used");
		this.owner = o;
	}
}
